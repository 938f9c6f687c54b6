package org.lzh.framework.updatepluginlib.impl;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.File;

import org.lzh.framework.updatepluginlib.util.c;
import org.lzh.framework.updatepluginlib.util.e;

import unnamed.AbstractShowAction;
import unnamed.AdListener2;
import unnamed.DownloadListener2;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) default download prompt: a progress
 * dialog over the activity; when the file is in, it hands on to the install prompt.
 */
public class b extends AbstractShowAction {

    @Override
    public DownloadListener2 show(AdListener2 update, Activity activity) {
        final ProgressDialog dialog = e.b(activity) ? new ProgressDialog(activity) : null;
        if (dialog != null) {
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax(100);
            dialog.setCancelable(!update.isForce());
        }
        return new DownloadListener2() {
            @Override
            public void onDownloadStart() {
                c.c(dialog);
            }

            @Override
            public void onProgress(long bytesRead, long contentLength) {
                if (dialog != null && contentLength > 0) {
                    dialog.setProgress((int) (bytesRead * 100 / contentLength));
                }
            }

            @Override
            public void onComplete(File file) {
                dismiss();
                c.c(config.getInstallCreator().createDialog(activity));
            }

            @Override
            public void onError(Throwable throwable) {
                dismiss();
            }

            private void dismiss() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
    }
}
