// Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.XNativeView: the view a feed ad's video plays in.
// render() fills it with the placeholder (titled with the ad's title); a click on it is the ad's click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {

    private NativeResponse item;
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightDp;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int heightDp) {
        progressHeightDp = heightDp;
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void render() {
        removeAllViews();
        String title = item == null ? null : item.getTitle();
        addView(BaiduStandIn.placeholder(getContext(), title, () -> {
            if (item instanceof XAdNativeResponse) {
                ((XAdNativeResponse) item).clicked();
            }
        }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
