/*
 * A small stand-in for the Fast Android Networking library (com.androidnetworking), which can't be
 * had here. Written from its callers in the app, with only the members they call.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/** Receives the answer of a request, on the main thread. */
public interface JSONObjectRequestListener {

    /** The server answered 2xx with a JSON object. */
    void onResponse(JSONObject response);

    /** The request failed, the server answered non-2xx, or the body was not a JSON object. */
    void onError(ANError anError);
}
