package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) safe dialog show: a null dialog, or
 * one whose activity is gone, is not shown.
 */
public final class c {

    public static void c(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner == null || e.b(owner)) {
            dialog.show();
        }
    }
}
