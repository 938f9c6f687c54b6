/*
 * Receives the result of Alipay authorised login: the auth bean on success, or a message on
 * failure.
 */
package com.telmeno.core.base.beans.ali;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;

/**
 * 支付宝授权登录的回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AlipayAuthBean aliLoginResult);

    void onLoginFailure(String message);
}
