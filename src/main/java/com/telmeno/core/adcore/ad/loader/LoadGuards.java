/*
 * Static front end over two GuardStrategy instances, always consulted in the same order:
 * sliding-window limiter first, then daily guard. Position-level calls (shouldBlock, onResult)
 * pass the top activity's class name; loader-level calls (checkLimit, record, release) pass scene
 * ad id, source type and position id. Every public or package method is synchronized on the class,
 * and the check methods reapply limits whenever AdConfigCache holds a new config object.
 * AdLoaderStratifyGroup calls checkLimit, then record before a start, then release with 0 or -1
 * once the result is known.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.core.AdCoreFlags;

import java.util.Arrays;
import java.util.List;

import unnamed.DailyLimitGuard;
import unnamed.GuardStrategy;
import unnamed.SlidingWindowLimiter;

/**
 * 加载路径上的限制策略：滑动窗口内的加载次数（SlidingWindowLimiter），
 * 当天出过限制错误的广告位按概率拦截（DailyLimitGuard）。配置来自全局配置。
 */
public final class LoadGuards {

    private static final SlidingWindowLimiter WINDOW_LIMITER = new SlidingWindowLimiter();
    private static final DailyLimitGuard DAILY_GUARD = new DailyLimitGuard();
    /**
     * The first guard that returns a non-zero reason wins, so the window limiter is asked before
     * the daily guard.
     */
    private static final List<GuardStrategy> GUARDS = Arrays.asList(WINDOW_LIMITER, DAILY_GUARD);

    /**
     * Identity of the last config pushed into the guards.
     */
    private static GlobalConfigBean appliedConfig;

    private LoadGuards() {
    }

    /**
     * 全局配置更新后重新设置限制
     */
    private static void applyConfig() {
        GlobalConfigBean config = AdConfigCache.getGlobalConfig();
        // Compared by reference, so any newly stored config object is reapplied even if its values
        // are equal; a null config leaves the previous limits in place.
        if (config != null && config != appliedConfig) {
            appliedConfig = config;
            WINDOW_LIMITER.setLimits(config.loadLimitWindowSeconds, config.loadLimitMaxCount);
            DAILY_GUARD.setConfig(config.dailyLimitChance, config.dailyLimitWhitelist);
        }
    }

    /**
     * 加载一个广告位前：0 表示可以加载
     */
    public static synchronized int shouldBlock(String sceneAdId, String entranceType) {
        applyConfig();
        Activity activity = AdCoreFlags.getTopActivity();
        // The activity name is null when no activity is on top.
        String activityName = activity != null ? activity.getClass().getName() : null;
        for (GuardStrategy guard : GUARDS) {
            int reason = guard.shouldBlock(activityName, sceneAdId, entranceType, false, false);
            if (reason != 0) {
                return reason;
            }
        }
        return 0;
    }

    /**
     * 一个广告位的加载结果，按当前页面记录
     */
    public static synchronized void onResult(String sceneAdId, String entranceType, int code, String message) {
        Activity activity = AdCoreFlags.getTopActivity();
        String activityName = activity != null ? activity.getClass().getName() : null;
        for (GuardStrategy guard : GUARDS) {
            // Every guard sees every result; entranceType comes before the activity name here, the
            // reverse of shouldBlock's call.
            guard.onRecordChanged(entranceType, activityName, sceneAdId, code, message);
        }
    }

    /**
     * 加载一个代码位前：0 表示可以加载
     */
    static synchronized int checkLimit(AdLoader loader) {
        // No activity name at this level; the guards key on scene, source type and position id.
        applyConfig();
        for (GuardStrategy guard : GUARDS) {
            int reason = guard.checkLimit(loader.getSceneAdId(), loader.getSource().getSourceType(), loader.getPositionId(), false, false);
            if (reason != 0) {
                return reason;
            }
        }
        return 0;
    }

    /**
     * Counts one load attempt in each guard; callers pair it with release once the result is
     * known, or when the channel rejects the loader.
     */
    static synchronized void record(AdLoader loader) {
        for (GuardStrategy guard : GUARDS) {
            guard.record(loader.getSceneAdId(), loader.getSource().getSourceType(), loader.getPositionId());
        }
    }

    /**
     * Callers pass 0 for success and -1 for failure or rejection.
     */
    static synchronized void release(AdLoader loader, int error, String message) {
        for (GuardStrategy guard : GUARDS) {
            guard.release(loader.getSceneAdId(), loader.getSource().getSourceType(), loader.getPositionId(), error, message);
        }
    }
}
