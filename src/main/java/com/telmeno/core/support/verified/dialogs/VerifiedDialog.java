/*
 * Notice that real-name verification succeeded, with one button that only dismisses it.
 */
package com.telmeno.core.support.verified.dialogs;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 实名认证成功
 */
public class VerifiedDialog extends BaseAntiDialog {

    @Override
    protected void bind() {
        title(R.string.anti_verified);
        button(R.string.anti_known, this::dismiss);
    }
}
