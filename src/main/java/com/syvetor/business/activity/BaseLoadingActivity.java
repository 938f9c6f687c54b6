/*
 * Gives each activity one loading dialog. The dialog is created on first show and dismissed when
 * the activity is destroyed.
 */
package com.syvetor.business.activity;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * 带加载弹窗的页面
 */
public class BaseLoadingActivity extends BaseActivity {

    private LoadingV2Dialog loadingDialog;

    public void showLoadingDialog() {
        // Skips showing on a finishing activity, whose window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so its window is not left attached to a
        // destroyed activity.
        hideLoadingDialog();
        super.onDestroy();
    }
}
