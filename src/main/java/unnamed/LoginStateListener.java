/*
 * Operations the anti-addiction login manager offers: logging in and out, restoring a saved
 * session, showing the login and time-limit dialogs, starting play-time tracking and exiting the
 * game.
 */
package unnamed;

import com.telmeno.core.support.api.StateListener;
import com.telmeno.core.support.api.VerifyRequest;
import com.telmeno.core.support.login.dialogs.LoginView;

/**
 * 防沉迷的登录、实名管理（AntiAddictionManager）对 AntiAddictionAPI 提供的操作
 */
public interface LoginStateListener {

    /**
     * 退出登录：确认后清除登录状态，再通知 handler
     */
    void logout(StateListener handler);

    boolean isAnyDialogShowing();

    /**
     * 用保存的账号自动登录，然后开始计时
     */
    void resumeLogin(VerifyRequest loginCallback);

    /**
     * Whether to show UI and whether a callback is present are passed as separate flags, alongside
     * the callback itself.
     */
    void restoreLogin(boolean show, boolean hasCallback, VerifyRequest loginCallback);

    /**
     * 以账号登录，结果交给 dialog
     */
    void login(LoginView dialog, String username, String token);

    /**
     * 弹出登录（或实名）框
     */
    void showLogin(VerifyRequest handler);

    void showTimeLimitInfo();

    void startTracking();

    void exitGame();
}
