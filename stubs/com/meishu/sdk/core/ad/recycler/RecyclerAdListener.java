package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.List;

/**
 * Stand-in for the Meishu SDK's feed (recycler) ad callbacks (com.meishu.sdk.core.ad.recycler.RecyclerAdListener).
 */
public interface RecyclerAdListener {

    void onAdLoaded(List<RecyclerAdData> ads);

    void onAdReady(List<RecyclerAdData> ads);

    void onAdPlatformError(AdPlatformError error);

    void onAdError();

    void onAdExposure();

    void onAdRenderFail(String message, int code);

    void onAdClosed();
}
