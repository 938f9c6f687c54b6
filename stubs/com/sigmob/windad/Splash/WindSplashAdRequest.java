package com.sigmob.windad.Splash;

import java.util.Map;

/**
 * Stand-in for a Sigmob splash request (com.sigmob.windad.Splash.WindSplashAdRequest): the placement id,
 * the user id, the options the loader passes (none), whether the ad hides itself when done, and the fetch
 * delay in seconds.
 */
public class WindSplashAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;
    boolean disableAutoHideAd;
    int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    public void setFetchDelay(int fetchDelay) {
        this.fetchDelay = fetchDelay;
    }
}
