package com.services.anyservice.Interface;

/**
 * Callback for removing a service, passing its id and its name.
 */
public interface onSubservicessIdRemoveclick {

    void onservicesidremoveclick(String serviceId, String serviceName);
}
