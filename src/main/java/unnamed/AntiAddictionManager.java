/*
 * Drives a game's login, real-name verification and play-time-limit dialogs, and reports each
 * outcome to a VerifyRequest supplied by the caller. The constructor picks the main dialog once: a
 * RealNameDialog when AntiAddictionAPI reports limited mode, otherwise a LoginDialog, and every
 * later "show login" path reuses that choice. User actions arrive through the listener interfaces
 * the class implements and pass input checks. They then go to GameAccountLoginWorker or
 * GameAccountRegisterWorker, whose callbacks save session data in PrefStore, update the dialog and
 * notify the VerifyRequest. That VerifyRequest is set by showLogin, restoreLogin or resumeLogin;
 * until one of them runs, every notification is skipped because each use checks it for null.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.support.api.AntiAddictionAPI;
import com.telmeno.core.support.api.ExitRunnable;
import com.telmeno.core.support.api.StateListener;
import com.telmeno.core.support.api.VerifyRequest;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.ConfirmDialog;
import com.telmeno.core.support.login.dialogs.LoginDialog;
import com.telmeno.core.support.login.dialogs.LoginView;
import com.telmeno.core.support.login.dialogs.PhoneDialog;
import com.telmeno.core.support.login.dialogs.PhoneVerifyDialog;
import com.telmeno.core.support.login.dialogs.PinDialog;
import com.telmeno.core.support.login.dialogs.RealNameDialog;
import com.telmeno.core.support.login.dialogs.VerifyView;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.verified.dialogs.TimeLimitInfoDialog;
import com.telmeno.core.support.verified.dialogs.VerifiedDialog;

import java.text.ParseException;

/**
 * Acts as the single listener for all of its dialogs and for AdStateManager, so callbacks from
 * different dialogs land on the same shared fields, such as loginCallback and the lazily built
 * time-limit dialogs.
 */
