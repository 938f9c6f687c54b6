// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.rewardvideo.RewardVideoAD. loadAD asks AdFill for the
// code id (the second constructor argument) and calls back loaded and video cached, or the error. showAD
// plays as a person watching to the end: show, exposure, video complete, reward, close; posted in order.
// It is given no activity, so it puts up no view and no click happens.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.GdtStandIn;
import com.qq.e.comm.util.GdtStandInAd;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends GdtStandInAd {

    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private final String token;
    private ServerSideVerificationOptions verificationOptions;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        super(posId);
        this.listener = listener;
        this.volumeOn = volumeOn;
        this.token = token;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        if (fill()) {
            GdtStandIn.post(listener::onADLoad, listener::onVideoCached);
        } else {
            GdtStandIn.post(() -> listener.onError(GdtStandIn.noFill(codeId)));
        }
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        Map<String, Object> reward = new HashMap<>();
        reward.put("reward_id", GdtStandIn.nextId("reward", codeId));
        GdtStandIn.post(
                listener::onADShow,
                listener::onADExpose,
                listener::onVideoComplete,
                () -> listener.onReward(reward),
                listener::onADClose);
    }
}
