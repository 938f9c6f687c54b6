/*
 * Ad source whose name comes from StringDecoder.decode and whose loaders are built by
 * CsjAdLoaderFactory for each position config item.
 */
package com.telmeno.core.csjcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.CsjAdLoaderFactory;

/**
 * 穿山甲广告源：loader 由 CsjAdLoaderFactory 按广告类型创建
 */
public class CSJSource extends AdSource {

    public CSJSource() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Hands this source and all inputs to the factory unchanged; the loader type returned is
        // decided there.
        return CsjAdLoaderFactory.createAdLoader(context, this, item, listener, params, sceneAdId);
    }
}
