package com.telmeno.core.deviceActivate;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.deviceActivate.controller.DeviceActivateNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

/**
 * 设备激活：向服务端激活设备，记录是否自然量；上报归因统计数据
 */
public class DeviceActivateManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static volatile DeviceActivateManager instance;

    private volatile boolean isNatural;

    private DeviceActivateManager() {
    }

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
        return isNatural;
    }

    /**
     * 设备激活，结果通过 callback 返回，失败时 code 不为 200
     */
    public void deviceActivate(int state, final DeviceActivateCallback callback) {
        try {
            new DeviceActivateNetController(AdCoreFlags.getApplication()).requestActivate(state, response -> {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = 200;
                JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (data != null) {
                    bean.isNature = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.activityChannel = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.attributionCount = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                isNatural = bean.isNature;
                AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isNatural);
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
            new DeviceActivateNetController(AdCoreFlags.getApplication()).requestReportStats(type, value, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
