// Stand-in for the CSJ (Pangle) ad SDK's TTNativeExpressAd: a loaded express (SDK-rendered) ad: banner,
// feed, draw or interstitial. Its view is a placeholder; render() reports it rendered, showing it (on a
// window) reports the show, a click on it the click. An interstitial shows over the activity, then closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class TTNativeExpressAd extends StandInAd {

    private final View expressAdView;
    private ExpressAdInteractionListener listener;
    private boolean shown;
    Activity dislikeActivity;
    TTAdDislike.DislikeInteractionCallback dislikeCallback;
    boolean canInterruptVideoPlay;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot);
        expressAdView = placeholder(context, null, v -> {
            if (listener != null && !destroyed) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
        whenShown(expressAdView, this::reportShow);
    }

    private void reportShow() {
        if (!shown && !destroyed && listener != null) {
            shown = true;
            listener.onAdShow(expressAdView, INTERACTION_TYPE);
        }
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeActivity = activity;
        this.dislikeCallback = callback;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    /** Reports the view rendered, at the accepted size in dp (a height of 0 gets one from the image ratio). */
    public void render() {
        float width = slot.getExpressViewAcceptedWidth();
        float height = slot.getExpressViewAcceptedHeight();
        if (height <= 0) {
            int imageWidth = slot.getImgAcceptedWidth();
            int imageHeight = slot.getImgAcceptedHeight();
            height = imageWidth > 0 && imageHeight > 0 ? width * imageHeight / imageWidth : width / 2;
        }
        final float w = width;
        final float h = height;
        post(() -> {
            if (listener != null && !destroyed) {
                listener.onRenderSuccess(expressAdView, w, h);
            }
        });
    }

    /** Shows the ad as an interstitial over the activity; a person looks at it, then it closes. */
    public void showInteractionExpressAd(Activity activity) {
        removeFromParent(expressAdView);
        activity.addContentView(expressAdView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(this::reportShow);
        post(() -> {
            removeFromParent(expressAdView);
            if (listener instanceof AdInteractionListener && !destroyed) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The listener of an interstitial express ad: the express callbacks and its close. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
