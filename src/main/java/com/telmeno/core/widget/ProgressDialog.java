/*
 * AlertDialog whose whole content is a single spinning ProgressBar, built from the dialog's own
 * context.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * 加载中的转圈弹窗
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the ProgressBar replaces the alert layout as the content.
        setContentView(new ProgressBar(getContext()));
    }
}
