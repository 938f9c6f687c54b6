/*
 * Implements EventReporter by handing each event to a DelayedFlusher. The flusher later calls
 * upload with a JSON batch, which is POSTed to the base URL plus statistics/cache; responses and
 * errors are only logged.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetConfig;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.DelayedFlusher;
import unnamed.EventReporter;
import unnamed.JsonRequestHelper;

/**
 * 统计事件缓存后分批上报：事件交给 DelayedFlusher 缓存，整批上报到服务端
 */
public class StatCacheNetController implements EventReporter {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String UPLOAD_PATH = "statistics/cache";

    private final Context context;
    private final DelayedFlusher flusher;

    public StatCacheNetController(Context context) {
        // Keeps the application context, so the controller does not hold on to an Activity.
        this.context = context.getApplicationContext();
        // The flusher gets upload as its sink; when and how events are batched is decided inside
        // DelayedFlusher.
        this.flusher = new DelayedFlusher(this::upload);
    }

    @Override
    public void report(String eventName, JSONObject params) {
        flusher.report(eventName, params);
    }

    @Override
    public void flush() {
        // Asks the flusher to hand over what it holds now instead of waiting.
        flusher.flush();
    }

    private void upload(JSONObject batch) {
        // A failed batch is only logged; this class does not resend it.
        JsonRequestHelper.postJson(context, NetConfig.getBaseUrl() + UPLOAD_PATH, batch,
                response -> AppLogger.debug(TAG, String.valueOf(response)),
                error -> AppLogger.warn(TAG, String.valueOf(error)));
    }
}
