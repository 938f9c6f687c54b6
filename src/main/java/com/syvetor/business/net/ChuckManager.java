/*
 * Keeps one process-wide Chuck interceptor for inspecting HTTP traffic and ties its notification
 * to a boolean held in PreferenceStore. getInstance builds it lazily, and setChuckEnabled stores
 * the flag and switches the notification at once.
 */
package com.syvetor.business.net;

import android.annotation.SuppressLint;
import android.content.Context;

import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.readystatesoftware.chuck.ChuckInterceptor;

/**
 * Http请求查看工具
 *
 */

public class ChuckManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile ChuckManager instance;
    private static final String KEY_CHUCK_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});


    private ChuckInterceptor chuckInterceptor;
    private ChuckManager(Context context) {
        chuckInterceptor = new ChuckInterceptor(context);
        // The notification starts from a stored boolean read under a decoded key, which is false
        // when the value is absent.
        chuckInterceptor.showNotification(PreferenceStore.getInstance(BusinessAppUtils.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}) , false));
    }

    public static ChuckManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChuckManager.class) {
                if (instance == null) {
                    // Only the application context is stored, and only the first caller's context
                    // is used; later calls return the existing instance.
                    instance = new ChuckManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ChuckInterceptor getChuckInterceptor() {
        return chuckInterceptor;
    }

    public boolean isChuckEnabled() {
        return PreferenceStore.getInstance(BusinessAppUtils.getApplication()).getBoolean(KEY_CHUCK_ENABLED, false);
    }

    public void setChuckEnabled(boolean enabled) {
        PreferenceStore store = PreferenceStore.getInstance(BusinessAppUtils.getApplication());
        store.putBoolean(KEY_CHUCK_ENABLED, enabled);
        // The flag is committed before the notification changes, so isChuckEnabled reports the new
        // value afterwards.
        store.commit();
        chuckInterceptor.showNotification(enabled);
    }
}
