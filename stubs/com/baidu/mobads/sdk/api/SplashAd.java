// Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.SplashAd. load asks AdFill for the code id and
// calls back loaded and cached (BaiduSplashAdLoader's "loaded"), or failed. show puts a placeholder into the
// container (a click on it is the ad click) and plays as a person watching: present, then dismissed; posted
// in order.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.server.AdFill;

public class SplashAd extends BaiduStandInAd {

    private final SplashInteractionListener listener;
    private final RequestParameters request;
    private String appSid;
    private TextView shownView;

    public SplashAd(Context context, String codeId, RequestParameters request, SplashInteractionListener listener) {
        super(codeId);
        this.request = request;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        if (!AdFill.has(codeId)) {
            BaiduStandIn.post(() -> listener.onAdFailed(BaiduStandIn.noFillReason(codeId)));
            return;
        }
        BaiduStandIn.post(listener::onADLoaded, listener::onAdCacheSuccess);
    }

    public void show(ViewGroup container) {
        shownView = BaiduStandIn.placeholder(container.getContext(), null, listener::onAdClick);
        container.addView(shownView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BaiduStandIn.post(
                listener::onAdPresent,
                () -> {
                    destroy();
                    listener.onAdDismissed();
                });
    }

    public void destroy() {
        BaiduStandIn.remove(shownView);
        shownView = null;
    }
}
