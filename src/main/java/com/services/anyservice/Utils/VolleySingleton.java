package com.services.anyservice.Utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue. It keeps the application context, never an activity,
 * so any screen, fragment or adapter may pass its own context.
 */
public class VolleySingleton {

    private static VolleySingleton mInstance;
    private final Context mCtx;
    private final RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        mCtx = context.getApplicationContext();
        mRequestQueue = Volley.newRequestQueue(mCtx);
    }

    /**
     * Returns the queue holder of the running application. A new application (only ever seen when
     * a test host starts one per test) gets a new queue, and the old one is stopped.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            if (mInstance != null) {
                mInstance.mRequestQueue.stop();
            }
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    /**
     * Queues the request. Its answer is delivered on the main thread.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
