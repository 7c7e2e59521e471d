package com.services.anyservice.Interface;

/**
 * Callback fired for the select-all action, passing "true" or "false" as allChecked.
 */
public interface onAllselectIdclick {

    void onallselectclick(String allChecked);
}
