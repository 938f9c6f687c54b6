/*
 * Registers an ad source whose loaders all come from KuaiShouAdLoaderFactory. The source only
 * forwards each creation request, adding itself as the owning source.
 */
package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.KuaiShouAdLoaderFactory;

/**
 * 快手广告源：loader 由 KuaiShouAdLoaderFactory 按广告类型创建
 */
public class KuaiShouSource extends AdSource {

    public KuaiShouSource() {
        // The string handed to AdSource is decoded once, when the source is built.
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Passes this source so the created loader can refer back to it; whatever the factory
        // returns goes unchanged to the caller.
        return KuaiShouAdLoaderFactory.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
