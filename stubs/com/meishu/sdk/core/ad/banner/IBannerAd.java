package com.meishu.sdk.core.ad.banner;

import android.view.View;

import com.meishu.sdk.core.loader.AdDetail;
import com.meishu.sdk.core.loader.InteractionListener;

/**
 * Stand-in for a loaded Meishu banner ad (com.meishu.sdk.core.ad.banner.IBannerAd).
 */
public interface IBannerAd {

    void setInteractionListener(InteractionListener listener);

    void setCloseButtonVisible(boolean visible);

    void setWidthAndHeight(int width, int height);

    View getAdView();

    AdDetail getData();
}
