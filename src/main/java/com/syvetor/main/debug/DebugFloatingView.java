/*
 * Button on the debug build's main page. A tap opens a list dialog: the first item starts the ad
 * display debug activity, and any other item runs the SDK integration check.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.syvetor.main.R;

/**
 * 调试包主页面上的调试入口：广告展示调试页，SDK 接入检查
 */
public class DebugFloatingView extends Button {

    public DebugFloatingView(final Context context) {
        super(context);
        setText(R.string.debug_entry);
        setOnClickListener(v -> new AlertDialog.Builder(context)
                .setItems(R.array.debug_entries, (dialog, which) -> {
                    if (which == 0) {
                        context.startActivity(new Intent(context, DebugAdShowActivity.class));
                    } else {
                        // The cast requires the constructor's context to be an Activity; any other
                        // context throws ClassCastException on this branch.
                        new CheckShowDebug((Activity) context).showDebugModel();
                    }
                })
                .show());
    }
}
