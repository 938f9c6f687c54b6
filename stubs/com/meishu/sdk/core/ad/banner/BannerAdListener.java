package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.loader.AdPlatformError;

/**
 * Stand-in for the Meishu SDK's banner callbacks (com.meishu.sdk.core.ad.banner.BannerAdListener).
 */
public interface BannerAdListener {

    void onAdLoaded(IBannerAd ad);

    void onAdReady(IBannerAd ad);

    void onAdPlatformError(AdPlatformError error);

    void onAdError();

    void onAdExposure();

    void onAdRenderFail(String message, int code);

    void onAdClosed();
}
