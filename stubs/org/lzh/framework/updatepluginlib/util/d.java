package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) preferences: records the data of the
 * update that the user confirmed.
 */
public final class d {

    public static void c(String data) {
        a.b().c().getSharedPreferences("update_plugin", Context.MODE_PRIVATE).edit().putString("confirmed", data).apply();
    }
}
