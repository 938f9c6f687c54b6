package com.sigmob.windad.rewardVideo;

/**
 * Stand-in for the Sigmob SDK's reward result (com.sigmob.windad.rewardVideo.WindRewardInfo): whether the
 * reward was earned.
 */
public class WindRewardInfo {

    private final boolean reward;

    WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
