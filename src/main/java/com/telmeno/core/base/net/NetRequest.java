/*
 * Wraps one Volley request, built by a fluent Builder, and enqueues it on the shared queue from
 * RequestQueueProvider. A caller picks requestBuilder for a JSON body and JSON reply, or builder
 * for a text reply, then sets url, method, body and listeners before calling build() and
 * request(). The Builder's json flag alone decides which Volley request type build() creates, and
 * a body set through json() is used only by the JSON kind.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * SDK 的网络请求：按 builder 给出的地址、方法和参数发起请求，结果交给 success / fail。
 * requestBuilder 发 json 请求、收 json 回复；builder 收文本回复（竞价通知、上报地址）。
 */
public class NetRequest {

    private final Context context;
    private final Request<?> request;

    private NetRequest(Context context, Request<?> request) {
        this.context = context;
        this.request = request;
    }

    public static Builder<JSONObject> requestBuilder(Context context) {
        return new Builder<>(context, true);
    }

    public static Builder<String> builder(Context context) {
        return new Builder<>(context, false);
    }

    public void request() {
        // Volley sends the request off the calling thread and, by default, calls the listeners on
        // the main thread.
        RequestQueueProvider.getRequestQueue(context).add(request);
    }

    public static class Builder<T> {
        private final Context context;
        private final boolean json;
        private String url;
        /**
         * GET unless method() is called; DeviceActivateNetController switches it to POST.
         */
        private int method = Request.Method.GET;
        private JSONObject body;
        private Response.Listener<T> success;
        private Response.ErrorListener fail;

        Builder(Context context, boolean json) {
            this.context = context;
            this.json = json;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> json(JSONObject json) {
            this.body = json;
            return this;
        }

        public Builder<T> success(Response.Listener<T> success) {
            this.success = success;
            return this;
        }

        public Builder<T> fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        @SuppressWarnings("unchecked")
        public NetRequest build() {
            // The casts hold because each factory pairs the flag with its T: true with JSONObject
            // in requestBuilder, false with String in builder.
            Request<?> request = json
                    ? new JsonObjectRequest(method, url, body, (Response.Listener<JSONObject>) success, fail)
                    : new StringRequest(method, url, (Response.Listener<String>) success, fail);
            return new NetRequest(context, request);
        }
    }
}
