/*
 * Reports whether the activity's window has a display cutout. Before Android P it always answers
 * false.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 屏幕相关：刘海屏判断
 */
public class DisplayUtils {

    // 窗口有刘海（DisplayCutout）时为 true；窗口还没显示时取不到，按没有处理
    public static boolean hasNotch(Activity activity) {
        // getDisplayCutout exists only from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
