/*
 * Generic base for Volley requests. The nested Builder collects URL, method (POST by default),
 * listeners and retry policy, and the constructor copies them into final fields. request() asks
 * the subclass to create a Volley Request and adds it to the queue. The self-typed parameters let
 * builder setters return the subclass builder for chaining.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * SDK 网络请求基类：builder 给出地址、方法、参数和回调，子类按协议创建 Volley 请求
 *
 * @param <R> 请求类型
 * @param <T> 回复类型
 */
public abstract class BaseNetRequest<R extends BaseNetRequest<R, T>, T> {

    protected final Context context;
    protected final RequestQueue requestQueue;
    protected final String requestUrl;
    protected final JSONObject params;
    protected final Response.Listener<T> listener;
    protected final Response.ErrorListener errorListener;
    protected final RetryPolicy retryPolicy;
    protected int requestMethod;
    protected int requestType;

    protected BaseNetRequest(Builder<?, T> builder) {
        context = builder.context;
        requestQueue = builder.queue;
        requestUrl = builder.url;
        params = builder.params;
        listener = builder.listener;
        errorListener = builder.errorListener;
        retryPolicy = builder.retryPolicy;
        requestMethod = builder.method;
    }

    /**
     * The subclass turns the URL and params into a concrete Volley request and decides how the
     * other fields are applied.
     */
    protected abstract Request<?> createRequest(String url, JSONObject params);

    /**
     * 发出请求
     */
    public void request() {
        // createRequest runs on every call, with the URL and params copied from the builder.
        requestQueue.add(createRequest(requestUrl, params));
    }

    public abstract static class Builder<B extends Builder<B, T>, T> {
        protected final Context context;
        protected final RequestQueue queue;
        protected String url;
        protected JSONObject params;
        /**
         * POST unless method() is called with another Request.Method value.
         */
        protected int method = Request.Method.POST;
        protected Response.Listener<T> listener;
        protected Response.ErrorListener errorListener;
        /**
         * Stays null unless withRetry is called.
         */
        protected RetryPolicy retryPolicy;

        protected Builder(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            // The unchecked cast holds as long as each subclass builder names itself as B.
            return (B) this;
        }

        public B url(String url) {
            this.url = url;
            return self();
        }

        public B method(int method) {
            this.method = method;
            return self();
        }

        public B success(Response.Listener<T> listener) {
            this.listener = listener;
            return self();
        }

        public B fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return self();
        }

        /**
         * 失败后的重试次数
         */
        public B withRetry(int retries) {
            // Each attempt gets a 30 s timeout, and the default multiplier doubles it on each
            // retry; for example, withRetry(2) allows three attempts of 30 s, 60 s and 120 s.
            this.retryPolicy = new DefaultRetryPolicy(30 * 1000, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            return self();
        }

        public abstract BaseNetRequest build();
    }
}
