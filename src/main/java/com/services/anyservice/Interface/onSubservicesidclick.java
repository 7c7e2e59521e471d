package com.services.anyservice.Interface;

/**
 * Callback passing the ids of clicked subservices as one string.
 */
public interface onSubservicesidclick {

    void onsubservicesidclick(String serviceIds);
}
