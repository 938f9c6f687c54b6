/*
 * Registered through AntiAddictionService.registerListener to hear about logout resets.
 */
package com.telmeno.core.support.api;

/**
 * 登录状态被清除（退出登录）时回调
 */
public interface StateListener {
    void onReset();
}
