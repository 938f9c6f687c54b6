/*
 * Shows a text tip at the top of the current top Activity's content view and removes it again.
 * Only one tip is tracked at a time, because showTips hides the previous tip first. The singleton
 * keeps the application context, while the tip view itself is created with the top Activity.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.core.adcore.core.AdCoreFlags;

/**
 * 视频广告播放时在页面顶部显示提示（AdWorkerParams 的 videoTips），播完、关闭或出错时收起
 */
public class VideoTipsController {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile VideoTipsController instance;

    private final Context context;
    private TextView tipsView;

    private VideoTipsController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController(context);
                }
            }
        }
        return instance;
    }

    public void showTips(String tips) {
        // Hiding comes first, so an empty tip or a missing Activity still clears the old tip.
        hideTips();
        Activity activity = AdCoreFlags.getTopActivity();
        // Null or empty text, or no top Activity, results in no tip being shown.
        if (TextUtils.isEmpty(tips) || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText(tips);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        // Padding values are raw pixels, so the tip's spacing changes with screen density.
        view.setPadding(24, 12, 24, 12);
        // android.R.id.content is a FrameLayout, so FrameLayout params with TOP and
        // CENTER_HORIZONTAL gravity place the tip centered at the top.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        tipsView = view;
    }

    public void hideTips() {
        // The field is cleared before removal, so a second hideTips call finds null and does
        // nothing.
        TextView view = tipsView;
        tipsView = null;
        // A view with no parent, for example one already removed along with its page, is simply
        // dropped.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 视频播完：提示完成了它的作用
     */
    public void notifyVideoComplete() {
        hideTips();
    }
}
