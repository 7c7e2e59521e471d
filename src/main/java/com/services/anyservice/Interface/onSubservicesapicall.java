/*
 * Single-method callback that passes a service id, which an implementer uses to load subservices.
 */
package com.services.anyservice.Interface;

public interface onSubservicesapicall {

    void onsubservicesclick(String serviceId);
}
