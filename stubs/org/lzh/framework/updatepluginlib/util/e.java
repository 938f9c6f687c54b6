package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) utilities: the main-thread handler
 * and whether an activity can still show something.
 */
public final class e {

    private static Handler handler;

    public static synchronized Handler a() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static boolean b(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
