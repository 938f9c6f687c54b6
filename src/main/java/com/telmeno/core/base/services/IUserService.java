/*
 * ARouter provider contract for the logged-in user: login info, bind state for withdrawals and
 * attribution time. The two calls that take Volley listeners return at once and report through
 * those listeners.
 */
package com.telmeno.core.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * 用户服务：登录后的用户信息（由应用的账号服务提供，经 ServiceManager 获取）
 */
public interface IUserService extends IProvider {

    WxUserLoginResult getWxUserInfo();

    /**
     * 用设备参数登录（未登录时），结果交给 listener / errorListener
     */
    void loginByAdHead(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 用户已绑定微信（可提现到微信）
     */
    boolean hasBindWxInfo();

    /**
     * 用户已绑定支付宝（可提现到支付宝）
     */
    boolean hasBindAliInfo();

    /**
     * 把设备 id（数盟 cdid）记到当前用户上
     */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 用户归因（激活）的时间
     */
    long getUserAttributionTime();
}
