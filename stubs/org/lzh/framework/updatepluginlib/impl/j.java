package org.lzh.framework.updatepluginlib.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import unnamed.UpdateDialogProvider;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) default update prompt: a dialog whose
 * OK starts the update and whose Cancel cancels it.
 */
public class j extends UpdateDialogProvider {

    @Override
    public Dialog createDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setPositiveButton(android.R.string.ok, (d, which) -> startUpdate())
                .setNegativeButton(android.R.string.cancel, (d, which) -> cancelUpdate())
                .setCancelable(!entity.isForce())
                .create();
        dialog.setOwnerActivity(activity);
        return dialog;
    }
}
