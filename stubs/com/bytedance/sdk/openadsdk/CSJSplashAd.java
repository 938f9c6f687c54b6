// Stand-in for the CSJ (Pangle) ad SDK's CSJSplashAd: a loaded splash ad. Shown into the container the
// loader gives as a placeholder view; after its show callback it closes, as when a person lets it run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class CSJSplashAd extends StandInAd {

    /** Close type the stand-in reports: the ad closed (the loader maps it to onAdClosed). */
    static final int CLOSE_TYPE = 1;

    private final View splashView;
    private SplashAdListener splashAdListener;
    private SplashClickEyeListener splashClickEyeListener;

    CSJSplashAd(Context context, AdSlot slot) {
        super(context, slot);
        splashView = placeholder(context, null, v -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClick(CSJSplashAd.this);
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.splashClickEyeListener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        removeFromParent(splashView);
        container.addView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdShow(this);
            }
        });
        post(() -> {
            removeFromParent(splashView);
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClose(this, CLOSE_TYPE);
            }
        });
    }

    /** Puts the splash view into the container the click-eye (small window) shows in. */
    public void showSplashClickEyeView(ViewGroup container) {
        if (splashView.getParent() == null) {
            container.addView(splashView);
        }
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
