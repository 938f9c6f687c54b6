/*
 * Keeps the latest statistics config string and appends scene and position ids as query parameters
 * to page URLs.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * 统计辅助：场景广告下发的统计配置，给页面链接带上场景路径
 */
public class StatisticsHelper {

    /**
     * Shared static; the last updateConfig call wins.
     */
    private static String config;

    /**
     * 场景广告配置里的统计配置
     */
    public static void updateConfig(String statisticsConfig) {
        config = statisticsConfig;
    }

    /**
     * 链接带上场景和广告位，页面内的统计按它归因
     */
    public static String buildUrlWithPath(String url, SceneAdPath path) {
        // An empty URL or a null path returns the input unchanged.
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getSceneId())) {
            builder.appendQueryParameter("sceneId", path.getSceneId());
        }
        if (!TextUtils.isEmpty(path.getPositionId())) {
            builder.appendQueryParameter("positionId", path.getPositionId());
        }
        // Empty ids are skipped: "p?a=1" with scene s1 and an empty position becomes
        // "p?a=1&sceneId=s1".
        return builder.build().toString();
    }
}
