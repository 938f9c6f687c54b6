/*
 * Delivers a request's result or failure message to a NetCallback by posting the call through
 * MainThreadRunner, so the callback runs on the main thread.
 */
package com.telmeno.core.base.net;

import unnamed.MainThreadRunner;

/**
 * 在主线程把请求结果交给回调
 */
public class CallbackHelper {

    public static <T> void onSuccess(NetCallback<T> callback, T result) {
        MainThreadRunner.postToMainThread(() -> callback.onSuccess(result));
    }

    public static <T> void onFailure(NetCallback<T> callback, String message) {
        MainThreadRunner.postToMainThread(() -> callback.onFail(message));
    }
}
