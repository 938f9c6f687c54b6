/*
 * Account service contract exposed as an ARouter provider, so callers obtain an implementation
 * through ARouter rather than constructing one. It covers Alipay binding and login, Weixin login,
 * a general login and logout, refreshing and reading user info, and looking up identifiers and two
 * channel values.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.UserInfoBean;
import unnamed.WeixinLoginCallback;
import unnamed.ResultListener;
import com.syvetor.business.router.account.other.LoginCallback;

public interface IAccountService extends IProvider
{
    void bindAlipay(Context context, AlipayAuthCallback callback);

    void loginAlipay(Context context, AlipayAuthCallback callback);

    void loginWeixin(Context context, WeixinLoginCallback callback);

    void login(Context context, LoginCallback callback);

    void logout();

    /**
     * Completion is reported only through the listener, so getUserInfo may still return older data
     * until it fires.
     */
    void refreshUserInfo(ResultListener listener);

    void setPhone(String phone);

    UserInfoBean getUserInfo();

    String getNickname();

    String getToken();

    String getAccountId();

    String getUserId();

    /**
     * 保存的渠道
     */
    String getStoredChannel();

    /**
     * 激活渠道
     */
    String getActivityChannel();

    void setActivityChannel(String activityChannel);
}
