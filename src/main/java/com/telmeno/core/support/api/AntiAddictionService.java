/*
 * Anti-addiction contract that combines init with account state, access checks, popup and check
 * switches, limit state and an exit callback.
 */
package com.telmeno.core.support.api;

import android.app.Activity;

import unnamed.LoginStateListener;

/**
 * 防沉迷对外接口
 */
public interface AntiAddictionService extends AntiAddictionInitializer {

    LoginStateListener getManager();

    void registerListener(StateListener listener);

    void setTestMode(boolean enabled);

    void setPopupEnabled(boolean enabled);

    boolean isPopupEnabled();

    String getUserId();

    String getAccountName();

    String getAuthToken();

    /**
     * 0 未登录，1 已登录未实名，2 已实名
     */
    int getAuthStatus();

    /**
     * Takes a VerifyRequest whose callbacks receive the login and verification outcome of this
     * check.
     */
    boolean checkAccess(VerifyRequest request);

    Activity getCurrentActivity();

    /**
     * Stores the ExitRunnable that getCallback later returns.
     */
    void setCallback(ExitRunnable callback);

    ExitRunnable getCallback();

    boolean isLimited();

    void setLimited(boolean limited);

    void setCheckEnabled(boolean enabled);

    boolean isCheckEnabled();

    void setPendingExit(boolean pendingExit);
}
