/*
 * Keeps loaded ad loaders that lost a tier in one process-wide list, so a later request for the
 * same scene ad id can reuse them for up to 45 minutes. put wraps a loader in a ValidCache
 * snapshot (ecpm, ids, source type, timestamp, cached loader) and then notifies listeners.
 * findCaches returns a sorted, size-capped list of candidates, and take removes one candidate and
 * returns its loader. Both findCaches and take first prune expired entries under the lock on
 * caches, so an entry returned by findCaches may already be gone when take is called.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.cache.ValidCacheComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.ValueCallback2;

/**
 * 广告池：分层比价里加载成功但没有胜出的广告，按场景广告位缓存，过期前可以再用（ecpm 高的先用）
 */
public class AdLoaderCachePool {

    private static final AdLoaderCachePool INSTANCE = new AdLoaderCachePool();
    /**
     * 45 minutes in milliseconds (2,700,000); removeExpired drops an entry once its age is equal
     * to or greater than this.
     */
    private static final long ENTRY_TTL = TimeUnit.MINUTES.toMillis(45);

    /**
     * Plain ArrayList guarded by synchronizing on the list itself, so every access must hold that
     * lock.
     */
    private final List<ValidCache> caches = new ArrayList<>();
    /**
     * Copy-on-write, so put can iterate over the listeners without a lock while other threads add
     * or remove them.
     */
    private final List<ValueCallback2<ValidCache>> listeners = new CopyOnWriteArrayList<>();

    public static AdLoaderCachePool getInstance() {
        return INSTANCE;
    }

    public void addListener(ValueCallback2<ValidCache> listener) {
        listeners.add(listener);
    }

    public boolean removeListener(ValueCallback2<ValidCache> listener) {
        return listeners.remove(listener);
    }

    /**
     * 放入加载成功但没有展示的 loader
     */
    void put(AdLoader loader) {
        // Loaders that do not support caching are dropped with no notice, and listeners are not
        // called.
        if (loader == null || !loader.isSupportCache()) {
            return;
        }
        ValidCache cache = new ValidCache();
        cache.ecpm = loader.getEcpmByProperty();
        cache.sceneAdId = loader.getSceneAdId();
        cache.positionId = loader.getPositionId();
        // Source type stays null when the loader has no source.
        cache.sourceType = loader.getSource() != null ? loader.getSource().getSourceType() : null;
        cache.cacheTime = System.currentTimeMillis();
        // The stored loader is whatever toCache returns, and take hands back this stored object
        // rather than the loader passed in.
        cache.loader = loader.toCache();
        synchronized (caches) {
            caches.add(cache);
        }
        // Listeners run after the lock is released, on the caller's thread.
        for (ValueCallback2<ValidCache> listener : listeners) {
            listener.onValue(cache);
        }
    }

    /**
     * 场景广告位的有效缓存，ecpm 高的在前
     */
    public static List<ValidCache> findCaches(String sceneAdId, int count) {
        List<ValidCache> result = new ArrayList<>();
        // The method is static but locks the singleton's list, so it cannot run at the same time
        // as put or take.
        synchronized (INSTANCE.caches) {
            INSTANCE.removeExpired();
            for (ValidCache cache : INSTANCE.caches) {
                // Entries with a null sceneAdId never match, and a null argument matches nothing.
                if (cache.sceneAdId != null && cache.sceneAdId.equals(sceneAdId)) {
                    result.add(cache);
                }
            }
        }
        // Sorting runs outside the lock on the private result list, in the order
        // ValidCacheComparator defines.
        Collections.sort(result, new ValidCacheComparator());
        // With 5 matches and count 3 this returns a new list holding the first three; with 2
        // matches it returns the whole result list.
        return result.size() > count ? new ArrayList<>(result.subList(0, count)) : result;
    }

    /**
     * 取出一个缓存（findCaches 给出的），已被取走或过期时返回 null
     */
    public AdLoader take(ValidCache cache) {
        synchronized (caches) {
            // Pruning first means an entry that expired after findCaches returned it cannot be
            // taken.
            removeExpired();
            // Once the entry has been removed, remove returns false, so a second take of the same
            // entry returns null.
            return caches.remove(cache) ? cache.loader : null;
        }
    }

    private void removeExpired() {
        long now = System.currentTimeMillis();
        // Removing through the iterator avoids ConcurrentModificationException during the walk;
        // callers must already hold the lock on caches.
        for (Iterator<ValidCache> it = caches.iterator(); it.hasNext(); ) {
            if (now - it.next().cacheTime >= ENTRY_TTL) {
                it.remove();
            }
        }
    }
}
