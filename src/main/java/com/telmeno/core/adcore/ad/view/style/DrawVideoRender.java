/*
 * Native render whose call-to-action button colours can be overridden after construction.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * draw 视频广告的渲染：按钮用 AdWorkerParams 给的渐变色和文字颜色
 */
public class DrawVideoRender extends NativeAdRender {

    public DrawVideoRender(Context context, ViewGroup container) {
        super(context, container);
    }

    public void setButtonColors(int[] colors) {
        // Two or more colours become a left-to-right gradient, exactly one becomes a solid fill,
        // and an empty array leaves the default blue background.
        if (colors.length >= 2) {
            buttonView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        } else if (colors.length == 1) {
            buttonView.setBackgroundColor(colors[0]);
        }
    }

    public void setButtonTextColor(int color) {
        buttonView.setTextColor(color);
    }
}
