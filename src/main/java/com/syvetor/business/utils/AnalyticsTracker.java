/*
 * Wraps the Sensors Analytics SDK for the app. initSensors starts the SDK with an application,
 * registers super properties, then reports device profile data and an install event. The other
 * static helpers reach the SDK through SensorsDataAPI.sharedInstance(), so they expect initSensors
 * to have started it. reportProfile is the shared path for user properties: reportDeviceProfile
 * and setUserId build JSON objects and hand them to it, and it adds a timestamp before sending.
 * trackEvent sends one event and, in debug builds, also logs it.
 */
package com.syvetor.business.utils;

import unnamed.AppLogger;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DefaultValues;
import unnamed.DebugFlags;
import unnamed.RouterManager;

import wendu.dsbridge.DWebView;

public class AnalyticsTracker {

    public static void initSensors(Application application){
        final String baseHost = RequestHelper.getBaseHost(DebugFlags.isEnabled());
        // Picks the server URL in three steps: one value when the resolved host differs from
        // DefaultValues.BASE_HOST, otherwise a second for the channels isTestChannel matches,
        // otherwise a third.
        String serverUrl = !DefaultValues.BASE_HOST.equals(baseHost)
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : isTestChannel()
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        // Only app start and app end are tracked automatically, and SDK logging follows the debug
        // flag.
        saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START |
                SensorsAnalyticsAutoTrackEventType.APP_END)
                .enableLog(DebugFlags.isEnabled());
        // Data collection is disabled unless AdConfigManager reports ads as closed.
        if (!AdConfigManager.getInstance().isCloseAd()){
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // A JSON error here skips registerSuperProperties entirely, but initialisation still goes
        // on to the profile and install reports.
        try {
            JSONObject presetProperties = new JSONObject();
            presetProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultValues.CHANNEL);
            presetProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestHelper.getDeviceId(application));
            presetProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            presetProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultValues.APP_KEY);
            presetProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            // Super properties are attached by the SDK to each event tracked afterwards.
            SensorsDataAPI.sharedInstance().registerSuperProperties(presetProperties);
        } catch (Exception ignored) {
        }
        // 上报设备信息
        reportDeviceProfile(application);
        // 上报激活  event 激活事件
        trackInstall();
    }

    // 上报设备信息
    public static void reportDeviceProfile(Context context) {
        // event 上报用户设备相关数据 profile 第一遍profile
        String uid = RouterManager.getInstance().getAccountService().getUserId();
        String deviceId = RequestHelper.getDeviceId(context);
        // A guest with no user id is reported under the device id instead.
        if (TextUtils.isEmpty(uid)) {
            uid = deviceId;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultValues.CHANNEL);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultValues.PLATFORM);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            // The first batch goes through profileSetOnce, so values already stored are kept on
            // later calls.
            reportProfile(jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // profile 第二遍profile
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectionChecker.checkReflectiveFlag());
            // The second batch uses profileSet, so the version code and the reflection flag are
            // overwritten on every call.
            reportProfile(jsonObject, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Decoded once, when the class loads.
     */
    public static final String defaultConfig = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void showWebView(DWebView webView) {
        // A null web view is ignored; otherwise it is handed to the SDK's web view bridge.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    // 渠道是否为两个指定渠道之一
    private static boolean isTestChannel() {
        String channel = DefaultValues.CHANNEL;
        return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void trackEvent(final String eventName, final JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
        // The event is always tracked; only the log output below depends on the debug flag.
        if (!DebugFlags.isEnabled()) return;
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            // Name and properties are wrapped in one object and pretty-printed at error level.
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(jsonObject1.toString()));
        } catch (JSONException ignored) {
        }
    }

    public static void setUserId(String strUserId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), strUserId);
            // Set once, so a later call with a different id leaves the stored value unchanged.
            reportProfile(jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 可以直接在代码中触发激活数据发送
    public static void trackInstall(){
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    //上报用户属性
    public static void reportProfile(JSONObject jsonObject, boolean isOnce) {
        // Null input sends nothing.
        if (jsonObject == null) {
            return;
        }
        try {
            // Adds the current time to the caller's own object, so a reused object keeps this
            // extra key.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.formatNow());
            // true keeps any value already stored for a key; false replaces it.
            if (isOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void doNothing() {
    }
}
