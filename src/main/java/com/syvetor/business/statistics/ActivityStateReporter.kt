/*
 * Reports an activity-state analytics event. reportActivityState builds a two-field JSON body from
 * a fixed state string and the order value 26, then passes it to AnalyticsTracker using the
 * object's TAG as the event name.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.AnalyticsTracker
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object ActivityStateReporter {
    private val TAG =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 构建事件体  */
    private fun buildActivityJson(activityState: String, activityStateOrder: Int): JSONObject {
        val appEventJson = JSONObject()
        try {
            appEventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityState)
            appEventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityStateOrder)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return appEventJson
    }

    /**
     * 上报活动状态事件
     */
    fun reportActivityState() {
        val activityStateJson = buildActivityJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 26)
        AnalyticsTracker.trackEvent(TAG, activityStateJson)
    }
}
