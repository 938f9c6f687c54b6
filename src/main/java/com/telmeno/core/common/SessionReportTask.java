/*
 * Sends one "app_session" tracking event carrying the elapsed time and daily count captured at
 * construction.
 */
package com.telmeno.core.common;

import com.telmeno.core.adcore.core.AdCoreFlags;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报一次应用使用时长和当日活跃次数（SessionTracker 每 3 分钟一次）
 */
public class SessionReportTask implements Runnable {

    private final long elapsedMillis;
    private final int dailyCount;

    public SessionReportTask(long elapsedMillis, int dailyCount) {
        this.elapsedMillis = elapsedMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject params = new JSONObject();
        try {
            // Whole seconds, truncated: 179999 ms reports 179.
            params.put("duration", elapsedMillis / 1000);
            params.put("dailyCount", dailyCount);
        } catch (JSONException e) {
            // If the params cannot be built, no event is sent.
            return;
        }
        AdCoreFlags.trackEvent("app_session", params);
    }
}
