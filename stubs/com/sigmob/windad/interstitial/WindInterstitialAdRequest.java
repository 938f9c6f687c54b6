package com.sigmob.windad.interstitial;

import java.util.Map;

/**
 * Stand-in for a Sigmob interstitial request (com.sigmob.windad.interstitial.WindInterstitialAdRequest):
 * the placement id, the user id and the options the loader passes (none).
 */
public class WindInterstitialAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
