/*
 * Ad source whose name comes from StringDecoder.decode and whose loaders are created by
 * GdtAdLoaderFactory; it also reads its app id from the SDK params and maps a loader's ad type
 * code to an AdSourceType.
 */
package com.telmeno.core.gdtcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import unnamed.GdtAdLoaderFactory;

/**
 * 优量汇广告源：loader 由 GdtAdLoaderFactory 按广告类型创建
 */
public class GDTSource extends AdSource {

    public GDTSource() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getAppId() {
        // Requires AdCoreFlags.getParams() to be non-null.
        return AdCoreFlags.getParams().getGdtAppId();
    }

    /**
     * 优量汇 loader 的广告类型（按 GdtAdLoaderFactory 里各广告类型的 loader）
     */
    public static AdSourceType getAdSourceType(AdLoader loader) {
        // A loader without a config item is treated as type -1 and falls to the default branch.
        int adType = loader.getPositionConfigItem() != null ? loader.getPositionConfigItem().getAdType() : -1;
        // For example, type 12 maps to REWARD_VIDEO and 22 to BANNER; any unlisted code, such as
        // 5, returns null, so callers must handle null.
        switch (adType) {
            case 3:
            case 23:
                return AdSourceType.SPLASH;
            case 6:
            case 12:
            case 13:
                return AdSourceType.REWARD_VIDEO;
            case 7:
            case 9:
            case 10:
                return AdSourceType.INTERACTION;
            case 8:
                return AdSourceType.FEED;
            case 11:
            case 22:
                return AdSourceType.BANNER;
            default:
                return null;
        }
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return GdtAdLoaderFactory.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
