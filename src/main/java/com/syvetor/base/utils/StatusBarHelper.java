/*
 * Sets the status bar colour and the light or dark look of its icons by choosing at run time among
 * platform hooks found by reflection. The static block looks up each hook once and stores it in
 * the four static fields. A failed lookup leaves null or 0, and the public methods branch on those
 * values to pick a path. setStatusBarColor tries a reflected Activity method first. Otherwise it
 * judges the colour with luminance and routes through applyDarkMode, setWindowStatusBarColor or
 * setLightStatusBar, which end in reflected writes to window attributes or to the decor view's
 * system UI flags.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarHelper {

    private static Method statusBarColorMethod;
    private static Method lightStatusBarMethod;
    private static Field statusBarColorField;
    /**
     * Stays 0 when its lookup fails, and then setDarkSystemUiFlag changes nothing, because setting
     * or clearing zero bits leaves the flags equal.
     */
    private static int lightStatusBarFlag;

    static {
        // Each lookup has its own try, so one missing hook does not stop the others; a null Method
        // or Field later selects a fallback path.
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            lightStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads a static constant, so no instance is needed.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the int in fieldName as a bit mask and sets or clears those bits in a second int field
     * of the same params object. Returns true only when the bits changed and were written; a
     * missing field or any throwable is logged and gives false. Example: flags 0b0101 with mask
     * 0b0010 and on=true become 0b0111 and return true, while on=false leaves 0b0101 and returns
     * false.
     */
    private static boolean updateFlagField(WindowManager.LayoutParams winParams, String fieldName, boolean on) {
        try {
            Field declaredField = winParams.getClass().getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            int value = declaredField.getInt(winParams);

            Field flagField = winParams.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            flagField.setAccessible(true);
            int flags = flagField.getInt(winParams);

            int newFlags;
            if (on) {
                newFlags = flags | value;
            } else {
                newFlags = flags & ~value;
            }

            if (flags != newFlags) {
                flagField.setInt(winParams, newFlags);
                return true;
            } else {
                return false;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 颜色亮度是否低于某个值
     *
     * @param color 颜色值
     * @param level 亮度衡量值
     */
    public static boolean isColorBelowLevel(final int color, final int level) {
        // Since luminance runs from 0 to 255, level 50 returns true only for colours whose
        // weighted brightness is under 50, that is dark ones.
        return luminance(color) < level;
    }

    /**
     * Does nothing when the field lookup failed, and calls setAttributes only when the stored
     * colour differs from the new one.
     */
    private static void applyStatusBarColorField(final android.view.Window window, final int color) {
        final WindowManager.LayoutParams atts = window.getAttributes();
        final Field f = statusBarColorField;
        if (f != null) {
            try {
                int originColor = f.getInt(atts);
                if (originColor != color) {
                    statusBarColorField.set(atts, color);
                    window.setAttributes(atts);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The reflected Activity method wins when present. Without it, the colour goes to the window
     * only if the attributes colour field exists; otherwise only the icon mode is changed.
     */
    public static void setStatusBarColor(Activity activity, final int color) {
        Method m = statusBarColorMethod;
        if (m != null) {
            try {
                m.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Example: 0xFF202020 gives (32*38 + 32*75 + 32*15) >> 7 = 4096 >> 7 = 32, which is
            // below 50, so the flag is true.
            boolean isLightColor = isColorBelowLevel(color, 50);
            if (statusBarColorField != null) {
                applyDarkMode(activity, isLightColor, isLightColor);
                setWindowStatusBarColor(activity.getWindow(), color);
            } else {
                setLightStatusBar(activity, isLightColor);
            }
        }
    }

    public static void setLightStatusBar(Activity activity, boolean darkmode) {
        applyDarkMode(activity, darkmode, true);
    }

    /**
     * When the reflected method exists it gets darkmode and darkIcon is ignored; otherwise
     * darkIcon decides whether the window fallback runs. setStatusBarColor passes the same value
     * twice, so on that path the fallback only ever turns dark icons on.
     */
    private static void applyDarkMode(Activity activity, boolean darkmode, boolean darkIcon) {
        final Method lightStatus = lightStatusBarMethod;
        if (lightStatus != null) {
            try {
                lightStatus.invoke(activity, darkmode);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (darkIcon) {
            setWindowDarkIcons(activity.getWindow(), darkmode);
        }
    }

    /**
     * Compares before writing, so setSystemUiVisibility is called only when the bits change.
     */
    private static void setDarkSystemUiFlag(final View view, final boolean on) {
        final int flags = view.getSystemUiVisibility();
        final int lightStatusBarFlagVal = lightStatusBarFlag;
        int newFlags;
        if (on) {
            newFlags = flags | lightStatusBarFlagVal;
        } else {
            newFlags = flags & ~lightStatusBarFlagVal;
        }
        if (flags != newFlags) {
            view.setSystemUiVisibility(newFlags);
        }
    }

    /**
     * The int is written directly as the colour, not resolved as a resource. Above LOLLIPOP_MR1
     * the dark-icon flag is always turned on, whatever the colour. Exceptions are logged and
     * swallowed.
     */
    public static void setWindowStatusBarColor(Window window, int colorResId) {
        try {
            applyStatusBarColorField(window, colorResId);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setDarkSystemUiFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below M the decoded bit mask goes into the attributes through updateFlagField, and its
     * result is ignored. From M on, the decor view flag is set or cleared and the colour field is
     * made transparent.
     */
    public static void setWindowDarkIcons(Window window, boolean on) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            updateFlagField(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), on);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setDarkSystemUiFlag(decorView, on);
                applyStatusBarColorField(window, android.graphics.Color.TRANSPARENT);
            }
        }
    }

    /**
     * 根据颜色值，获取颜色的亮度
     * 公示：亮度 ≈ (38 * 红色 + 75 * 绿色 + 15 * 蓝色) / 128
     */
    public static int luminance(int color) {
        // The weights 38, 75 and 15 add up to 128, so shifting by 7 divides by 128 and keeps the
        // result in 0..255. Alpha is masked off. Addition binds tighter than the shift, so the
        // whole sum is shifted. Example: 0xFF336699 gives 51*38 + 102*75 + 153*15 = 11883, and
        // 11883 >> 7 = 92.
        return ((color & 0xff0000) >> 16) * 38 + ((0xff00 & color) >> 8) * 75 + (color & 0xff) * 15 >> 7;
    }
}
