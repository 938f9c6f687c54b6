/*
 * Process-wide, synchronized checks made around an ad show. startMonitor stores a list of view id
 * names under a key; stopMonitor removes that list and searches the top activity's view tree for a
 * view whose id name is in it. saveResuourceId keeps the last resource id per key, plus a single
 * flag that says whether the latest save repeated the previous id for its key; isClickSame returns
 * that flag for any key.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.AdCoreFlags;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告展示的行为检查：展示期间页面上有没有广告视图（按视图 id 名），同一位置是否反复展示同一素材
 */
public class AdActionControl {

    private static final AdActionControl INSTANCE = new AdActionControl();

    /**
     * Keyed by the caller's key; startMonitor with the same key replaces the earlier list.
     */
    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, String> resourceIds = new HashMap<>();
    /**
     * Shared by all keys, so it reflects only the most recent saveResuourceId call.
     */
    private boolean lastResourceSame;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /**
     * 开始检查：展示时页面上应有这些 id 名的视图
     */
    public synchronized void startMonitor(String key, List<String> viewIdNames) {
        monitors.put(key, viewIdNames);
    }

    /**
     * 结束检查
     *
     * @return 当前页面上是否有要检查的视图
     */
    public synchronized boolean stopMonitor(String key) {
        List<String> names = monitors.remove(key);
        Activity activity = AdCoreFlags.getTopActivity();
        // False when no list was stored for the key or no activity is on top; the key is removed
        // either way.
        return names != null && activity != null && containsView(activity.getWindow().getDecorView(), names);
    }

    /**
     * Depth-first search that stops at the first match; a view with NO_ID is not checked itself,
     * but its children are still searched.
     */
    private static boolean containsView(View view, List<String> names) {
        if (view.getId() != View.NO_ID) {
            try {
                if (names.contains(view.getResources().getResourceEntryName(view.getId()))) {
                    return true;
                }
            } catch (Resources.NotFoundException ignored) {
                // 代码里生成的 id 没有名字
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsView(((ViewGroup) view).getChildAt(i), names)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 记下这个位置展示的素材 id
     *
     * @return 是否和上次展示的是同一素材
     */
    public synchronized boolean saveResuourceId(String key, String resourceId) {
        // Example under key k: saving r1 first gives false, saving r1 again gives true, then r2
        // gives false; a null resourceId never counts as the same.
        String previous = resourceIds.put(key, resourceId);
        lastResourceSame = previous != null && previous.equals(resourceId);
        return lastResourceSame;
    }

    /**
     * 点击的是否同一素材（最近一次展示是重复素材）
     */
    public synchronized boolean isClickSame() {
        return lastResourceSame;
    }
}
