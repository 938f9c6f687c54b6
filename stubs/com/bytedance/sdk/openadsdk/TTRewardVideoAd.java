// Stand-in for the CSJ (Pangle) ad SDK's TTRewardVideoAd: a loaded reward video. Shown as a person
// watching it: show, video complete, reward, close, posted in order on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

public class TTRewardVideoAd extends StandInAd {

    /** How long a loaded ad stays showable. */
    private static final long VALID_MS = 60 * 60 * 1000L;

    /**
     * The stub sets a fixed hour from construction, where the SDK's expiry comes with the ad it
     * served.
     */
    private final long expirationTimestamp = System.currentTimeMillis() + VALID_MS;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final View view = showOver(activity, v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        post(() -> {
            if (listener != null) {
                listener.onVideoComplete();
            }
        });
        // The reward is always granted here (amount 1, empty name, no error), and the video never
        // errors or is skipped.
        post(() -> {
            if (listener != null) {
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onRewardVerify(true, 1, "", 0, "");
            }
        });
        post(() -> {
            removeFromParent(view);
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
