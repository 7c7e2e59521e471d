/*
 * Single-method callback that passes one string value when an API refresh is requested.
 */
package com.services.anyservice.Interface;

public interface onRefreshapicall {

    void onrefreshapi(String value);

}
