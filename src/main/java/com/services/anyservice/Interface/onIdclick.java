/*
 * Single-method callback that passes a clicked item's id string to a listener.
 */
package com.services.anyservice.Interface;

public interface onIdclick {


    void onidclick(String id);

}
