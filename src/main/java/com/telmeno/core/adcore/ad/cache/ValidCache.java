/*
 * Plain holder for one cached ad: its ecpm, its scene and position ids, its source type, the time
 * it was cached and the loader that produced it.
 */
package com.telmeno.core.adcore.ad.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 有效的缓存广告，按 ecpm 排序
 */
public class ValidCache {
    public double ecpm;
    // 场景广告位和代码位
    public String sceneAdId;
    public String positionId;
    public String sourceType;
    public long cacheTime;
    public AdLoader loader;
}
