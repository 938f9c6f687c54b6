/*
 * Receives an Alipay authorization outcome: success with its bean, a cancellation, or an error
 * message.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权回调
 */
public interface AlipayAuthCallback {

    void onSuccess(AlipayAuthBean bean);

    void onCancel();

    void onError(String message);
}
