package com.telmeno.core.base.beans.wx;

/**
 * 微信登录后的用户信息
 */
public class WxUserLoginResult {

    private String userId;
    private String currentCity;
    private String currentIp;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }
}
