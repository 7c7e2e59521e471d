package com.services.anyservice.Interface;

/**
 * Callback passing the id of a clicked subservice.
 */
public interface onSubservicesidclick {

    void onsubservicesidclick(String serviceId);
}
