/*
 * Carries the four values of a game-account registration (real-name) request: user name, password,
 * real name and ID card number. It is a plain holder with one getter and one setter per field and
 * no validation.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号注册（实名）请求
 */
public class GameAccountRegisterRequest {

    private String userName;
    private String password;
    private String realname;
    private String idcard;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
