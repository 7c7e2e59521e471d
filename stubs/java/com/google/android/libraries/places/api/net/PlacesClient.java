/*
 * A small stand-in for the Places SDK type com.google.android.libraries.places.api.net.PlacesClient.
 * The served Places package (6.x) can't be had in this build: its resources do not link with the
 * resource compiler used here. The app only declares a field of this type (DEMO.java), so it is the
 * type alone.
 */
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
