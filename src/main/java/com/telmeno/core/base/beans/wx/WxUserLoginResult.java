package com.telmeno.core.base.beans.wx;

/**
 * 微信登录后的用户信息
 */
public class WxUserLoginResult {

    private String currentCity;
    private String currentIp;

    public String getCurrentCity() {
        return currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }
}
