package com.telmeno.core.privacyAgreement;

/**
 * 隐私协议检查回调
 */
public interface PrivacyAgreementCallback {

    /**
     * 用户对隐私协议弹窗的选择：0 不同意，1 同意，2 未选择关闭弹窗
     */
    void onResult(int status);

    /**
     * 隐私协议检查结束
     */
    void onComplete();
}
