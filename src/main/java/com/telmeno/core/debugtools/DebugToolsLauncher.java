/*
 * Fluent launcher: with() binds a context, setModel() stages a model, and launch() publishes it to
 * the static model field before starting DebugToolsActivity.
 */
package com.telmeno.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

/**
 * 打开调试页，显示给它的 DebugModel
 */
public class DebugToolsLauncher {

    // 调试页显示的内容（只有一个调试页）
    static DebugModel model;

    private final Context context;
    private DebugModel pending;

    private DebugToolsLauncher(Context context) {
        this.context = context;
    }

    public static DebugToolsLauncher with(Context context) {
        return new DebugToolsLauncher(context);
    }

    public DebugToolsLauncher setModel(DebugModel model) {
        pending = model;
        return this;
    }

    public void launch() {
        model = pending;
        // NEW_TASK lets a non-activity context, such as the application, start the page.
        context.startActivity(new Intent(context, DebugToolsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
