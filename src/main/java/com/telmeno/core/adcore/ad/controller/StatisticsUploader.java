/*
 * Sends each ad event as its own POST to the statistics path under the base URL, with a JSON body
 * holding the event name and its params object. A single lazily created instance holds the
 * application context, and the request outcome is only logged.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

/**
 * 广告事件上报到服务端：每个事件一个请求，带事件名和参数
 */
public class StatisticsUploader {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String UPLOAD_PATH = "ad/statistics";
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile StatisticsUploader instance;

    private final Context context;

    private StatisticsUploader(Context context) {
        // The application context is kept so the singleton holds no Activity. The context passed
        // on later getInstance calls is ignored.
        this.context = context.getApplicationContext();
    }

    public static StatisticsUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsUploader.class) {
                if (instance == null) {
                    instance = new StatisticsUploader(context);
                }
            }
        }
        return instance;
    }

    public void upload(String eventName, JSONObject params) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", eventName);
            body.put("params", params);
        } catch (JSONException e) {
            AppLogger.logThrowable(TAG, e);
            return;
        }
        // The response body is not read. Success logs the event name, and failure logs the event
        // name together with the error.
        NetRequest.requestBuilder(context)
                .url(NetConfig.getBaseUrl() + UPLOAD_PATH)
                .method(Request.Method.POST)
                .json(body)
                .success(response -> AppLogger.debug(TAG, eventName))
                .fail(error -> AppLogger.warn(TAG, eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + error))
                .build()
                .request();
    }
}
