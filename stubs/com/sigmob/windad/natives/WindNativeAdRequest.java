package com.sigmob.windad.natives;

import java.util.Map;

/**
 * Stand-in for a Sigmob native request (com.sigmob.windad.natives.WindNativeAdRequest): the placement id,
 * the user id and the options the loader passes (none).
 */
public class WindNativeAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;

    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
