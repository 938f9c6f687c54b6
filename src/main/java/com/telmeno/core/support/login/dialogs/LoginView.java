/*
 * Result sink for login, implemented by dialogs and by LoginDialogCallback.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 显示登录结果的界面
 */
public interface LoginView {
    void showLoginError(String message);

    void onLoginSucceeded();

    void showLoginInputTip();

    void showLoginAgreementTip();
}
