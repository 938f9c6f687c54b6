package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Sigmob SDK's native ad loader (com.sigmob.windad.natives.WindNativeUnifiedAd). Load asks
 * AdFill about the placement id (a bid token, when given, changes nothing) and calls back on the main
 * thread: one native ad, or onAdError with a no-fill code.
 */
public class WindNativeUnifiedAd {

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        WindAdError error = WindStandIn.fillError(id);
        WindStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                List<WindNativeAdData> ads = new ArrayList<>();
                ads.add(new WindNativeAdData(id));
                listener.onAdLoad(ads, id);
            } else {
                listener.onAdError(error, id);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
        listener = null;
    }

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);

        void onAdError(WindAdError error, String placementId);
    }
}
