/*
 * Dialog that cannot be cancelled and is shown when launch fails. Its retry button closes it and
 * then runs the relaunch callback supplied by the caller.
 */
package com.syvetor.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.main.R;

/**
 * 启动失败（设备激活失败）弹窗，点击重试重新启动应用
 */
public class LaunchAppFailDialog extends Dialog {

    private final Runnable relaunch;

    public LaunchAppFailDialog(Context context, Runnable relaunch) {
        super(context);
        this.relaunch = relaunch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_launch_fail);
        // Back presses and outside taps do not close it, so the user leaves through the retry
        // button.
        setCancelable(false);
        findViewById(R.id.launch_fail_retry).setOnClickListener(v -> {
            // The dialog is dismissed before relaunch runs, so it is gone before the launch flow
            // starts again.
            dismiss();
            relaunch.run();
        });
    }
}
