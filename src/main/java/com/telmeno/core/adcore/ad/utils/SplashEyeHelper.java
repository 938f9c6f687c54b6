/*
 * Process-wide singleton that moves a finished splash ad's view into a small-window container.
 * attach stores the ad and views, and setEyeReady(true) must come before startEye or startEye does
 * nothing. release resets everything, so the next splash starts unready.
 */
package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点睛（开屏结束后缩成小窗口）：记下开屏视图，小窗口就绪后把开屏视图移到目标容器，再由 SDK 显示小窗口
 */
public class SplashEyeHelper {

    private static final SplashEyeHelper INSTANCE = new SplashEyeHelper();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean eyeReady;
    private boolean eyeShowing;

    public interface EyeCallback {
        void onReady();

        void onProgress(int currentTime);
    }

    public static SplashEyeHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public synchronized void setEyeReady(boolean ready) {
        eyeReady = ready;
    }

    public synchronized boolean isEyeShowing() {
        return eyeShowing;
    }

    /**
     * 把开屏视图移到小窗口容器，移好后回调 onReady
     */
    public void startEye(View eyeView, ViewGroup container, EyeCallback callback) {
        synchronized (this) {
            // If the helper is not ready, or the view or container is null, this returns without
            // touching any view or the callback, and eyeShowing stays false.
            if (!eyeReady || eyeView == null || container == null) {
                return;
            }
            eyeShowing = true;
        }
        // Only the flag check is under the lock; the view moves run outside it and, as Android
        // view calls, belong on the main thread. The view is detached first because adding a view
        // that still has a parent throws.
        if (eyeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) eyeView.getParent()).removeView(eyeView);
        }
        container.addView(eyeView);
        callback.onProgress(0);
        callback.onReady();
    }

    public synchronized void release() {
        splashAd = null;
        splashView = null;
        decorView = null;
        eyeReady = false;
        eyeShowing = false;
    }
}
