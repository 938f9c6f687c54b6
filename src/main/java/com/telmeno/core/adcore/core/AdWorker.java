package com.telmeno.core.adcore.core;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.b;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;

/**
 * 按广告位加载广告：广告位配置 → 广告源 → loader
 */
public class AdWorker {

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener adListener;
    // 加载成功的 loader
    private AdLoader loader;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public void load() {
        loader = null;
        // 还没有接入任何广告源，这个广告位拿不到 loader
        if (adListener != null) {
            adListener.onAdFailed("no ad source for position " + request.getSceneId());
        }
    }

    public AdLoader getLoader() {
        return loader;
    }

    public b getAdInfo() {
        return loader != null ? loader.getAdInfo() : null;
    }

    public void destroy() {
        loader = null;
        adListener = null;
    }
}
