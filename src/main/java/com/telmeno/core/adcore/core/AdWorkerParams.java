/*
 * Carries options for one AdWorker. AdWorker.load reads the two cache flags; the container and
 * video fields are display options for particular ad types. In this class, only the cache flags
 * and the container have setters; the other fields have only getters and keep their defaults of
 * null, 0 or false.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * AdWorker 加载参数
 */
public class AdWorkerParams {

    // 加载结果放入缓存、加载时先用缓存
    private boolean useCache;
    // 强制走缓存加载
    private boolean forceCache;
    // 原生、横幅、开屏广告的容器
    private ViewGroup bannerContainer;
    // 视频广告播放时的提示
    private String videoTips;
    // draw 视频广告按钮的渐变色和文字颜色
    private int[] drawVideoBtnColors;
    /**
     * Text colour for the draw video button, with the gradient colours held in the array above; 0
     * unless assigned.
     */
    private int drawVideoBtnTextColor;
    // 穿山甲开屏关闭时的动画
    private boolean shouldShowTTSplashAnim;

    /**
     * In AdWorker.load, useCache and forceCache behave the same way: either one enables the cache
     * lookup.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }
}