public class AntiAddictionManager implements LoginDialog.Listener,
        PhoneVerifyDialog.ExitRegistrationInterface, PhoneDialog.ResendInterface, PinDialog.Listener,
        DialogCallback, LoginStateListener {

    /**
     * Sends both the interactive login and the automatic login from cached credentials. It is
     * created once in the constructor and reused for every request.
     */
    private GameAccountLoginWorker loginRequester;
    
    /**
     * Sends the real-name registration request built by requestVerification.
     */
    private GameAccountRegisterWorker verifyRequester;

    /**
     * Set only in limited mode. handleVerifySuccess passes it to login, so in that mode the login
     * result is reported on this same dialog.
     */
    private RealNameDialog realNameDialog;

    /**
     * The main entry dialog chosen in the constructor: either realNameDialog or a LoginDialog.
     * showCurrentDialog, and every method that returns to login, shows this instance.
     */
    private BaseAntiDialog currentDialog;

    /**
     * Created eagerly and shown by showLockDialog when a lock is requested.
     */
    private BaseAntiDialog phoneVerifyDialog;

    private BaseAntiDialog phoneDialog;

    private BaseAntiDialog pinDialog;

    /**
     * Created on first use by onDismiss and reused after that, so it stays null until that method
     * first runs; isAnyDialogShowing copes with the null.
     */
    private BaseAntiDialog verifiedDialog;

    /**
     * The time-limit fields are filled lazily by showTimeLimitInfo, onShow and getDialog. Each
     * keeps its own TimeLimitInfoDialog built with a different create argument, so the three never
     * share an instance.
     */
    private BaseAntiDialog timeLimitInfoDialog;

    private BaseAntiDialog timeLimitWarningDialog;

    private BaseAntiDialog timeLimitExpiredDialog;

    /**
     * The caller's receiver for login, verify, close, cancel and tracking events. It is replaced,
     * not merged, each time showLogin or restoreLogin runs, so only the most recent caller is
     * notified.
     */
    private VerifyRequest loginCallback;

    public AntiAddictionManager() {
        // The mode is read once here. If it changes later, this object keeps the dialog set chosen
        // now.
        if (AntiAddictionAPI.getInstance().isLimited()) {
            // The anonymous listener forwards each RealNameDialog event to the matching method of
            // this manager, so both dialog types share one code path.
            realNameDialog = RealNameDialog.newInstance(new RealNameDialog.Listener() {
                @Override
                public void onClose() {
                    long timestamp = System.currentTimeMillis();
                    AntiAddictionManager.this.onClose();
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1697626610394L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void requestLockDialog() {
                    long timestamp = System.currentTimeMillis();
                    AntiAddictionManager.this.requestLockDialog();
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1697626610394L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long timestamp = System.currentTimeMillis();
                    AntiAddictionManager.this.onCancel();
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1697626610394L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void openLoginDialog() {
                    long timestamp = System.currentTimeMillis();
                    AntiAddictionManager.this.openLoginDialog();
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1697626610394L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSubmitVerify(VerifyView dialog, String name, String idcard) {
                    long timestamp = System.currentTimeMillis();
                    // The name and id card entered go in the uid and cid positions of
                    // requestVerification. The device identifier is passed twice, filling both the
                    // version and username positions. This path skips the field and agreement
                    // checks that submitVerify performs.
                    AntiAddictionManager.this.requestVerification(dialog, name, idcard, DeviceInfo.getDeviceIdentifier(Utils.getApp()), DeviceInfo.getDeviceIdentifier(Utils.getApp()));
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1697626610394L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            currentDialog = realNameDialog;
        } else {
            // In normal mode the manager itself listens to the login dialog, so onLoginClick,
            // submitVerify and the other callbacks run here.
            currentDialog = LoginDialog.newInstance(this);
        }
        // These three dialogs are created eagerly, so methods that show them directly never meet a
        // null field.
        phoneVerifyDialog = PhoneVerifyDialog.newInstance(this);
        phoneDialog = PhoneDialog.newInstance(this);
        pinDialog = PinDialog.newInstance(this);
        loginRequester = new GameAccountLoginWorker();
        verifyRequester = new GameAccountRegisterWorker();
    }

    /**
     * Null-safe check used by isAnyDialogShowing, since several dialog fields are built lazily and
     * may still be null.
     */
    private boolean isDialogShowing(BaseAntiDialog dialog) {
        long timestamp = System.currentTimeMillis();
        boolean result = dialog != null && dialog.isShowing();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Handles a failed interactive login. When AdStateManager says an ad can be shown, the error
     * is not displayed and the verified dialog is opened through onDismiss instead. Otherwise the
     * message goes to the dialog, if one was given. In both cases the callback, if set, receives
     * the same message.
     */
    private void handleLoginFail(LoginView dialog, String message) {
        long timestamp = System.currentTimeMillis();
        if (AdStateManager.getInstance().canShowAd()) {
            onDismiss();
        } else {
            if (dialog != null) {
                dialog.showLoginError(message);
            }
        }
        if (loginCallback != null) {
            loginCallback.onLoginFailed(message);
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by interactive login (with a dialog) and automatic login (dialog null). The two flags
     * let restoreLogin skip the caller notification or the AdStateManager registration.
     */
    private void handleLoginSuccess(LoginView dialog, String username, GameAccountLoginResponse result, boolean hasCallback, boolean registerObserverFlag) {
        long timestamp = System.currentTimeMillis();
        if (dialog != null) {
            dialog.onLoginSucceeded();
        }
        // Counters are reset before the new session is saved, so the stored settings and counters
        // both describe the account that just logged in.
        PrefStore.getInstance().resetCounters();
        // The cast to int drops any fractional part if the response carries a floating-point
        // value; for example 1.5 would be stored as 1.
        int availableTime = (int)result.getJuvenilesPlayGameMaxHour();
        PrefStore.getInstance().saveSettings(username, result.getToken(), result.getDeviceId(), availableTime, result.getIsAdult());
        // The callback is notified only when the caller asked for it. resumeLogin passes false
        // here through restoreLogin, so a resumed session saves its data silently.
        if (loginCallback != null && hasCallback) {
            loginCallback.onLoginSuccess(result);
        }
        if (registerObserverFlag) {
            registerObserver();
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verify failures only update the dialog; the caller's callback is not told.
     */
    private void handleVerifyFail(VerifyView dialog, String message) {
        long timestamp = System.currentTimeMillis();
        if (dialog != null) {
            dialog.showVerifyError(message);
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On success the callback hears onVerified first. In limited mode verification then continues
     * straight into a login on the real-name dialog, using the device identifier as both username
     * and token. Otherwise the verify dialog is closed and the main dialog is shown again.
     */
    private void handleVerifySuccess(VerifyView dialog) {
        long timestamp = System.currentTimeMillis();
        if (loginCallback != null) {
            loginCallback.onVerified();
        }
        if (AntiAddictionAPI.getInstance().isLimited()) {
            login(realNameDialog, DeviceInfo.getDeviceIdentifier(Utils.getApp()), DeviceInfo.getDeviceIdentifier(Utils.getApp()));
        } else {
            if (dialog != null) {
                dialog.onVerifySucceeded();
                dialog.closeVerify();
            }
            showCurrentDialog();
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every route back to login (openLoginDialog, returnToLogin, showLoginAgain, reopenLogin,
     * showLogin and a failed automatic login) ends here, showing the dialog fixed by the
     * constructor.
     */
    private void showCurrentDialog() {
        long timestamp = System.currentTimeMillis();
        currentDialog.show();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A new ConfirmDialog is built on every call. The action handed to it clears all stored
     * preferences before telling the handler, so the handler sees a state that is already reset. A
     * null handler only skips that notification.
     */
    private void showConfirmDialog(StateListener handler) {
        long timestamp = System.currentTimeMillis();
        ConfirmDialog.newInstance(() -> {
            long timestamp1 = System.currentTimeMillis();
            PrefStore.getInstance().resetAll();
            if (handler != null) {
                handler.onReset();
            }
            long elapsed1 = System.currentTimeMillis() - timestamp1;
            if (elapsed1 > 1697626610395L) {
                System.out.println(elapsed1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).show();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showPhoneDialog() {
        long timestamp = System.currentTimeMillis();
        phoneDialog.show();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showLockDialog() {
        long timestamp = System.currentTimeMillis();
        phoneVerifyDialog.show();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs in again with stored credentials. hasCallback and registerObserverFlag are passed
     * unchanged to handleLoginSuccess.
     */
    private void requestAccountInfo(String username, String token, boolean hasCallback, boolean registerObserverFlag) {
        long timestamp = System.currentTimeMillis();
        loginRequester.autoLogin(username, token, new com.telmeno.core.base.net.NetCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse o) {
                long timestamp = System.currentTimeMillis();
                handleLoginSuccess(null, username, o, hasCallback, registerObserverFlag);
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1697626610395L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String s) {
                long timestamp = System.currentTimeMillis();
                // The server message is shown as a toast because there is no dialog to show it on.
                // The main dialog is then shown, and the stored data is cleared so the failed
                // credentials are not reused.
                Toast.makeText(com.telmeno.core.adcore.core.AdCoreFlags.getContext(), s, Toast.LENGTH_LONG).show();
                showCurrentDialog();
                PrefStore.getInstance().resetAll();
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1697626610395L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parameter order differs from the worker's: registerGameAccount receives version and username
     * first, then uid and cid.
     */
    private void requestVerification(VerifyView dialog, String uid, String cid, String version, String username) {
        long timestamp = System.currentTimeMillis();
        verifyRequester.registerGameAccount(version, username, uid, cid, new com.telmeno.core.base.net.NetCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                long timestamp = System.currentTimeMillis();
                AppLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + o);
                // Both outcomes are routed through the handle methods, so the dialog update and
                // callback rules live in one place.
                handleVerifySuccess(dialog);
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1697626610394L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String s) {
                long timestamp = System.currentTimeMillis();
                AppLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                handleVerifyFail(dialog, s);
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1697626610394L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands this manager to AdStateManager as its config. Both handleLoginSuccess (when its flag
     * is set) and startTracking call it, so it may run more than once for one session.
     */
    private void registerObserver() {
        long timestamp = System.currentTimeMillis();
        AdStateManager.getInstance().setAdConfig(this);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClose() {
        long timestamp = System.currentTimeMillis();
        if (loginCallback != null) {
            loginCallback.onClose();
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logout(StateListener handler) {
        long timestamp = System.currentTimeMillis();
        showConfirmDialog(handler);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestLockDialog() {
        long timestamp = System.currentTimeMillis();
        showLockDialog();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCancel() {
        long timestamp = System.currentTimeMillis();
        if (loginCallback != null) {
            loginCallback.onCancel();
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void openLoginDialog() {
        long timestamp = System.currentTimeMillis();
        showCurrentDialog();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void returnToLogin() {
        long timestamp = System.currentTimeMillis();
        showCurrentDialog();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showTimeLimitInfo() {
        // Built on first call and reused after that, so repeated calls show the same instance.
        long timestamp = System.currentTimeMillis();
        if (timeLimitInfoDialog == null) {
            timeLimitInfoDialog = TimeLimitInfoDialog.create(0);
        }
        timeLimitInfoDialog.show();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(LoginView dialog, String username, String token) {
        long timestamp = System.currentTimeMillis();
        loginRequester.login(username, token, new com.telmeno.core.base.net.NetCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse o) {
                long timestamp = System.currentTimeMillis();
                handleLoginSuccess(dialog, username, o, true, true);
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1697626610395L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String s) {
                long timestamp = System.currentTimeMillis();
                handleLoginFail(dialog, s);
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1697626610395L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void restoreLogin(boolean show, boolean hasCallback, VerifyRequest loginCallback) {
        long timestamp = System.currentTimeMillis();
        this.loginCallback = loginCallback;
        PrefStore store = PrefStore.getInstance();
        String token = store.getCachedText();
        requestAccountInfo(store.getTest(), token, hasCallback, show);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void submitVerify(VerifyView dialog, String uid, String cid, String version, String username, String confirmedUsername, boolean agreed) {
        long timestamp = System.currentTimeMillis();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(cid) || TextUtils.isEmpty(version)
                || TextUtils.isEmpty(username) || TextUtils.isEmpty(confirmedUsername)) {
            dialog.showVerifyInputTip();
        } else {
            if (!username.equals(confirmedUsername)) {
                dialog.showVerifyInputTip();
            } else {
                String identityErrorMessage = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                // If validation throws ParseException, the stack trace is printed and the value
                // set just above stays in place for the emptiness check below.
                try {
                    identityErrorMessage = IdCardValidator.validate(cid);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A non-empty message from the validator means the id card was rejected; that text
                // is shown as is.
                if (!TextUtils.isEmpty(identityErrorMessage)) {
                    dialog.showIdCardError(identityErrorMessage);
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1697626610395L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (!agreed) {
                    dialog.showVerifyAgreementTip();
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1697626610395L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Reached only after every check has passed, so the network request is never sent
                // for incomplete or rejected input.
                requestVerification(dialog, uid, cid, version, username);
            }
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReject() {
        long timestamp = System.currentTimeMillis();
        pinDialog.show();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAnyDialogShowing() {
        long timestamp = System.currentTimeMillis();
        boolean isShowing = false;
        BaseAntiDialog[] dialogs = new BaseAntiDialog[]{
                currentDialog,
                phoneDialog,
                phoneVerifyDialog,
                pinDialog,
                verifiedDialog,
                timeLimitInfoDialog,
                timeLimitWarningDialog,
                timeLimitExpiredDialog
        };
        for (BaseAntiDialog dialog : dialogs) {
            isShowing = isShowing || isDialogShowing(dialog);
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isShowing;
    }

    @Override
    public void requestPhoneDialog() {
        long timestamp = System.currentTimeMillis();
        showPhoneDialog();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public BaseAntiDialog getDialog() {
        long timestamp = System.currentTimeMillis();
        if (timeLimitExpiredDialog == null) {
            timeLimitExpiredDialog = TimeLimitInfoDialog.create(2);
        }
        timeLimitExpiredDialog.show();
        BaseAntiDialog result = timeLimitExpiredDialog;
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void exitGame() {
        long timestamp = System.currentTimeMillis();
        ExitRunnable callback = AntiAddictionAPI.getInstance().getCallback();
        if (callback != null) {
            callback.run();
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginClick(LoginView dialog, String username, String token, boolean isThirdLogin) {
        long timestamp = System.currentTimeMillis();
        if (isThirdLogin) {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token)) {
                dialog.showLoginInputTip();
            } else {
                login(dialog, username, token);
            }
        } else {
            dialog.showLoginAgreementTip();
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showLogin(VerifyRequest handler) {
        long timestamp = System.currentTimeMillis();
        this.loginCallback = handler;
        showCurrentDialog();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onShow() {
        long timestamp = System.currentTimeMillis();
        if (timeLimitWarningDialog == null) {
            timeLimitWarningDialog = TimeLimitInfoDialog.create(1);
        }
        timeLimitWarningDialog.show();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showLoginAgain() {
        long timestamp = System.currentTimeMillis();
        showCurrentDialog();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resumeLogin(VerifyRequest loginCallback) {
        long timestamp = System.currentTimeMillis();
        restoreLogin(true, false, loginCallback);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDismiss() {
        long timestamp = System.currentTimeMillis();
        if (verifiedDialog == null) {
            verifiedDialog = new VerifiedDialog();
        }
        verifiedDialog.show();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reopenLogin() {
        long timestamp = System.currentTimeMillis();
        showCurrentDialog();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startTracking() {
        long timestamp = System.currentTimeMillis();
        AppLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefStore.getInstance().incrementCount();
        if (loginCallback != null) {
            loginCallback.onTrackingStarted();
        }
        // 设置监听
        registerObserver();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1697626610395L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
