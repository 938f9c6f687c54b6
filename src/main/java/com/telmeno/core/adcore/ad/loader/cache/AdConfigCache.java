/*
 * Holds the single process-wide global config; volatile, so a value set from a network callback is
 * seen by other threads, and null until the first successful fetch.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 已拿到的广告全局配置
 */
public class AdConfigCache {

    private static volatile GlobalConfigBean globalConfig;

    public static GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }

    public static void setGlobalConfig(GlobalConfigBean config) {
        globalConfig = config;
    }
}
