// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.nativ.NativeUnifiedADData: one self-render native ad.
// It is a video ad whose video is the placeholder: bindMediaView fills the MediaView with it and, once it is on
// screen, plays it through (init, loaded, ready, start, completed). bindAdToView makes the given views the
// ad's click views and calls back exposure once the container is on a window. Not an app (download) ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.GdtStandIn;
import com.qq.e.comm.util.GdtStandInAd;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData extends GdtStandInAd {

    /** getAdPatternType() of a video ad, which GdtNativeAd shows in a MediaView. */
    static final int PATTERN_VIDEO = 2;
    private static final int VIDEO_SECONDS = 15;

    private final String title;
    private NativeADEventListener eventListener;
    private boolean destroyed;

    NativeUnifiedADData(String codeId) {
        super(codeId);
        fill();
        title = "GDT stand-in ad " + codeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "A placeholder native ad for code id " + codeId;
    }

    /** No icon or image: the ad's only picture is its placeholder video. */
    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    public boolean isAppAd() {
        return false;
    }

    /** Only an app ad has app info. */
    public AppInfo getAppMiitInfo() {
        return null;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> clicked());
            }
        }
        GdtStandIn.whenShown(container, () -> {
            if (eventListener != null && !destroyed) {
                eventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        mediaView.removeAllViews();
        mediaView.addView(GdtStandIn.placeholder(mediaView.getContext(), title, this::clicked),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mediaListener == null) {
            return;
        }
        GdtStandIn.whenShown(mediaView, () -> GdtStandIn.post(
                mediaListener::onVideoInit,
                () -> mediaListener.onVideoLoaded(VIDEO_SECONDS),
                mediaListener::onVideoReady,
                mediaListener::onVideoStart,
                mediaListener::onVideoCompleted));
    }

    private void clicked() {
        if (eventListener != null && !destroyed) {
            eventListener.onADClicked();
        }
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }

    /** The app facts of an app ad (the getters the loaders read). */
    public static class AppInfo {

        private final String appName;
        private final String versionName;
        private final String authorName;
        private final String privacyAgreement;
        private final String permissionsUrl;

        AppInfo(String appName, String versionName, String authorName, String privacyAgreement,
                String permissionsUrl) {
            this.appName = appName;
            this.versionName = versionName;
            this.authorName = authorName;
            this.privacyAgreement = privacyAgreement;
            this.permissionsUrl = permissionsUrl;
        }

        public String getAppName() {
            return appName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getPrivacyAgreement() {
            return privacyAgreement;
        }

        public String getPermissionsUrl() {
            return permissionsUrl;
        }
    }
}
