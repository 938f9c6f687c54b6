// Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.SplashInteractionListener (the methods
// BaiduSplashAdLoader overrides).
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {

    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
