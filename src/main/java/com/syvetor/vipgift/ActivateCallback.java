/*
 * Callback with one success and one failure signal for device activation at launch.
 */
package com.syvetor.vipgift;

/**
 * 启动页设备激活结果回调
 */
public interface ActivateCallback {

    void onSuccess();

    void onFail();
}
