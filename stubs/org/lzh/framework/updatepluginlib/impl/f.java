package org.lzh.framework.updatepluginlib.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.util.e;

import unnamed.DialogFactory;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) default install prompt: a dialog whose
 * OK installs and whose Cancel keeps the file.
 */
public class f extends DialogFactory {

    @Override
    public Dialog createDialog(Activity activity) {
        if (!e.b(activity)) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(file.getName())
                .setPositiveButton(android.R.string.ok, (d, which) -> confirmInstall())
                .setNegativeButton(android.R.string.cancel, (d, which) -> cancelInstall())
                .setCancelable(!update.isForce())
                .create();
        dialog.setOwnerActivity(activity);
        return dialog;
    }
}
