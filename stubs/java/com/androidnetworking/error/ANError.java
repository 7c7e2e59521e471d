/*
 * A small stand-in for the Fast Android Networking library (com.androidnetworking), which can't be
 * had here. Written from its callers in the app, with only the members they call.
 */
package com.androidnetworking.error;

import okhttp3.Response;

/**
 * Why a request failed. The detail is one of "connectionError" (no answer), "responseFromServerError"
 * (an answer that is not 2xx; the code and body are kept) or "parseError" (the body is not a JSON
 * object; the body is kept).
 */
public class ANError extends Exception {

    public static final String CONNECTION_ERROR = "connectionError";
    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    public static final String PARSE_ERROR = "parseError";

    private final String errorBody;
    private final String errorDetail;
    private final int errorCode;
    private final Response response;

    public ANError(String errorDetail, int errorCode, String errorBody, Response response, Throwable cause) {
        super(errorDetail + (errorCode != 0 ? " (HTTP " + errorCode + ")" : "")
                + (cause != null ? ": " + cause : ""), cause);
        this.errorDetail = errorDetail;
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.response = response;
    }

    /** The body the server answered with, or null when there was no answer. */
    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    /** The HTTP status code, or 0 when there was no answer. */
    public int getErrorCode() {
        return errorCode;
    }

    /** The server's answer (its body already read), or null when there was none. */
    public Response getResponse() {
        return response;
    }
}
