/*
 * Logout confirmation: OK dismisses and then runs the given action, Cancel only dismisses.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * 退出登录确认框
 */
public class ConfirmDialog extends BaseAntiDialog {

    private final Runnable onConfirm;

    private ConfirmDialog(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public static ConfirmDialog newInstance(Runnable onConfirm) {
        return new ConfirmDialog(onConfirm);
    }

    @Override
    protected void bind() {
        title(R.string.anti_confirm_logout);
        button(R.string.anti_ok, () -> {
            // Dismiss comes first, so the action runs with this dialog already closed.
            dismiss();
            onConfirm.run();
        });
        button(R.string.anti_cancel, this::dismiss);
    }
}
