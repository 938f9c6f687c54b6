package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.b;
import com.telmeno.core.base.common.ad.SceneAdRequest;

/**
 * 广告 loader 基类：一个广告源的一个代码位
 */
public abstract class AdLoader {

    protected SceneAdRequest sceneAdRequest;
    // 广告信息（广告源、代码位、类型、ecpm）
    protected b adInfo = new b();

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public b getAdInfo() {
        return adInfo;
    }

    public double getEcpmByProperty() {
        return adInfo.e();
    }

    /**
     * 放入缓存的 loader
     */
    public AdLoader toCache() {
        return this;
    }
}
