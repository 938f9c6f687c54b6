/*
 * Single-input dialog whose OK button dismisses it and then asks the listener to reopen login.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * 家长密码框：未成年人拒绝时长限制后，由家长重新登录
 */
public class PinDialog extends BaseAntiDialog {

    public interface Listener {
        void reopenLogin();
    }

    private final Listener listener;

    private PinDialog(Listener listener) {
        this.listener = listener;
    }

    public static PinDialog newInstance(Listener listener) {
        return new PinDialog(listener);
    }

    @Override
    protected void bind() {
        title(R.string.anti_pin_title);
        input(R.string.anti_pin);
        button(R.string.anti_ok, () -> {
            // Dismiss happens before reopenLogin is called, so the dialog is closed when login
            // reopens.
            dismiss();
            listener.reopenLogin();
        });
    }
}
