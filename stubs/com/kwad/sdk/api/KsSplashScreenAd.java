package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for a loaded Kuaishou splash ad (com.kwad.sdk.api.KsSplashScreenAd). Its view is a placeholder
 * the loader puts in its container; once asked for it plays as a person watching: show start, then show
 * end, posted in order. A click on the placeholder calls onAdClicked.
 */
public class KsSplashScreenAd {

    private final Map<String, Object> mediaExtra;

    KsSplashScreenAd(KsScene scene) {
        mediaExtra = KsStandIn.mediaExtra(scene.codeId());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = KsStandIn.placeholder(context, null, listener::onAdClicked);
        KsStandIn.post(listener::onAdShowStart, listener::onAdShowEnd);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
