package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStandIn;

import java.util.Map;

/**
 * Stand-in for a Sigmob interstitial ad (com.sigmob.windad.interstitial.WindInterstitialAd). Load asks
 * AdFill about the placement id (a bid token, when given, changes nothing) and calls back on the main
 * thread; once loaded it is ready until shown. Showing it plays as a person watching to the end: play
 * start, play end, closed, posted in order.
 */
public class WindInterstitialAd {

    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        WindAdError error = WindStandIn.fillError(id);
        WindStandIn.post(() -> {
            ready = error == null;
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onInterstitialAdLoadSuccess(id);
            } else {
                listener.onInterstitialAdLoadError(error, id);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        ready = false;
        String id = request.placementId;
        WindStandIn.post(
                () -> { if (listener != null) listener.onInterstitialAdPlayStart(id); },
                () -> { if (listener != null) listener.onInterstitialAdPlayEnd(id); },
                () -> { if (listener != null) listener.onInterstitialAdClosed(id); });
    }

    public void destroy() {
        ready = false;
    }
}
