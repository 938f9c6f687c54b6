/*
 * Singleton that activates the device through DeviceActivateNetController and keeps whether it
 * counts as natural traffic in a private SharedPreferences file. A successful reply is parsed into
 * a bean with code 200, its natural flag is stored, AppTimer is started and the callback gets the
 * bean. A network error, or a JSON failure while building the request, gives the callback a bean
 * with code -1 instead. isNatural() reads the stored flag, so it reflects the last successful
 * activation and is false before any.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.deviceActivate.controller.DeviceActivateNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppTimer;

/**
 * 设备激活：向服务端激活设备，记录是否自然量；上报归因统计数据
 */
public class DeviceActivateManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 最近一次激活的结果，下次启动激活前也能读到（同隐私协议结果，存在 SDK 的 SharedPreferences） */
    private static final String ACTIVATE_PREFS = "device_activate";
    private static final String NATURAL_KEY = "is_natural";

    private static volatile DeviceActivateManager instance;

    private DeviceActivateManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the published instance visible to other
     * threads.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否自然量（以最近一次激活结果为准）
     */
    public boolean isNatural() {
        return prefs().getBoolean(NATURAL_KEY, false);
    }

    private static SharedPreferences prefs() {
        // Looked up on every call rather than cached.
        return AdCoreFlags.getApplication().getSharedPreferences(ACTIVATE_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 设备激活，结果通过 callback 返回，失败时 code 不为 200
     */
    public void deviceActivate(int state, final DeviceActivateCallback callback) {
        try {
            new DeviceActivateNetController(AdCoreFlags.getApplication()).requestActivate(state, response -> {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = 200;
                // A reply without this object still counts as success: the bean keeps code 200
                // with default fields, and false is stored as the natural flag.
                JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (data != null) {
                    bean.isNature = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.activityChannel = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.attributionCount = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // apply() writes to disk asynchronously, but the in-memory prefs already return
                // the new value to isNatural().
                prefs().edit().putBoolean(NATURAL_KEY, bean.isNature).apply();
                AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.isNature);
                // 激活后开始每 5 分钟一次的统计
                AppTimer.start();
                callback.onResult(bean);
            }, error -> {
                AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                onFail(callback);
            });
        } catch (JSONException e) {
            e.printStackTrace();
            onFail(callback);
        }
    }

    private static void onFail(DeviceActivateCallback callback) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = -1;
        callback.onResult(bean);
    }

    /**
     * 上报归因统计数据
     * @param type 统计类型
     * @param value 统计值
     */
    public void reportStats(int type, String value) {
        try {
            // Fire and forget: with null listeners, the reply and any error are ignored.
            new DeviceActivateNetController(AdCoreFlags.getApplication()).requestReportStats(type, value, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
