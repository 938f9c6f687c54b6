/*
 * Reports the soft keyboard height. observeSoftInput forwards KeyboardUtils changes to the
 * listener, removeSoftInputListener unregisters by window, and calculateKeyboardHeight measures
 * the height directly.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 输入法的高度
 */
public class SoftInputHelper {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /**
     * 输入法弹出、收起时回调它的高度（收起为 0）
     */
    public static void observeSoftInput(Activity activity, OnSoftInputChangedListener listener) {
        if (activity != null) {
            // A null activity is ignored silently; the method reference adapts the listener to
            // KeyboardUtils' own callback type.
            KeyboardUtils.registerSoftInputChangedListener(activity, listener::onSoftInputChanged);
        }
    }

    public static void removeSoftInputListener(Window window) {
        KeyboardUtils.unregisterSoftInputChangedListener(window);
    }

    /**
     * 现在输入法占的高度：窗口底部被挡住的部分
     */
    public static int calculateKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Decor bottom minus visible bottom: 2000 and 1200 give 800, and a negative result is
        // clamped to 0.
        return Math.max(0, decorView.getBottom() - visible.bottom);
    }
}
