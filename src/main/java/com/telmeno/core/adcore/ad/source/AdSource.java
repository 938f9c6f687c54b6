/*
 * Base for one ad SDK integration: it holds a fixed source type string and declares the factory
 * that builds a loader for one configured code position.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告源：一个广告 SDK。按广告位配置里的代码位交给它的 loader 工厂创建 loader
 */
public abstract class AdSource {

    /**
     * Read through loaders by LoadGuards, AdLoaderCachePool and bid records to key per-source
     * state.
     */
    private final String sourceType;

    protected AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 广告源类型，各 loader 工厂按它判断是不是自己的广告源
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * 按代码位的广告类型创建 loader，没有对应 loader 时返回 null
     */
    public abstract AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                          AdWorkerParams params, String sceneAdId);
}
