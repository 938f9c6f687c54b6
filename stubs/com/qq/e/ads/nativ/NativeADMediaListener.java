// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.nativ.NativeADMediaListener (the methods GdtNativeAd overrides).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {

    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError error);

    void onVideoStop();

    void onVideoClicked();

    void onVideoLoaded(int duration);
}
