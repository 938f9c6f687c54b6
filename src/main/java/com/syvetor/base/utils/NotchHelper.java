/*
 * Prepares an activity's window to lay out into the display cutout and reports the status bar
 * height. applyFullscreenLayout sets the cutout mode first, then goes through applyWindowFlags to
 * applyExtraWindowFlags. On Android 8.0 and 8.1, with a matching brand and system property, that
 * method calls a window method by reflection. The status bar height is read once and kept in a
 * static field shared by all callers.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import com.syvetor.base.qmui.DisplayUtils;
import com.syvetor.vipgift.StringDecoder;
import java.lang.reflect.Method;

public class NotchHelper {
    /**
     * Bit values equal to View's SYSTEM_UI_FLAG_LAYOUT_* constants of the same names.
     */
    public static final int FLAG_LAYOUT_HIDE_NAVIGATION = 0x00000200;
    public static final int FLAG_LAYOUT_FULLSCREEN = 0x00000400;
    public static final int FLAG_LAYOUT_STABLE = 0x00000100;
    /**
     * -1 marks not yet read; a height of 0 from the utility is cached like any other value.
     */
    private static int cachedStatusBarHeight = -1;
    public static void applyFullscreenLayout(Activity activity) {
        applyCutoutMode(activity);
        applyWindowFlags(activity);
    }
    public static void applyCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }
    public static void applyWindowFlags(Activity activity) {
        applyExtraWindowFlags(activity);
    }
    public static void applyExtraWindowFlags(Activity activity) {
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
                && Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && (getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            try {
                // Vendor-specific window method invoked reflectively
                Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                // Passes 0x100 | 0x200 = 0x300, the stable and hide-navigation layout bits;
                // FLAG_LAYOUT_FULLSCREEN is not included.
                method.invoke(activity.getWindow(), FLAG_LAYOUT_STABLE | FLAG_LAYOUT_HIDE_NAVIGATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private static String getSystemProperty(String property, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // Any exception leaves value at defaultValue, so the caller gets the default back
            // instead of an exception.
            value = (String) get.invoke(clazz, property, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean hasNotch(Activity activity){
        return DisplayUtils.hasNotch(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        // A null activity returns 0 without filling the cache, so a later non-null call still
        // computes the height.
        if (activity == null) {
            return 0;
        }
        // Computed once per process; later calls return the first value even if the window or
        // orientation changes.
        if (cachedStatusBarHeight == -1) {
            cachedStatusBarHeight = unnamed.StatusBarUtils.getStatusBarHeight(activity);
        }
        return cachedStatusBarHeight;
    }
}
