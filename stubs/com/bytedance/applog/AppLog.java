// Stand-in for ByteDance's AppLog SDK (com.bytedance.applog), which no registry here serves: the calls that the
// tree's copy of the UROI statistics SDK makes. init takes the app's context, onEventV3 prints the event it
// would upload, getDid is this device's id (its ANDROID_ID).
package com.bytedance.applog;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONObject;

public final class AppLog {

    private static Context context;

    private AppLog() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void onEventV3(String event, JSONObject params) {
        System.out.println("[AppLog stand-in] event " + event + " " + params);
    }

    public static String getDid() {
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
