// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.nativ.NativeADEventListener (the methods GdtNativeAd overrides).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {

    void onADExposed();

    void onADStatusChanged();

    void onADClicked();

    void onADError(AdError error);
}
