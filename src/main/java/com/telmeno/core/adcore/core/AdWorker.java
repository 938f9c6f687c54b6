/*
 * Loads one ad for a scene id and shows it. load() first asks LoadGuards whether to block the
 * load. When caching is enabled, it then tries a preloaded loader and then the ad pool. Otherwise
 * it fetches the position config asynchronously, builds one AdLoaderStratifyGroup per stratify
 * group in ascending key order, and starts the groups one at a time through the Callback methods
 * until one yields a winner or all have failed. The fields loader, groups, groupIndex, loading and
 * destroyed carry the state between these steps. The config callback, loadNextGroup and
 * onGroupLoaded each check destroyed, so destroy() can land mid-load.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.cache.AdCache;
import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderCachePool;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.LoadGuards;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.AdSourceManager;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import unnamed.AdCacheManager;
import unnamed.AdStatistics;
import unnamed.AppLogger;
import unnamed.CompositeAdListener;

/**
 * 按广告位加载广告：广告位配置 → 各分层的广告源 → loader。
 * 分层按顺序加载，一个分层选出胜出的 loader 即加载成功，全部分层都没有广告时加载失败。
 */
public class AdWorker implements AdLoaderStratifyGroup.Callback {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 展示缓存的广告时没有可展示的 */
    public static final int ERROR_NO_CACHE = 701;

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener adListener;
    // loader 的回调经它转给当前的 adListener（加载后换了监听也能收到展示的回调）
    private final CompositeAdListener listenerForwarder;
    // 加载成功的 loader
    private AdLoader loader;
    /**
     * Empty until startGroups replaces it, so loadNextGroup never sees null; groupIndex is the
     * index of the next group to start.
     */
    private List<AdLoaderStratifyGroup> groups = Collections.emptyList();
    private int groupIndex;
    /**
     * Guards load() against re-entry; it is set only on the asynchronous config path and cleared
     * on config failure, on running out of groups, on a winner arriving, or when a destroy is
     * noticed.
     */
    private boolean loading;
    /**
     * Set by destroy() and reset by load(), so a destroyed worker can be loaded again.
     */
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        this.context = context;
        this.request = request;
        // Null params are replaced by defaults, so later calls such as params.isUseCache() need no
        // null check.
        this.params = params != null ? params : new AdWorkerParams();
        this.adListener = adListener;
        // Loaders receive this forwarder rather than adListener; setAdListener swaps its primary
        // listener, so loaders created earlier report to the new listener.
        this.listenerForwarder = new CompositeAdListener(adListener, null);
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
        listenerForwarder.setPrimaryListener(adListener);
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public void load() {
        // A second call while the config or a group is still loading is ignored; the cache path
        // never sets loading because it finishes synchronously.
        if (loading) {
            return;
        }
        // Clears the previous result and the destroyed flag; refresh() destroys the old loader
        // before calling here, while load() itself only drops the reference.
        loader = null;
        destroyed = false;
        final String sceneAdId = request.getSceneId();
        // The scene id is passed as both arguments; any non-zero result becomes the failure code
        // given to fail(), which also passes it back to LoadGuards.
        int blocked = LoadGuards.shouldBlock(sceneAdId, sceneAdId);
        if (blocked != 0) {
            fail(blocked, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId);
            return;
        }
        // Either flag enables the cache lookup; on a miss both fall through to the config path.
        if (params.isUseCache() || params.isForceCache()) {
            AdLoader cached = takeCache(sceneAdId);
            if (cached != null) {
                AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId);
                // Binds the cached loader to this worker's forwarder and params so its later
                // callbacks reach this worker's listener.
                AdLoaderStratifyGroup.bindTarget(cached, listenerForwarder, params);
                onLoaded(cached);
                return;
            }
        }
        // Set only here, so a blocked load or a cache hit leaves loading false.
        loading = true;
        AdConfigCenter.getInstance().loadPositionConfig(sceneAdId, new AdConfigCenter.PositionConfigCallback() {
            @Override
            public void onConfig(PositionConfigBean config) {
                // If destroy() ran while the config was loading, no groups are built and loading
                // is just cleared.
                if (!destroyed) {
                    startGroups(config);
                } else {
                    loading = false;
                }
            }

            @Override
            public void onFail(String message) {
                loading = false;
                // A config failure uses code -1, the same code loadNextGroup uses when no group
                // produced an ad.
                fail(-1, message);
            }
        });
    }

    /**
     * 缓存里的广告：预加载的（AdCache），再是广告池里 ecpm 最高的
     */
    private AdLoader takeCache(String sceneAdId) {
        // AdCache is tried first; the ad pool is consulted only when it returns null.
        AdLoader cached = AdCache.getInstance().takeLoader(sceneAdId);
        if (cached != null) {
            return cached;
        }
        // Only the first entry of the list is used; an empty list yields null, and a null from
        // take() also counts as a miss in load().
        List<ValidCache> caches = AdCacheManager.getInstance().findCaches(sceneAdId, 1);
        return caches.isEmpty() ? null : AdLoaderCachePool.getInstance().take(caches.get(0));
    }

    /**
     * 配置里的广告源按分层分组，分层里按优先级排列
     */
    private void startGroups(PositionConfigBean config) {
        // The TreeMap keeps stratify-group keys ascending, and that is the load order; for
        // example, items in groups 2, 0, 2, 1 give groups 0, 1, 2, with group 2 holding two items.
        TreeMap<Integer, List<PositionConfigBean.PositionConfigItem>> byGroup = new TreeMap<>();
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            List<PositionConfigBean.PositionConfigItem> items = byGroup.get(item.getStratifyGroup());
            if (items == null) {
                items = new ArrayList<>();
                byGroup.put(item.getStratifyGroup(), items);
            }
            items.add(item);
        }
        List<AdLoaderStratifyGroup> built = new ArrayList<>();
        for (List<PositionConfigBean.PositionConfigItem> items : byGroup.values()) {
            // Sorts by ascending priority value; Collections.sort is stable, so equal priorities
            // keep their config order.
            Collections.sort(items, (a, c) -> Integer.compare(a.getPriority(), c.getPriority()));
            List<AdLoader> loaders = new ArrayList<>();
            for (PositionConfigBean.PositionConfigItem item : items) {
                // A platform with no registered source, or no loader for the item, is skipped with
                // a warning instead of failing the whole load.
                AdSource source = AdSourceManager.getSource(item.getAdPlatform());
                if (source == null) {
                    AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
                    continue;
                }
                AdLoader created = AdLoaderStratifyGroup.createLoader(context, source, item, params, request.getSceneId(), listenerForwarder);
                if (created == null) {
                    AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdType());
                    continue;
                }
                // Copies the position's limits from the config into each loader's statistics bean
                // before the loader joins its group.
                AdStatistics.applyPositionLimits(created.getStatisticsAdBean(), config);
                loaders.add(created);
            }
            // A group whose items were all skipped is dropped; if every group is dropped,
            // loadNextGroup fails at once with -1.
            if (!loaders.isEmpty()) {
                // Each group gets the config's best-waiting value and this worker as its callback
                // for onGroupLoaded and onGroupFailed.
                built.add(new AdLoaderStratifyGroup(loaders, config.getBestWaiting(), this));
            }
        }
        groups = built;
        groupIndex = 0;
        loadNextGroup();
    }

    private void loadNextGroup() {
        if (destroyed) {
            loading = false;
            return;
        }
        // Running past the last group ends the load with code -1 and clears loading.
        if (groupIndex >= groups.size()) {
            loading = false;
            fail(-1, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getSceneId());
            return;
        }
        // Post-increment: group i starts and groupIndex becomes i+1, so a later onGroupFailed
        // moves on to group i+1.
        groups.get(groupIndex++).load();
    }

    @Override
    public void onGroupLoaded(AdLoaderStratifyGroup group, AdLoader winner) {
        // Cleared before the destroyed check, so a worker destroyed during loading can load again
        // later.
        loading = false;
        if (destroyed) {
            // A winner that arrives after destroy() is released at once instead of being stored.
            winner.destroy();
            return;
        }
        onLoaded(winner);
    }

    @Override
    public void onGroupFailed(AdLoaderStratifyGroup group) {
        // A failed group hands control to the next one; the last failure ends in loadNextGroup's
        // -1 failure.
        loadNextGroup();
    }

    private void onLoaded(AdLoader loaded) {
        // Shared by the cache path and the group path: the loader is stored and code 0 goes to
        // LoadGuards before the listener is told.
        loader = loaded;
        LoadGuards.onResult(request.getSceneId(), request.getSceneId(), 0, null);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void fail(int code, String message) {
        // LoadGuards sees every failure code, including the non-zero block code from shouldBlock
        // and -1.
        LoadGuards.onResult(request.getSceneId(), request.getSceneId(), code, message);
        AppLogger.warn(TAG, message);
        if (adListener != null) {
            adListener.onAdFailed(message);
        }
    }

    /**
     * 展示加载成功的广告
     */
    public void show(Activity activity) {
        // With no loaded ad, the listener gets the plain onAdShowFailed; unlike showCache, show()
        // does not check isShow().
        if (loader == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        loader.show(activity);
    }

    /**
     * 展示已加载（缓存）的广告；没有时 IAdListener2 收到错误码 {@link #ERROR_NO_CACHE}，
     * 页面据此走它的兜底。scene 为展示场景，-1 不区分
     */
    public void showCache(Activity activity, int scene) {
        // An already-shown loader counts as no cache; IAdListener2 gets ERROR_NO_CACHE with the
        // scene id as the message, while other listeners get the plain callback.
        if (loader == null || loader.isShow()) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(ERROR_NO_CACHE, request.getSceneId()));
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        loader.show(activity);
    }

    /**
     * 收起展示过的广告后，换一条新的：放掉当前的广告再加载
     */
    public void refresh() {
        // The current ad is released before load(); if a load is already in flight, load() returns
        // early and loader stays null.
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
        load();
    }

    /**
     * 页面准备展示广告素材（统计）
     */
    public void trackMPrepare() {
        // Does nothing until an ad is loaded, like trackMGet.
        if (loader != null) {
            AdStatistics.reportAdLoadEvent(loader.getStatisticsAdBean());
        }
    }

    /**
     * 页面拿到广告素材（统计）
     */
    public void trackMGet() {
        if (loader != null) {
            AdStatistics.reportAdViewEvent(loader.getStatisticsAdBean());
        }
    }

    public boolean isReady() {
        // The same condition that lets showCache show the ad.
        return loader != null && !loader.isShow();
    }

    public AdLoader getLoader() {
        return loader;
    }

    public AdInfo getAdInfo() {
        return loader != null ? loader.getAdInfo() : null;
    }

    public void destroy() {
        // Set first so in-flight config and group callbacks see it; setAdListener(null) also
        // detaches the forwarder's primary listener.
        destroyed = true;
        if (loader != null) {
            loader.destroy();
        }
        loader = null;
        setAdListener(null);
    }
}
