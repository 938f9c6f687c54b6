/*
 * Callbacks through which the real-name verification step reports errors, tips, success and
 * closing to whatever UI implements it.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 显示实名（注册）结果的界面
 */
public interface VerifyView {
    void showVerifyError(String message);

    void onVerifySucceeded();

    void closeVerify();

    void showVerifyInputTip();

    void showIdCardError(String message);

    void showVerifyAgreementTip();
}
