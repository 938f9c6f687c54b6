// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.interstitial2.UnifiedInterstitialAD. Loading asks
// AdFill for the code id and calls back received (then video cached) or no-ad. Showing puts a placeholder over
// the activity (a click on it is the ad click) and plays as a person watching: opened, exposure, video start
// and complete (to the media listener, if set), closed; posted in order.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.GdtStandIn;
import com.qq.e.comm.util.GdtStandInAd;

import java.util.Map;

public class UnifiedInterstitialAD extends GdtStandInAd {

    private final UnifiedInterstitialADListener listener;
    private final String token;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private TextView shownView;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extras, String token) {
        super(posId);
        this.listener = listener;
        this.token = token;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        if (fill()) {
            GdtStandIn.post(listener::onADReceive, listener::onVideoCached);
        } else {
            GdtStandIn.post(() -> listener.onNoAD(GdtStandIn.noFill(codeId)));
        }
    }

    public void show(Activity activity) {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        shownView = GdtStandIn.showOver(activity, listener::onADClicked);
        GdtStandIn.post(
                listener::onADOpened,
                listener::onADExposure,
                () -> { if (mediaListener != null) mediaListener.onVideoStart(); },
                () -> { if (mediaListener != null) mediaListener.onVideoComplete(); },
                () -> {
                    destroy();
                    listener.onADClosed();
                });
    }

    public void destroy() {
        GdtStandIn.remove(shownView);
        shownView = null;
    }
}
