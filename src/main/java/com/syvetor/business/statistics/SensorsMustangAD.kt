/*
 * Counts rewarded-video ad plays and reports their eCPM to analytics. Two counters live in the
 * companion object and are shared by every instance: one for today and one for the total since
 * install. Each counter is cached in memory and mirrored into an MMKV store, and is loaded from it
 * while the cached value is zero. Every public method first checks isRewardVideo and does nothing
 * for other ad types. reportAdEvent reports at once with body value 1, while reportDelayedAdEvent
 * waits 45 seconds on the main thread and reports with value 2 plus the current page name.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.AnalyticsTracker
import unnamed.AppLogger
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import unnamed.MainThreadRunner
import org.json.JSONException
import org.json.JSONObject
import kotlin.LazyThreadSafetyMode

class SensorsMustangAD {
    companion object {
        /** 上报 ecpm 的事件名  */
        private val eventName =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /** 当天日期  */
        private val lastDateKey =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /** 累计激励视频次数  */
        private val videoCountKey =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /** 当天进程内激励视频次数  */
        private val rewardCountKey =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Today's rewarded-video count, mirrored to MMKV under rewardCountKey; while it is zero,
         * loadVideoCountSecond re-reads storage.
         */
        private var videoCountSecond = 0
        /**
         * Total count since install, restored by loadVideoCountFirst; while it is zero, it is
         * re-read from storage on each access.
         */
        private var videoCountFirst = 0

        /**
         * Created once under a lock; the counters are companion fields, so they are shared even if
         * other instances are built.
         */
        val instance: SensorsMustangAD by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SensorsMustangAD()
        }
    }

    /** 是否是激励视频  */
    private fun isRewardVideo(adworker: AdWorker?): Boolean {
        // A null worker, ad info or ad type makes the comparison false, so only a known
        // rewarded-video type passes.
        adworker?.let {
            return it.getAdInfo()?.getAdType()?.getType() == AdSourceType.REWARD_VIDEO.type
        }
        return false
    }

    /** 构建事件体  */
    private fun buildEventJson(key: String, value: Int): JSONObject {
        // The reporters pass the integer 1 for the immediate report or 2 for the delayed one, and
        // it becomes the body's second field.
        val appEventJson = JSONObject()
        try {
            appEventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), key)
            appEventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return appEventJson
    }

    /**
     * 统计当天每次进程启动后的激励次数
     */
    fun incrementVideoCountSecond(adworker: AdWorker?) {
        if (!isRewardVideo(adworker)) {
            return
        }
        if (videoCountSecond == 0) {
            // Restores today's stored count before incrementing; for example, a stored count of 3
            // from an earlier process today becomes 3, then 4, and 4 is written back.
            loadVideoCountSecond()
        }
        videoCountSecond++

        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        mmkv?.let {
            it.encode(rewardCountKey, videoCountSecond)
        }
        AppLogger.error(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + videoCountSecond)
    }

    /** 统计自安装以来的激励视频总数  */
    fun incrementVideoCountFirst(adworker: AdWorker?) {
        if (!isRewardVideo(adworker)) {
            return
        }
        if (videoCountFirst == 0) {
            // Example: a stored total of 10 is loaded, incremented to 11 and written back under
            // videoCountKey.
            loadVideoCountFirst()
        }
        videoCountFirst++
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        mmkv?.let {
            it.encode(videoCountKey, videoCountFirst)
        }
        AppLogger.error(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + videoCountFirst)
    }

    fun reportAdEvent(adworker: AdWorker?, positionStr: String) {
        if (!isRewardVideo(adworker)) {
            return
        }
        // 有效eCPM
        var ecpm: Double = 0.0
        // 广告位id
        var adposId_Last = 0
        // 广告源sourceId
        var sourceId: String = ""
        adworker?.let { itworker ->
            try {
                // A non-numeric position string such as "abc" throws and is ignored, leaving the
                // position id at 0.
                adposId_Last = positionStr.toInt()
            } catch (e: Exception) {
            }
            // Without ad info the eCPM stays 0.0 and the source id stays empty.
            itworker.getAdInfo()?.let { info ->
                ecpm = info.getEcpm()
                sourceId = info.getSource()
            }
        }
        reportAdEcpm(ecpm, adposId_Last, sourceId)
    }

    /**
     * 45 秒后上报激励视频的 ecpm 事件
     *   @param adworker 广告实例
     */
    fun reportDelayedAdEvent(adworker: AdWorker?, adposId: String) {
        if (!isRewardVideo(adworker)) {
            return
        }
        TimeUtils.getNowString()?.let {
            AppLogger.error(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
        }
        // The runnable keeps the worker and reads its ad info only when it runs, 45000 ms later,
        // so the reported eCPM and source are the ones the worker holds at that moment.
        MainThreadRunner.postToMainDelayed(Runnable {
            TimeUtils.getNowString()?.let { AppLogger.error(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it) }
            // 有效eCPM
            var ecpm: Double = 0.0
            // 广告位id
            var adposId_Last = 0
            // 广告源sourceId
            var sourceId: String = ""
            adworker?.let { itWrk ->
                try {
                    adposId_Last = adposId.toInt()
                } catch (e: Exception) {

                }
                itWrk.getAdInfo()?.let { infoAd ->
                    ecpm = infoAd.getEcpm()
                    sourceId = infoAd.getSource()
                }
            }
            val ecpmStateJson = buildEventJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            try {
                // Any failing put is swallowed, so the event is still tracked with whatever fields
                // were added before it.
                ecpmStateJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadVideoCountSecond())
                ecpmStateJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadVideoCountFirst())
                ecpmStateJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
                ecpmStateJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adposId_Last)
                ecpmStateJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceId)
                ecpmStateJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getCurrentPageName())
            } catch (e: Exception) {
            }
            AnalyticsTracker.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpmStateJson)
        }, 45000)
    }

    /** 获取当天每次进程启动后的激励视频次数  */
    private fun loadVideoCountSecond(): Int {
        // Storage is read only while the cached count is zero; a non-zero count is returned as is.
        if (videoCountSecond == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            mmkv?.let { itmmkv ->
                val lastTime = itmmkv.decodeString(lastDateKey, "")
                // If the stored date is today, the stored count is restored; otherwise today's
                // date is written and the count stays 0, so a count of 5 left from yesterday is
                // overwritten on the next increment.
                if (lastTime == DateUtils.formatCurrentDate()) {
                    videoCountSecond = itmmkv.decodeInt(rewardCountKey, 0)
                } else {
                    itmmkv.encode(lastDateKey, DateUtils.formatCurrentDate())
                }
                AppLogger.error(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + videoCountSecond + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastTime)
            }
        }
        return videoCountSecond
    }

    /** 获取自安装以来的激励视频总数  */
    private fun loadVideoCountFirst(): Int {
        if (videoCountFirst == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            mmkv?.let {
                videoCountFirst = it.decodeInt(videoCountKey, 0)
            }
        }
        return videoCountFirst
    }

    /** 获取当前页面名称  */
    private fun getCurrentPageName(): String {
        // Default page name, returned when the app is in the background or no top activity is
        // found.
        var curPageName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (AppUtils.isAppForeground()) {
            val activity = ActivityUtils.getTopActivity()
            if (activity != null) {
                val className = activity.localClassName
                // 按类名前缀区分页面
                if (className.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    return StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    return StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        return curPageName
    }

    /**
     * 埋点组装的ECPM通用事件
     */
    private fun reportAdEcpm(ecpm: Double, adPosId: Int, sourceId: String) {
        val ecpmStateJson = buildEventJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            // Loading here also restores counters that were never incremented in this process, so
            // the body carries stored values even on the first report.
            ecpmStateJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadVideoCountSecond())
            ecpmStateJson.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadVideoCountFirst())
            ecpmStateJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
            ecpmStateJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adPosId)
            ecpmStateJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceId)
        } catch (e: java.lang.Exception) {
        }
        AnalyticsTracker.trackEvent(eventName, ecpmStateJson)
    }
}
