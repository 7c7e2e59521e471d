/*
 * Single-method callback that passes a membership id string to a listener.
 */
package com.services.anyservice.Interface;

public interface onMembershipIdclick {

    void onmembershipidclick(String  id);

}
