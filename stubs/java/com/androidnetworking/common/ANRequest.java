/*
 * A small stand-in for the Fast Android Networking library (com.androidnetworking), which can't be
 * had here. Written from its callers in the app, with only the members they call. The request is
 * really sent, through OkHttp, and the answer is delivered on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One built request. A null parameter value or file is left out, as if it had not been added.
 */
public class ANRequest {

    private static OkHttpClient client;

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Sends the request. A 2xx answer whose body is a JSON object reaches onResponse; anything else
     * reaches onError. Both are called on the main thread.
     */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final ANError error = new ANError(ANError.CONNECTION_ERROR, 0, null, null, e);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                ANError error;
                JSONObject json = null;
                String body = null;
                try {
                    body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        error = new ANError(ANError.RESPONSE_FROM_SERVER_ERROR, response.code(), body, response, null);
                    } else {
                        json = new JSONObject(body);
                        error = null;
                    }
                } catch (JSONException e) {
                    error = new ANError(ANError.PARSE_ERROR, response.code(), body, response, e);
                } catch (IOException e) {
                    error = new ANError(ANError.CONNECTION_ERROR, response.code(), body, response, e);
                } finally {
                    response.close();
                }
                final ANError failure = error;
                final JSONObject result = json;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onError(failure);
                        } else {
                            listener.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    /** Builds a GET. */
    public static class GetRequestBuilder {
        private final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public ANRequest build() {
            return new ANRequest(new Request.Builder().url(url).get().build());
        }
    }

    /** Builds a form-encoded POST. */
    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            if (value != null) {
                bodyParameters.put(key, value);
            }
            return this;
        }

        public ANRequest build() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return new ANRequest(new Request.Builder().url(url).post(form.build()).build());
        }
    }

    /** Builds a multipart/form-data POST. */
    public static class MultiPartBuilder {
        private final String url;
        private final Map<String, String> multipartParameters = new LinkedHashMap<>();
        private final Map<String, File> multipartFiles = new LinkedHashMap<>();

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            if (value != null) {
                multipartParameters.put(key, value);
            }
            return this;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            if (file != null) {
                multipartFiles.put(key, file);
            }
            return this;
        }

        public ANRequest build() {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : multipartParameters.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : multipartFiles.entrySet()) {
                File file = entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, mediaType));
            }
            return new ANRequest(new Request.Builder().url(url).post(body.build()).build());
        }
    }
}
