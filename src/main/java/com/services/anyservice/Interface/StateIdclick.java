/*
 * Single-method callback that passes a state id string to a listener.
 */
package com.services.anyservice.Interface;

public interface StateIdclick {

    void onstateidclick(String id);
}
