package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;

/**
 * Stand-in for the Sigmob SDK's interstitial callbacks (com.sigmob.windad.interstitial.WindInterstitialAdListener);
 * each gets the placement id.
 */
public interface WindInterstitialAdListener {

    void onInterstitialAdLoadSuccess(String placementId);

    void onInterstitialAdLoadError(WindAdError error, String placementId);

    void onInterstitialAdPreLoadSuccess(String placementId);

    void onInterstitialAdPreLoadFail(String placementId);

    void onInterstitialAdPlayStart(String placementId);

    void onInterstitialAdPlayEnd(String placementId);

    void onInterstitialAdPlayError(WindAdError error, String placementId);

    void onInterstitialAdClicked(String placementId);

    void onInterstitialAdClosed(String placementId);
}
