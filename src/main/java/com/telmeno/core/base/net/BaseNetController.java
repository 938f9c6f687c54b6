package com.telmeno.core.base.net;

import android.content.Context;

/**
 * SDK 的网络请求控制器基类：一个服务端接口一个子类
 */
public abstract class BaseNetController {

    protected final Context context;

    protected BaseNetController(Context context) {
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
}
