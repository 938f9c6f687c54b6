package com.kwad.sdk.api;

import android.app.Activity;

import com.syvetor.server.AdFill;

import java.util.Map;

/**
 * Stand-in for a loaded Kuaishou full-screen video ad (com.kwad.sdk.api.KsFullScreenVideoAd). Its eCPM is
 * AdFill's price in fen (the loader divides by 100). Showing it plays as a person watching to the end:
 * video start, video end, page dismissed, posted in order; it can be shown once.
 */
public class KsFullScreenVideoAd {

    private final String codeId;
    private final Map<String, Object> mediaExtra;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(KsScene scene) {
        codeId = scene.codeId();
        mediaExtra = KsStandIn.mediaExtra(codeId);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public int getECPM() {
        return AdFill.price(codeId);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        KsStandIn.post(
                () -> { if (listener != null) listener.onVideoPlayStart(); },
                () -> { if (listener != null) listener.onVideoPlayEnd(); },
                () -> { if (listener != null) listener.onPageDismiss(); });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
