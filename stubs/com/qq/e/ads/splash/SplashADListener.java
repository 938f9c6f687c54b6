// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.splash.SplashADListener (the methods SplashAdAdapter overrides).
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {

    void onADClicked();

    /** Time left on the splash, in milliseconds. */
    void onADTick(long millisLeft);

    void onADExposure();

    void onADLoaded(long expireTimestamp);

    void onADDismissed();

    void onADPresent();

    void onNoAD(AdError error);
}
