/*
 * Builds one of three time-limit notice dialogs from an int type chosen at creation. In bind, type
 * 2 shows the expired title with an exit button that closes the dialog and then asks the
 * anti-addiction manager to exit the game. Every other type shows an info or warning title with a
 * button that only dismisses.
 */
package com.telmeno.core.support.verified.dialogs;

import com.telmeno.core.R;
import com.telmeno.core.support.api.AntiAddictionAPI;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 时长限制提示：0 规则说明，1 时间快用完，2 时间已用完（只能退出游戏）
 */
public class TimeLimitInfoDialog extends BaseAntiDialog {

    private final int type;

    /**
     * Private, so instances come only from create.
     */
    private TimeLimitInfoDialog(int type) {
        this.type = type;
    }

    public static TimeLimitInfoDialog create(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected void bind() {
        // Only type 2 leads to exiting the game.
        if (type == 2) {
            title(R.string.anti_time_limit_expired);
            button(R.string.anti_exit, () -> {
                // The dialog is dismissed before exitGame is called.
                dismiss();
                AntiAddictionAPI.getInstance().getManager().exitGame();
            });
        } else {
            // Only 1 selects the warning title; 0 and any unknown value, such as 5, fall through
            // to the rules info title.
            title(type == 1 ? R.string.anti_time_limit_warning : R.string.anti_time_limit_info);
            button(R.string.anti_known, this::dismiss);
        }
    }
}
