// Stand-in for the CSJ (Pangle) ad SDK's TTDrawFeedAd: a native full-screen (draw) video feed ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTDrawFeedAd extends TTNativeAd {

    boolean canInterruptVideoPlay;
    Activity activityForDownloadApp;

    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    public void setActivityForDownloadApp(Activity activity) {
        this.activityForDownloadApp = activity;
    }
}
