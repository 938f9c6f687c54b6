/*
 * Account and password login dialog. It hands the input and agreement state to its Listener and
 * receives the result back as a LoginView.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * 账号密码登录框
 */
public class LoginDialog extends BaseAntiDialog implements LoginView {

    /**
     * Caller hooks; this dialog's own buttons call onLoginClick, requestLockDialog and onCancel,
     * but not requestPhoneDialog or onClose.
     */
    public interface Listener {
        void onLoginClick(LoginView dialog, String username, String password, boolean agreed);

        /**
         * 去注册
         */
        void requestLockDialog();

        void requestPhoneDialog();

        void onCancel();

        void onClose();
    }

    private final Listener listener;

    private LoginDialog(Listener listener) {
        this.listener = listener;
    }

    public static LoginDialog newInstance(Listener listener) {
        return new LoginDialog(listener);
    }

    @Override
    protected void bind() {
        title(R.string.anti_login_title);
        int account = input(R.string.anti_account);
        int password = input(R.string.anti_password);
        agreement();
        // Login leaves the dialog open and passes itself, so the listener can show errors in it or
        // close it through onLoginSucceeded.
        button(R.string.anti_login, () -> listener.onLoginClick(this, text(account), text(password), agreed()));
        button(R.string.anti_register, () -> {
            // Register and cancel dismiss first, then notify the listener.
            dismiss();
            listener.requestLockDialog();
        });
        button(R.string.anti_cancel, () -> {
            dismiss();
            listener.onCancel();
        });
    }
}
