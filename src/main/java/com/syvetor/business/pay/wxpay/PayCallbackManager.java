/*
 * Lazily created singleton that holds the one pending PayCallback. WXPayHelper.pay sets it, and it
 * is cleared once a result is delivered.
 */
package com.syvetor.business.pay.wxpay;

//管理微信支付回调的单例类
public class PayCallbackManager {

    public static class InstanceHolder {
        private static final PayCallbackManager INSTANCE = new PayCallbackManager();
    }

    public static PayCallbackManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PayCallback callback;

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback handler) {
        callback = handler;
    }
}
