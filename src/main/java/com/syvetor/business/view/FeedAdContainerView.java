/*
 * Overlay that holds ad views placed at coordinates the page supplies. attachBanner adds a banner
 * hidden, layoutBanner positions and shows it with an optional dim backdrop, and detachBanner
 * removes or hides it and clears the backdrop. layoutBanner and detachBanner ignore a banner this
 * container does not hold, so attachBanner must come first.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 盖在网页（或游戏）上的广告层：横幅、信息流广告的容器按页面给的位置摆在这里
 */
public class FeedAdContainerView extends FrameLayout {

    // 页面要求有背景时，广告后面的遮罩
    private static final int BACKGROUND_COLOR = 0x99000000;

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 广告加载成功：放进来，摆好位置前先不显示
     */
    public void attachBanner(int width, ViewGroup banner) {
        // A banner already held here keeps its layout params; one held by another parent is moved
        // here, and a width of 0 or less means full width.
        if (banner.getParent() != this) {
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            addView(banner, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        banner.setVisibility(INVISIBLE);
    }

    /**
     * 按页面坐标摆放并显示；background 时广告后面加遮罩，autoClose 时点遮罩关掉广告
     */
    public void layoutBanner(final ViewGroup banner, int x, int y, final boolean autoClose, boolean background) {
        if (banner.getParent() != this) {
            return;
        }
        // The cast holds because attachBanner added the banner with this FrameLayout's
        // LayoutParams.
        LayoutParams params = (LayoutParams) banner.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        banner.setLayoutParams(params);
        banner.setVisibility(VISIBLE);
        setBackgroundColor(background ? BACKGROUND_COLOR : Color.TRANSPARENT);
        // Tapping the backdrop removes the banner only when background and autoClose are both set;
        // otherwise the click listener is cleared.
        setOnClickListener(background && autoClose ? v -> detachBanner(banner, true) : null);
        // Clickable only while a backdrop is shown, so a container without one does not consume
        // taps.
        setClickable(background);
    }

    /**
     * 收起广告：autoClose 时拿掉，否则只隐藏
     */
    public void detachBanner(ViewGroup banner, boolean autoClose) {
        if (banner == null || banner.getParent() != this) {
            return;
        }
        if (autoClose) {
            removeView(banner);
        } else {
            banner.setVisibility(INVISIBLE);
        }
        setBackgroundColor(Color.TRANSPARENT);
        setOnClickListener(null);
        setClickable(false);
    }
}
