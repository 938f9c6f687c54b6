// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.nativ.MediaView: where a native ad's video plays; the
// stand-in fills it with the placeholder when the ad is bound to it (NativeUnifiedADData.bindMediaView).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
