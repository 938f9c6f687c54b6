/*
 * Sigmob ad source that picks a loader class directly from the position's numeric ad type. It also
 * exposes the app id and key read from the SDK-wide parameters.
 */
package com.telmeno.core.sigmobcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.SigmobNativeAdWorker;
import unnamed.SigmobRewardVideoAd;
import unnamed.SigmobSplashAd;
import unnamed.WindInterstitialWorker;

/**
 * Sigmob 广告源：没有 loader 工厂，按广告类型（与穿山甲的编号相同：1 开屏、4 激励视频、5 全屏视频、15 信息流）创建 loader
 */
public class SigmobSource extends AdSource {

    public SigmobSource() {
        // The string given to AdSource is decoded at construction.
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getAppId() {
        // Read from AdCoreFlags params on every call; nothing is cached in this class.
        return AdCoreFlags.getParams().getSigmobAppId();
    }

    public String getSigmobAppKey() {
        return AdCoreFlags.getParams().getSigmobAppKey();
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Every loader gets this source, item, listener, params and scene id unchanged; only the
        // concrete class differs by type.
        switch (item.getAdType()) {
            case 1:
                return new SigmobSplashAd(context, this, item, listener, params, sceneAdId);
            case 4:
                return new SigmobRewardVideoAd(context, this, item, listener, params, sceneAdId);
            case 5:
                return new WindInterstitialWorker(context, this, item, listener, params, sceneAdId);
            case 15:
                return new SigmobNativeAdWorker(context, this, item, listener, params, sceneAdId);
            // Any type other than 1, 4, 5 or 15 yields null, so the caller gets no loader for it.
            default:
                return null;
        }
    }
}
