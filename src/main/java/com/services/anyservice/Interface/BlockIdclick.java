/*
 * Single-method callback that passes a block id string to a listener.
 */
package com.services.anyservice.Interface;

public interface BlockIdclick {

    void onblockidclick(String id);
}
