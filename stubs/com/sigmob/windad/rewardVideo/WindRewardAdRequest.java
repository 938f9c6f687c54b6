package com.sigmob.windad.rewardVideo;

import java.util.Map;

/**
 * Stand-in for a Sigmob reward video request (com.sigmob.windad.rewardVideo.WindRewardAdRequest): the
 * placement id, the user id and the options the loader passes.
 */
public class WindRewardAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
