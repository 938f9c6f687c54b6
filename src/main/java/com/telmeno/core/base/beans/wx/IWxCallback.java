/*
 * Receives the stages of WeChat login: the raw SDK response, the authorisation result code, and
 * the user info after login.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信授权登录的回调
 */
public interface IWxCallback {

    void loginCallback(WxUserLoginResult resp);

    void onResp(BaseResp resp);

    void onWxLoginAuthorizeResult(WxLoginResult authorizeResult);
}
