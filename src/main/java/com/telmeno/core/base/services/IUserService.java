package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * 用户服务：登录后的用户信息
 */
public interface IUserService {

    WxUserLoginResult getWxUserInfo();

    /**
     * 用户归因（激活）的时间
     */
    long getUserAttributionTime();
}
