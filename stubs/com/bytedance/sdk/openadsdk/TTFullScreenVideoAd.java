// Stand-in for the CSJ (Pangle) ad SDK's TTFullScreenVideoAd: a loaded full-screen video. Shown as a
// person watching it: show, video complete, close, posted in order on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public class TTFullScreenVideoAd extends StandInAd {

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** ritScene: one of TTAdConstant.RitScenes; sceneName may be null. The stand-in shows the same either way. */
    public void showFullScreenVideoAd(Activity activity, int ritScene, String sceneName) {
        showFullScreenVideoAd(activity);
    }

    public void showFullScreenVideoAd(Activity activity) {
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
        post(() -> {
            removeFromParent(view);
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
