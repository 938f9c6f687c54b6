/*
 * Lazily creates one Volley request queue, backed by HurlStack and the application context, and
 * hands the same queue to every caller; synchronized, so concurrent first calls create only one.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * SDK 所有网络请求共用的请求队列
 */
public class RequestQueueProvider {

    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack());
        }
        return requestQueue;
    }
}
