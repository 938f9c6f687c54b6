package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.LoginManager;
import unnamed.ResultListener;
import unnamed.UserInfoBean;
import unnamed.UserSession;
import unnamed.WeixinLoginCallback;

/**
 * 账号服务：用户信息（UserSession 存成 json）和激活渠道都放在用户存储里
 */
@Route(path = "/account/AccountService")
public class AccountServiceImpl implements IAccountService {

    private static final String KEY_USER_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_ACTIVITY_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void init(Context context) {
    }

    private PreferenceStore userPrefs() {
        return PreferenceStore.getUserPrefs(AppUtils2.getApplication());
    }

    @Override
    public UserInfoBean getUserInfo() {
        // 键名隐藏后同一个键也存着别的值：不是用户信息时当作没有
        try {
            return JSON.parseObject(userPrefs().getString(KEY_USER_INFO, null), UserInfoBean.class);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String getUserId() {
        UserInfoBean userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.userId;
    }

    @Override
    public String getAccountId() {
        // 账号 id 即服务端下发的用户 id
        return getUserId();
    }

    @Override
    public String getActivityChannel() {
        return userPrefs().getString(KEY_ACTIVITY_CHANNEL, null);
    }

    @Override
    public void setActivityChannel(String activityChannel) {
        if (activityChannel == null) {
            return;
        }
        PreferenceStore prefs = userPrefs();
        prefs.putString(KEY_ACTIVITY_CHANNEL, activityChannel);
        prefs.commit();
    }

    @Override
    public String getStoredChannel() {
        // 保存下来的渠道就是激活时服务端给的渠道
        return getActivityChannel();
    }

    // 登录、授权交给 UserSession / LoginManager

    @Override
    public void bindAlipay(Context context, AlipayAuthCallback callback) {
        LoginManager.getInstance().bindAlipay(context, callback);
    }

    @Override
    public void loginAlipay(Context context, AlipayAuthCallback callback) {
        UserSession.getInstance().loginWithAlipay(context, callback);
    }

    @Override
    public void loginWeixin(Context context, WeixinLoginCallback callback) {
        UserSession.getInstance().loginWithWeixin(context, callback);
    }

    @Override
    public void login(Context context, LoginCallback callback) {
        LoginManager.getInstance().login(null, context, callback);
    }

    @Override
    public void logout() {
    }

    @Override
    public void refreshUserInfo(ResultListener listener) {
        UserSession.getInstance().requestUserInfo(listener);
    }

    @Override
    public void setPhone(String phone) {
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }
}
