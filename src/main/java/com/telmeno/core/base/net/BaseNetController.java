/*
 * Base class for network controllers, one subclass per server interface. The subclass supplies the
 * path; getUrl joins the NetUtils host, that path and a function name through NetUtils.buildUrl;
 * requestBuilder starts a JSON request for the same context.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * SDK 的网络请求控制器基类：一个服务端接口一个子类
 */
public abstract class BaseNetController {

    protected final Context context;

    protected BaseNetController(Context context) {
        // Keeps the application context, so a controller created from an Activity does not hold
        // that Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 接口路径
     */
    protected abstract String getPath();

    /**
     * 服务端地址
     */
    protected String getBaseUrl() {
        return NetUtils.getHost();
    }

    /**
     * 服务端地址 + 接口路径 + 接口名
     */
    protected String getUrl(String function) {
        return NetUtils.buildUrl(getBaseUrl(), getPath(), function);
    }

    protected NetRequest.Builder<JSONObject> requestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
