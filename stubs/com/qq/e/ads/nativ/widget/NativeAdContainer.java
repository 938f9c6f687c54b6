// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.nativ.widget.NativeAdContainer: the layout a native
// ad is bound into (a plain FrameLayout).
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
