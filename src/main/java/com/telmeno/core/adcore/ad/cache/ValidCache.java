package com.telmeno.core.adcore.ad.cache;

/**
 * 有效的缓存广告，按 ecpm 排序
 */
public class ValidCache {

    public double ecpm;
}
