/*
 * Registers an ad source under the name "bingomobi" and hands loader creation for each position
 * config item to BingomobiAdLoaderFactory.
 */
package com.telmeno.core.bingomobicore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.BingomobiAdLoaderFactory;

/**
 * 美数广告源：loader 由 BingomobiAdLoaderFactory 按广告类型创建
 */
public class BingomobiSource extends AdSource {

    public BingomobiSource() {
        super("bingomobi");
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Passes itself along with the item, listener, params and scene ad id; which loader comes
        // back depends wholly on the factory.
        return BingomobiAdLoaderFactory.create(context, this, item, listener, params, sceneAdId);
    }
}
