package com.meishu.sdk.core.ad.banner;

import android.app.Activity;
import android.view.View;

import com.meishu.sdk.core.loader.AdDetail;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.loader.MeishuStandIn;

/**
 * Stand-in for the Meishu SDK's banner loader (com.meishu.sdk.core.ad.banner.BannerAdLoader). Load asks
 * AdFill about the position id and calls back on the main thread: onAdLoaded then onAdReady with the
 * banner, or onAdPlatformError (no-fill code) then onAdError. Its eCPM is AdFill's price in fen (the loader
 * divides by 100). The banner's view is a placeholder: onAdExposure once it is first on screen, the
 * interaction listener's onAdClicked when it is clicked.
 */
public class BannerAdLoader {

    private final Activity activity;
    private final String positionId;
    private final BannerAdListener listener;

    public BannerAdLoader(Activity activity, String positionId, BannerAdListener listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlatformError error = MeishuStandIn.fillError(positionId);
        if (error != null) {
            MeishuStandIn.post(() -> listener.onAdPlatformError(error), listener::onAdError);
            return;
        }
        Banner banner = new Banner();
        MeishuStandIn.post(() -> listener.onAdLoaded(banner), () -> listener.onAdReady(banner));
    }

    public String eCPM() {
        return MeishuStandIn.eCPM(positionId);
    }

    public void destroy() {
    }

    private final class Banner implements IBannerAd {
        private final AdDetail data = new AdDetail(positionId);
        private InteractionListener interactionListener;
        private View view;
        boolean closeButtonVisible;
        int width;
        int height;

        @Override
        public void setInteractionListener(InteractionListener interactionListener) {
            this.interactionListener = interactionListener;
        }

        @Override
        public void setCloseButtonVisible(boolean visible) {
            closeButtonVisible = visible;
        }

        @Override
        public void setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public View getAdView() {
            if (view == null) {
                view = MeishuStandIn.placeholder(activity, null, () -> {
                    if (interactionListener != null) {
                        interactionListener.onAdClicked();
                    }
                });
                MeishuStandIn.whenShown(view, listener::onAdExposure);
            }
            return view;
        }

        @Override
        public AdDetail getData() {
            return data;
        }
    }
}
