/*
 * Fetches ad configuration from the server and exposes switches from the global config. While no
 * global config is cached, loadPositionConfig fetches it first, stores it in AdConfigCache and
 * then requests the position config; if the global fetch fails, the position request never runs.
 * Both requests go through post, which takes a nested JSON object from the response and sends a
 * missing object, a runtime exception from the handler, or a network error to the caller's onFail.
 * The switch getters read the cached global config and fall back to a new GlobalConfigBean, so
 * before the first fetch they return false, 0 or null.
 */
package com.telmeno.core.adcore.ad.loader.config;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

/**
 * 广告配置中心：向服务端取全局配置和广告位配置，读全局配置里的开关
 */
public class AdConfigCenter {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Appended to NetConfig's base URL in post.
     */
    private static final String GLOBAL_CONFIG_PATH = "ad/globalConfig";
    private static final String POSITION_CONFIG_PATH = "ad/positionConfig";
    private static final AdConfigCenter INSTANCE = new AdConfigCenter();

    public interface PositionConfigCallback {
        void onConfig(PositionConfigBean config);

        void onFail(String message);
    }

    public static AdConfigCenter getInstance() {
        return INSTANCE;
    }

    private static GlobalConfigBean global() {
        GlobalConfigBean config = AdConfigCache.getGlobalConfig();
        // Builds a new default bean on each call while nothing is cached; it is not stored.
        return config != null ? config : new GlobalConfigBean();
    }

    public boolean isBidPriceReplaceDisabled() {
        return global().bidPriceReplaceDisabled;
    }

    public boolean isCsjPrimeRitEnabled() {
        return global().csjPrimeRitEnabled;
    }

    public boolean isCustomBiddingEnabled() {
        return global().customBidding;
    }

    public boolean isJsonBidding() {
        return global().jsonBidding;
    }

    public String getBiddingPackage() {
        return global().biddingPackage;
    }

    public int getBiddingMode() {
        return global().biddingMode;
    }

    public String getConfigValue() {
        return global().configValue;
    }

    public static boolean isIntendEcpmEnabled() {
        return global().intendEcpmEnabled;
    }

    /**
     * Boxed, so null when the config does not carry it.
     */
    public static Double getIntendEcpm() {
        return global().intendEcpm;
    }

    /**
     * 取广告位配置；第一次时先取全局配置
     */
    public void loadPositionConfig(String sceneAdId, PositionConfigCallback callback) {
        // Checked on each call, so two calls made before the first global response both fetch the
        // global config.
        if (AdConfigCache.getGlobalConfig() == null) {
            post(GLOBAL_CONFIG_PATH, new JSONObject(), data -> {
                // The config is stored before the position request, so later calls skip this
                // branch; if this request fails, the caller's onFail is used and no position
                // request is made.
                AdConfigCache.setGlobalConfig(JSON.parseObject(data.toString(), GlobalConfigBean.class));
                requestPositionConfig(sceneAdId, callback);
            }, callback);
        } else {
            requestPositionConfig(sceneAdId, callback);
        }
    }

    private void requestPositionConfig(String sceneAdId, PositionConfigCallback callback) {
        JSONObject body = new JSONObject();
        try {
            // The request body carries the scene ad id under adPosId.
            body.put("adPosId", sceneAdId);
        } catch (JSONException e) {
            callback.onFail(e.toString());
            return;
        }
        post(POSITION_CONFIG_PATH, body, data -> {
            PositionConfigBean config = JSON.parseObject(data.toString(), PositionConfigBean.class);
            // A null config, or one whose ad config is null or empty, counts as failure, with the
            // scene ad id appended to the message.
            if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
                callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId);
            } else {
                callback.onConfig(config);
            }
        }, callback);
    }

    private interface DataListener {
        void onData(JSONObject data);
    }

    private void post(String path, JSONObject body, DataListener listener, PositionConfigCallback callback) {
        // Sends a POST with a JSON body to base URL plus path; each error path ends in one onFail
        // call, and a present data object goes to the listener.
        NetRequest.requestBuilder(AdCoreFlags.getApplication())
                .url(NetConfig.getBaseUrl() + path)
                .method(Request.Method.POST)
                .json(body)
                .success(response -> {
                    // The payload is an object under a fixed key; if it is missing or not an
                    // object, the request fails with the path appended to the message.
                    JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (data == null) {
                        callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
                        return;
                    }
                    try {
                        listener.onData(data);
                    } catch (RuntimeException e) {
                        AppLogger.logThrowable(TAG, e);
                        callback.onFail(e.toString());
                    }
                })
                .fail(error -> {
                    AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    // String.valueOf turns a null error into text instead of throwing.
                    callback.onFail(String.valueOf(error));
                })
                .build()
                .request();
    }
}
