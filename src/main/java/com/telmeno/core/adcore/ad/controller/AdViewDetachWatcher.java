/*
 * Adds a one-shot listener to an ad view. The listener runs the given callback the first time the
 * view is detached from its window.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图离开容器（被移除或页面关闭）时释放广告
 */
public class AdViewDetachWatcher {

    public static void watch(ViewGroup container, View adView, Runnable onDetached) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself before running the callback, so the callback runs at
                // most once even if the view is attached and detached again.
                v.removeOnAttachStateChangeListener(this);
                onDetached.run();
            }
        });
    }
}
