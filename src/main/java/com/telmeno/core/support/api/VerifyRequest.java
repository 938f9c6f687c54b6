/*
 * Callbacks for one check: login success with its response or failure with a message, then
 * verification, tracking, cancel and close.
 */
package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * 一次防沉迷校验（登录、实名）的结果回调
 */
public interface VerifyRequest {
    void onLoginSuccess(GameAccountLoginResponse response);

    void onLoginFailed(String message);

    void onVerified();

    void onTrackingStarted();

    void onCancel();

    void onClose();
}
