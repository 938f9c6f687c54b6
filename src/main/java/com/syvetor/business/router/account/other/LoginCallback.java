/*
 * Login callback with a start notice that carries the login style, where WEIXIN is the only style,
 * and an error notice.
 */
package com.syvetor.business.router.account.other;

/**
 * 登录回调
 */
public interface LoginCallback {

    /**
     * 登录方式
     */
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onError();
}
