package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStandIn;

import java.util.Map;

/**
 * Stand-in for a Sigmob reward video ad (com.sigmob.windad.rewardVideo.WindRewardVideoAd). Load asks
 * AdFill about the placement id (a bid token, when given, changes nothing) and calls back on the main
 * thread; once loaded it is ready until shown. Showing it plays as a person watching to the end: play
 * start, play end, rewarded, closed, posted in order.
 */
public class WindRewardVideoAd {

    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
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
                listener.onRewardAdLoadSuccess(id);
            } else {
                listener.onRewardAdLoadError(error, id);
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
                () -> { if (listener != null) listener.onRewardAdPlayStart(id); },
                () -> { if (listener != null) listener.onRewardAdPlayEnd(id); },
                () -> { if (listener != null) listener.onRewardAdRewarded(new WindRewardInfo(true), id); },
                () -> { if (listener != null) listener.onRewardAdClosed(id); });
    }

    public void destroy() {
        ready = false;
    }
}
