package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) holder of the app context and the
 * top activity. It hands on to utilcode, which the app initialises (Utils.init) and which tracks activities.
 */
public final class a {

    private static final a INSTANCE = new a();

    public static a b() {
        return INSTANCE;
    }

    public Context c() {
        return Utils.getApp();
    }

    /** The activity on top, or null. */
    public Activity e() {
        return ActivityUtils.getTopActivity();
    }
}
