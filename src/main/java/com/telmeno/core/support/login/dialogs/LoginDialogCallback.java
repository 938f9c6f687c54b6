/*
 * LoginView with no screen: success maps to onResult with an empty string, an error maps to
 * onClose, and input or agreement tips are ignored.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 不显示界面的登录（以设备登录）的结果：成功时 onResult 给出身份证号（登录结果不带，为空），失败时 onClose
 */
public interface LoginDialogCallback extends LoginView {
    void onResult(String idCard);

    void onCancel();

    void onClose();

    void onShow();

    void onDismiss();

    @Override
    default void onLoginSucceeded() {
        onResult("");
    }

    @Override
    default void showLoginError(String message) {
        // The error message is dropped; only onClose is signalled.
        onClose();
    }

    @Override
    default void showLoginInputTip() {
    }

    @Override
    default void showLoginAgreementTip() {
    }
}
