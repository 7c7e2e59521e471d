package com.services.anyservice.Interface;

/**
 * Callback fired for the select-all action, passing an id string through.
 */
public interface onAllselectIdclick {

    void onallselectclick(String id);
}
