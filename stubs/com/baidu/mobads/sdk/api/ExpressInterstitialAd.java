// Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.ExpressInterstitialAd. load asks AdFill for the
// code id and calls back loaded, material downloaded and cached (BaiduInterstitialAdWorker takes the download
// callback as "loaded"), or no-ad. show puts a placeholder over the activity (a click on it is the ad click)
// and plays as a person watching: exposed, then closed; posted in order.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.syvetor.server.AdFill;

public class ExpressInterstitialAd extends BaiduStandInAd {

    private String appSid;
    private ExpressInterstitialListener listener;
    private RequestParameters request;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String codeId) {
        super(codeId);
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters request) {
        this.request = request;
    }

    public void load() {
        if (!AdFill.has(codeId)) {
            BaiduStandIn.post(() -> listener.onNoAd(BaiduStandIn.NO_FILL, BaiduStandIn.noFillMessage(codeId)));
            return;
        }
        BaiduStandIn.post(
                () -> ready = true,
                listener::onADLoaded,
                listener::onVideoDownloadSuccess,
                listener::onAdCacheSuccess);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        TextView view = BaiduStandIn.showOver(activity, listener::onAdClick);
        BaiduStandIn.post(
                listener::onADExposed,
                () -> {
                    BaiduStandIn.remove(view);
                    listener.onAdClose();
                });
    }
}
