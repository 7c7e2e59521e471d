/*
 * A small stand-in for the Fast Android Networking library (com.androidnetworking), which can't be
 * had here: no registry this project reaches serves it. Written from its callers in the app, it has
 * only the members they call. The HTTP work is handed on to OkHttp.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Entry point of the request builders. No initialise call is needed (the app never makes one).
 */
public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** A POST whose body parameters are sent form-encoded. */
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** A plain GET. */
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    /** A multipart POST carrying parameters and files. */
    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }
}
