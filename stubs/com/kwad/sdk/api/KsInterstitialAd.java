package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for a loaded Kuaishou interstitial ad (com.kwad.sdk.api.KsInterstitialAd). Showing it plays
 * as a person watching to the end: shown, video start and end, closed, page dismissed, posted in order.
 */
public class KsInterstitialAd {

    private final Map<String, Object> mediaExtra;
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        mediaExtra = KsStandIn.mediaExtra(scene.codeId());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        KsStandIn.post(
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onVideoPlayStart(); },
                () -> { if (listener != null) listener.onVideoPlayEnd(); },
                () -> { if (listener != null) listener.onAdClosed(); },
                () -> { if (listener != null) listener.onPageDismiss(); });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdClosed();

        void onAdShow();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
