package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * SDK 的网络请求：按 builder 给出的地址、方法和 json 参数发起请求，结果交给 success / fail
 */
public class NetRequest {

    private static RequestQueue requestQueue;

    private final Context context;
    private final String url;
    private final int method;
    private final JSONObject json;
    private final Response.Listener<JSONObject> success;
    private final Response.ErrorListener fail;

    private NetRequest(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.method = builder.method;
        this.json = builder.json;
        this.success = builder.success;
        this.fail = builder.fail;
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack());
        }
        return requestQueue;
    }

    public void request() {
        getRequestQueue(context).add(new JsonObjectRequest(method, url, json, success, fail));
    }

    public static class Builder {
        private final Context context;
        private String url;
        private int method = Request.Method.GET;
        private JSONObject json;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public Builder fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
