package com.services.anyservice.Interface;

/**
 * Callback for removing a service, passing its id and a view id.
 */
public interface onSubservicessIdRemoveclick {

    void onservicesidremoveclick(String serviceId, String serviceviewid);
}
