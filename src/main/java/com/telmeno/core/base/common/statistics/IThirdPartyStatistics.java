/*
 * App-supplied hook that receives an event id with JSON parameters for its own statistics.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 应用提供的第三方统计：SDK 把部分广告事件交给它
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventId, JSONObject params);
}
