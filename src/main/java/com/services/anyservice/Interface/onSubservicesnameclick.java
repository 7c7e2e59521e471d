/*
 * Single-method callback that passes a clicked subservice's name to a listener.
 */
package com.services.anyservice.Interface;

public interface onSubservicesnameclick {

    void onsubservicesnameclick(String serviceName);
}
