// Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.RewardVideoAd. load asks AdFill for the code id and
// calls back loaded and video downloaded (RewardVideoAdapter takes the first, BaiduRewardVideoLoader the second as
// "loaded"), or failed. show plays as a person watching to the end: shown, play completed, reward verified,
// closed; posted in order. When the ad's context is an activity a placeholder covers it meanwhile, and a click
// on it is the ad click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.TextView;

import com.syvetor.server.AdFill;

public class RewardVideoAd extends BaiduStandInAd {

    private final Context context;
    private final RewardVideoAdListener listener;
    private final boolean useSurfaceView;
    private String appSid;
    private RequestParameters request;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;

    public RewardVideoAd(Context context, String codeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(codeId);
        this.context = context;
        this.listener = listener;
        this.useSurfaceView = useSurfaceView;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters request) {
        this.request = request;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    /** The user id of the server-side reward callback. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The extra data of the server-side reward callback. */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void load() {
        if (!AdFill.has(codeId)) {
            BaiduStandIn.post(() -> listener.onAdFailed(BaiduStandIn.noFillReason(codeId)));
            return;
        }
        BaiduStandIn.post(listener::onAdLoaded, listener::onVideoDownloadSuccess);
    }

    public void show() {
        TextView view = BaiduStandIn.showOver(context, listener::onAdClick);
        BaiduStandIn.post(
                listener::onAdShow,
                listener::playCompletion,
                () -> listener.onRewardVerify(true),
                () -> {
                    BaiduStandIn.remove(view);
                    listener.onAdClose(1f);
                });
    }

    public interface RewardVideoAdListener {

        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        /** playScale: how much of the video was played, 0 to 1. */
        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onRewardVerify(boolean rewardVerify);
    }
}
