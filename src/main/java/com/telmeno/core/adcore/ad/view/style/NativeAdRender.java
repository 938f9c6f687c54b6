/*
 * Builds a fixed vertical card of ad media, title, description and button, puts it in the given
 * container and registers it with the ad for clicks and impressions. create picks the app-info
 * subclass for style 29, and subclasses adjust the views through the protected fields. render can
 * be called again because it clears the card and the container first.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseAdWrapper;

/**
 * 原生广告渲染：把广告的素材（SDK 给的广告视图、标题、描述、按钮）放进容器，并把广告视图注册给 SDK 处理点击和曝光
 */
public class NativeAdRender implements AdStyle {

    /** 带下载应用信息的样式 */
    public static final int STYLE_APP_INFO = 29;

    protected final Context context;
    protected final ViewGroup container;
    protected final LinearLayout adView;
    protected final TextView titleView;
    protected final TextView descriptionView;
    protected final TextView buttonView;

    public NativeAdRender(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        adView = new LinearLayout(context);
        adView.setOrientation(LinearLayout.VERTICAL);
        adView.setBackgroundColor(Color.WHITE);
        titleView = text(16, Color.BLACK);
        descriptionView = text(13, Color.DKGRAY);
        buttonView = text(14, Color.WHITE);
        buttonView.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        buttonView.setGravity(Gravity.CENTER);
    }

    /**
     * 按广告位配置的样式创建渲染
     */
    public static NativeAdRender create(int adStyle, Context context, ViewGroup container) {
        // Any style other than STYLE_APP_INFO falls back to this base render.
        return adStyle == STYLE_APP_INFO ? new NativeAdStyle29(context, container) : new NativeAdRender(context, container);
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding(12, 6, 12, 6);
        return view;
    }

    public void render(BaseAdWrapper<?> ad) {
        adView.removeAllViews();
        View media = ad.getAdView();
        if (media != null) {
            // The SDK view may still sit in another parent from an earlier render; adding it
            // without detaching it would throw.
            if (media.getParent() instanceof ViewGroup) {
                ((ViewGroup) media.getParent()).removeView(media);
            }
            adView.addView(media);
        }
        titleView.setText(ad.getTitle());
        descriptionView.setText(ad.getDescription());
        buttonView.setText(ad.getButtonText());
        // Child order is fixed: media when present, then title, description and button; subclasses
        // append after these.
        adView.addView(titleView);
        adView.addView(descriptionView);
        adView.addView(buttonView);
        container.removeAllViews();
        container.addView(adView);
        // Registration comes last, so the SDK sees the card already attached inside the container.
        ad.registerView(container, adView);
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setMaxLines(int maxLines) {
        titleView.setMaxLines(maxLines);
    }

    /**
     * 从容器里移除广告
     */
    public void release() {
        // Removes only the card; any other children of the container stay.
        container.removeView(adView);
    }
}
