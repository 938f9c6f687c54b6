package org.lzh.framework.updatepluginlib.util;

import android.util.Log;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) logger: logs while b is on.
 */
public final class b {

    public static boolean b;

    public static void a(String message) {
        if (b) {
            Log.d("UpdatePlugin", message);
        }
    }
}
