/*
 * Keeps the signed-in user's profile as one JSON string in the user preference store and parses it
 * again on every read, so the id, nickname, token and bind checks all see the latest saved value.
 * The same string is read both as UserInfoBean and as WxUserLoginResult. The activity channel is
 * stored under a second key. updateUserCdid posts to the server directly, and loginByAdHead
 * converts UserSession's result into org.json for Volley-style listeners. Login and authorization
 * calls pass straight to UserSession or LoginManager.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.services.IUserService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginManager;
import unnamed.ResultListener;
import unnamed.UserInfoBean;
import unnamed.UserSession;
import unnamed.WeixinLoginCallback;

/**
 * 账号服务：用户信息（UserSession 存成 json）和激活渠道都放在用户存储里；
 * 也是 SDK 的用户服务（IUserService），SDK 从同一份用户信息读它要的字段
 */
@Route(path = "/account/AccountService")
public class AccountServiceImpl implements IAccountService, IUserService {

    /**
     * Joined to NetConfig.getBaseUrl() with no separator added.
     */
    private static final String CDID_PATH = "user/cdid";

    /**
     * Both keys are decoded once, when the class loads.
     */
    private static final String KEY_USER_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_ACTIVITY_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void init(Context context) {
    }

    /**
     * Looked up fresh on each call, using the application from BusinessAppUtils.getApplication().
     */
    private PreferenceStore userPrefs() {
        return PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
    }

    /**
     * When the key is missing, fastjson parses the null text to null, so callers get null.
     * Malformed data also gives null through the catch.
     */
    @Override
    public UserInfoBean getUserInfo() {
        // 键名隐藏后同一个键也存着别的值：不是用户信息时当作没有
        try {
            return JSON.parseObject(userPrefs().getString(KEY_USER_INFO, null), UserInfoBean.class);
        } catch (com.alibaba.fastjson.JSONException e) {
            return null;
        }
    }

    /**
     * Reads the same stored string as getUserInfo but has no catch, so malformed data throws
     * instead of returning null.
     */
    @Override
    public WxUserLoginResult getWxUserInfo() {
        return JSON.parseObject(userPrefs().getString(KEY_USER_INFO, null), WxUserLoginResult.class);
    }

    /**
     * Fetches fresh user info through UserSession. On success (the addListener callback), the bean
     * is serialized with fastjson and re-parsed into an org.json JSONObject, because the listener
     * takes that type. A conversion failure and a server message both reach errorListener as a
     * VolleyError.
     */
    @Override
    public void loginByAdHead(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        UserSession.getInstance().requestUserInfo(new ResultListener() {
            @Override
            public void addListener(UserInfoBean userInfo) {
                try {
                    listener.onResponse(new JSONObject(JSON.toJSONString(userInfo)));
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            }

            @Override
            public void onMessage(String message) {
                errorListener.onErrorResponse(new VolleyError(message));
            }
        });
    }

    @Override
    public long getUserAttributionTime() {
        // 归因从应用第一次安装算起
        return unnamed.AppUtils2.getFirstInstallTime(BusinessAppUtils.getApplication());
    }

    /**
     * Returns false when no user info is stored. hasBindAliInfo follows the same rule.
     */
    @Override
    public boolean hasBindWxInfo() {
        WxUserLoginResult userInfo = getWxUserInfo();
        return userInfo != null && userInfo.isBindWx();
    }

    @Override
    public boolean hasBindAliInfo() {
        WxUserLoginResult userInfo = getWxUserInfo();
        return userInfo != null && userInfo.isBindAli();
    }

    /**
     * Posts a body with userId and cdid to the cdid path. With no stored user, getUserId is null;
     * org.json's put with a null value leaves the key out, so only cdid is sent.
     */
    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", getUserId());
            body.put("cdid", cdid);
        } catch (JSONException e) {
            // The error goes to the caller and no request is sent.
            errorListener.onErrorResponse(new VolleyError(e));
            return;
        }
        NetRequest.requestBuilder(BusinessAppUtils.getApplication())
                .url(NetConfig.getBaseUrl() + CDID_PATH)
                .method(Request.Method.POST)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }

    /**
     * Null when nothing is stored or the stored text is not user info.
     */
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

    /**
     * A null channel is ignored, so an existing value is never cleared through here. An empty
     * string is stored as is.
     */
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

    /**
     * Does nothing; the stored user info is not removed here.
     */
    @Override
    public void logout() {
    }

    @Override
    public void refreshUserInfo(ResultListener listener) {
        UserSession.getInstance().requestUserInfo(listener);
    }

    /**
     * Does nothing; the phone is not stored.
     */
    @Override
    public void setPhone(String phone) {
    }

    @Override
    public String getNickname() {
        UserInfoBean userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.nickname;
    }

    /**
     * Like getNickname, this is null when no user info is stored.
     */
    @Override
    public String getToken() {
        UserInfoBean userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.token;
    }
}
