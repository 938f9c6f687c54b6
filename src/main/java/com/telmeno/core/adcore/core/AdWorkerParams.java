package com.telmeno.core.adcore.core;

/**
 * AdWorker 加载参数
 */
public class AdWorkerParams {

    // 加载结果放入缓存
    private boolean useCache;
    // 强制走缓存加载
    private boolean forceCache;

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }
}
