/*
 * Holds the user info returned after WeChat login. City and IP have only getters in this class, so
 * they stay null there; the user id and the two binding flags can be set.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 微信登录后的用户信息
 */
public class WxUserLoginResult {

    private String userId;
    private String currentCity;
    private String currentIp;
    /**
     * Whether the account is linked to WeChat or Alipay; both default to false.
     */
    private boolean bindWx;
    private boolean bindAli;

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

    public boolean isBindWx() {
        return bindWx;
    }

    public void setBindWx(boolean bindWx) {
        this.bindWx = bindWx;
    }

    public boolean isBindAli() {
        return bindAli;
    }

    public void setBindAli(boolean bindAli) {
        this.bindAli = bindAli;
    }
}
