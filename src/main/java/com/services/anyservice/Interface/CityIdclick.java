/*
 * Single-method callback that passes a city id string to a listener.
 */
package com.services.anyservice.Interface;

public interface CityIdclick {

    void oncityidclick(String id);
}
