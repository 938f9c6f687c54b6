package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStandIn;

/**
 * Stand-in for a Sigmob splash ad (com.sigmob.windad.Splash.WindSplashAD). Load asks AdFill about the
 * placement id (a bid token, when given, changes nothing) and calls back on the main thread; once loaded
 * it is ready until shown. Show puts a placeholder in the container the loader gives and plays as a person
 * watching: shown, then closed (and, unless the request disabled auto-hide, the placeholder taken out),
 * posted in order. A click on the placeholder calls onSplashAdClick.
 */
public class WindSplashAD {

    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        WindAdError error = WindStandIn.fillError(id);
        WindStandIn.post(() -> {
            ready = error == null;
            if (error == null) {
                listener.onSplashAdLoadSuccess(id);
            } else {
                listener.onSplashAdLoadFail(error, id);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        String id = request.placementId;
        View view = WindStandIn.placeholder(container.getContext(), null, () -> listener.onSplashAdClick(id));
        container.addView(view);
        WindStandIn.post(() -> listener.onSplashAdShow(id), () -> {
            if (!request.disableAutoHideAd && view.getParent() == container) {
                container.removeView(view);
            }
            listener.onSplashAdClose(id);
        });
    }

    public void destroy() {
        ready = false;
    }
}
