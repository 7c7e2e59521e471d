/*
 * Single-method callback that delivers one date-related string value to a listener.
 */
package com.services.anyservice.Interface;

public interface onDateclick {
    void ondateclick(String value);
}
