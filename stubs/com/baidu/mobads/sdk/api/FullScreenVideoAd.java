// Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.FullScreenVideoAd. load asks AdFill for the code id
// and calls back loaded and video downloaded (FullScreenVideoAdWorker's "loaded"), or failed. show plays as a
// person watching to the end: shown, play completed, closed; posted in order. When the ad's context is an
// activity a placeholder covers it meanwhile, and a click on it is the ad click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.TextView;

import com.syvetor.server.AdFill;

public class FullScreenVideoAd extends BaiduStandInAd {

    private final Context context;
    private final FullScreenVideoAdListener listener;
    private final boolean useSurfaceView;
    private String appSid;
    private RequestParameters request;

    public FullScreenVideoAd(Context context, String codeId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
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
                () -> {
                    BaiduStandIn.remove(view);
                    listener.onAdClose(1f);
                });
    }

    public interface FullScreenVideoAdListener {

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
    }
}
