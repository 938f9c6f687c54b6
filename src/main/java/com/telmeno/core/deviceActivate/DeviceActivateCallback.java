/*
 * Receives the activation result, for success and failure alike.
 */
package com.telmeno.core.deviceActivate;

/**
 * 设备激活回调
 */
public interface DeviceActivateCallback {

    void onResult(DeviceActivateBean bean);
}
