// Stand-in for the CSJ (Pangle) ad SDK's TTFeedAd: a native (self-rendered) feed ad; nothing beyond TTNativeAd.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }
}
