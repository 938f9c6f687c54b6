/*
 * Plain bean for an Alipay authorization, holding the auth code and the Alipay user id; both are
 * null until set. MainServiceImpl serializes it with fastjson through these getters when it
 * submits the authorization.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权结果（授权码和支付宝用户 id），授权成功后交给服务端绑定
 */
public class AlipayAuthBean {

    private String authCode;
    private String userId;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
