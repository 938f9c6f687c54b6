/*
 * Phone dialog whose two buttons each dismiss it and then call ResendInterface: log in again, or
 * return to login.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * 手机号登录框：再登录一次，或回到账号登录
 */
public class PhoneDialog extends BaseAntiDialog {

    /**
     * The caller decides what each button leads to; this dialog only closes itself before calling.
     */
    public interface ResendInterface {
        void showLoginAgain();

        void returnToLogin();
    }

    private final ResendInterface listener;

    private PhoneDialog(ResendInterface listener) {
        this.listener = listener;
    }

    public static PhoneDialog newInstance(ResendInterface listener) {
        return new PhoneDialog(listener);
    }

    @Override
    protected void bind() {
        title(R.string.anti_phone_title);
        input(R.string.anti_phone);
        // Both button actions call dismiss before the listener method.
        button(R.string.anti_login, () -> {
            dismiss();
            listener.showLoginAgain();
        });
        button(R.string.anti_back, () -> {
            dismiss();
            listener.returnToLogin();
        });
    }
}
