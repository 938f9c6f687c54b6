/*
 * Single-method callback that receives one asynchronous result of type T.
 */
package com.telmeno.core.adcore.core;

/**
 * 异步结果回调
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
