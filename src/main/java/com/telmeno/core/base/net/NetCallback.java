/*
 * Receives one request's outcome: a typed result on success, or a message on failure.
 */
package com.telmeno.core.base.net;

/**
 * 网络请求结果回调
 */
public interface NetCallback<T> {

    void onSuccess(T result);

    void onFail(String message);
}
