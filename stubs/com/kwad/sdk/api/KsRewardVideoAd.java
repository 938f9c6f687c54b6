package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.KsExtraRewardType;

import java.util.Map;

/**
 * Stand-in for a loaded Kuaishou reward video ad (com.kwad.sdk.api.KsRewardVideoAd). Showing it plays as
 * a person watching to the end: video start, video end, reward verified, page dismissed, posted in order;
 * it can be shown once.
 */
public class KsRewardVideoAd {

    private final Map<String, Object> mediaExtra;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(KsScene scene) {
        mediaExtra = KsStandIn.mediaExtra(scene.codeId());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        KsStandIn.post(
                () -> { if (listener != null) listener.onVideoPlayStart(); },
                () -> { if (listener != null) listener.onVideoPlayEnd(); },
                () -> { if (listener != null) listener.onRewardVerify(); },
                () -> { if (listener != null) listener.onPageDismiss(); });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(@KsExtraRewardType int extraRewardType);
    }
}
