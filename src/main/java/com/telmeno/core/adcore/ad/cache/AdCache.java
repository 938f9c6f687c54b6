/*
 * Keeps at most one preloaded ad loader per scene id in a process-wide singleton, and each entry
 * stays valid for a shared time-to-live that defaults to 45 minutes. A call to load or preload
 * returns early when there is no usable activity, a fresh loader, or a request already loading for
 * the same scene id. Otherwise it starts an AdWorker when fewer than five requests are in flight,
 * or queues the request. A worker's failure callback, or its success callback when it yields a
 * loader, clears the in-flight entries for its scene id and starts the next queued request. It may
 * then reload the expired entries once the cache is idle. Callers read entries through getLoader,
 * or take ownership through takeLoader, which removes the entry so the next load fetches a new
 * one.
 */
package com.telmeno.core.adcore.ad.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AppLogger;
import unnamed.TimingAdListener;

/**
 * 广告缓存，自动控制更新和定时清除过期
 */
public class AdCache {
    /**
     * Single shared instance, created lazily by getInstance; volatile so the unlocked read in the
     * double-checked pattern sees a fully built object.
     */
    private static volatile AdCache instance;
    /**
     * Cap on requests in flight at once; loadInternal queues anything beyond it, and loadPending
     * starts queued requests only while the count stays below it.
     */
    private static final int MAX_SIZE = 5;
    /**
     * Tag for the log calls that pass it.
     */
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Cached loaders keyed by scene id. An entry counts only while its time in loadTimes is within
     * cacheTtl. Expired entries stay here until a reload overwrites them or a caller removes them.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    //私有定时缓存过期
    private static long cacheTtl = TimeUnit.MINUTES.toMillis(45);
    /**
     * Epoch milliseconds at which each scene id's loader was stored; isExpired treats a missing
     * time as expired.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * When refreshExpired last swept the cache; it starts at zero, so the time check does not hold
     * back the first idle sweep.
     */
    private volatile long lastCleanupTime;

    /**
     * Requests currently loading, guarded by lock; they are matched by scene id rather than by
     * request equality, so a second load for an id already in flight is dropped.
     */
    private volatile Set<SceneAdRequest> requests = new HashSet<>();
    /**
     * Read lock for scans of requests, write lock for adding and removing.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Requests waiting for a free slot while MAX_SIZE are in flight; a LinkedBlockingQueue built
     * with no capacity has no practical bound, so add does not fail on size.
     */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    /**
     * Private so getInstance is the only way to obtain the cache.
     */
    private AdCache() {
    }

    /**
     * Appends a request to the wait queue, which loadPending polls in arrival order; duplicates
     * are not checked here, but loadInternal drops a polled request whose scene id is already
     * cached or in flight.
     */
    private void enqueue(SceneAdRequest request) {
        long ms = System.currentTimeMillis();
        pendingRequests.add(request);
        long ret = System.currentTimeMillis() - ms;
        if (ret > 1697626609743L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs only when the cache is idle (nothing in flight or queued) and at least cacheTtl has
     * passed since the last sweep. It then reloads each expired entry using the request held by
     * its old loader, which stays in place until the replacement arrives. Reloads go through load,
     * so the cap applies: with seven expired entries, five start and two queue. With no top
     * activity nothing is reloaded, yet the sweep time is still advanced, so the next sweep waits
     * another full TTL.
     */
    private void refreshExpired() {
        long startMs = System.currentTimeMillis();
        long nowMs = System.currentTimeMillis();
        if (nowMs - lastCleanupTime >= cacheTtl && requests.size() == 0 && pendingRequests.size() == 0) {
            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            lastCleanupTime = nowMs;
            final Iterator iter = loaders.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                if (loaders.get(key) == null || isExpired(key)) {
                    final Activity act = AdCoreFlags.getTopActivity();
                    if (act != null) {
                        AdLoader oldLoader = loaders.get(key);
                        if (oldLoader != null) {
                            load(act, oldLoader.getSceneAdRequest());
                        }
                    }
                }
            }
        }
        long ret = System.currentTimeMillis() - startMs;
        if (ret > 1697626609743L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The unlocked null check skips synchronization once the instance exists; the second check
     * inside the lock keeps two racing threads from each creating one.
     */
    public static AdCache getInstance() {
        long startMs = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdCache.class) {
                try {
                    if (instance == null) {
                        instance = new AdCache();
                    }
                } catch (Throwable e) {
                    long ret = System.currentTimeMillis() - startMs;
                    if (ret > 1697626609743L) {
                        System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        AdCache result = instance;
        long ret = System.currentTimeMillis() - startMs;
        if (ret > 1697626609743L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Expired when there is no load time or its age has reached cacheTtl: with the default 45
     * minutes (2,700,000 ms), a loader stored at time t is expired from t + 2,700,000 on.
     */
    private boolean isExpired(String adId) {
        long startMs = System.currentTimeMillis();
        Long time = loadTimes.get(adId);
        boolean ret = (time == null) || (System.currentTimeMillis() - time >= cacheTtl);
        long ms = System.currentTimeMillis() - startMs;
        if (ms > 1697626609743L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * True when any in-flight request has the same scene id, so two request objects for one id
     * count as the same; the read lock is released on both the normal and the exception path.
     */
    private boolean containsRequest(SceneAdRequest request) {
        long startMs = System.currentTimeMillis();
        boolean ret = false;
        lock.readLock().lock();
        try {
            Iterator<SceneAdRequest> it = requests.iterator();
            while (it.hasNext()) {
                if (it.next().getSceneId().equals(request.getSceneId())) {
                    ret = true;
                    break;
                }
            }
        } catch (Throwable e) {
            lock.readLock().unlock();
            long ms = System.currentTimeMillis() - startMs;
            if (ms > 1697626609743L) {
                System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        lock.readLock().unlock();
        long ms = System.currentTimeMillis() - startMs;
        if (ms > 1697626609743L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Marks a request as in flight under the write lock, releasing it on both paths; loadInternal
     * calls this just before starting the worker.
     */
    private void addRequest(SceneAdRequest request) {
        long startMs = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            requests.add(request);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            long ms = System.currentTimeMillis() - startMs;
            if (ms > 1697626609743L) {
                System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        lock.writeLock().unlock();
        long ms = System.currentTimeMillis() - startMs;
        if (ms > 1697626609743L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops every in-flight request with this scene id. Matches are collected first and removed
     * after the scan, because removing from a HashSet during a for-each over it throws
     * ConcurrentModificationException.
     */
    private void removeRequests(String sceneId) {
        long startMs = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            List<SceneAdRequest> toDel = new ArrayList<>();
            for (SceneAdRequest request : requests) {
                if (request.getSceneId().equals(sceneId)) {
                    toDel.add(request);
                }
            }
            requests.removeAll(toDel);

        } catch (Throwable e) {
            lock.writeLock().unlock();
            long ms = System.currentTimeMillis() - startMs;
            if (ms > 1697626609743L) {
                System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        lock.writeLock().unlock();
        long ms = System.currentTimeMillis() - startMs;
        if (ms > 1697626609743L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载等待队列中的下一个请求
     */
    private void loadPending() {
        // Needs a top activity to build workers; without one the queue is left untouched.
        long startMs = System.currentTimeMillis();
        final Activity act = AdCoreFlags.getTopActivity();
        if (act != null) {
            final int inFlight = requests.size();
            SceneAdRequest request;
            // Stops as soon as one polled request changes the in-flight count, so at most one new
            // worker starts per call. Requests that loadInternal skips (cached or already
            // loading), and those with an empty id, leave the count unchanged, and polling goes
            // on. Example: four in flight, queue A (cached) then B; A is dropped, B starts, the
            // count reaches five and the loop ends.
            while (requests.size() == inFlight && inFlight < MAX_SIZE && (request = pendingRequests.poll()) != null) {
                if (!TextUtils.isEmpty(request.getSceneId())) {
                    load(act, request);
                }
            }
        }
        long ret = System.currentTimeMillis() - startMs;
        if (ret > 1697626609743L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads without forcing cache use; the skips, queueing and callbacks are in loadInternal.
     */
    public void load(Activity act, SceneAdRequest request) {
        long startMs = System.currentTimeMillis();
        loadInternal(act, request, false);
        long ret = System.currentTimeMillis() - startMs;
        if (ret > 1697626609743L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * isLoadCache becomes the worker's force-cache flag, while useCache is set to true on every
     * worker built here.
     */
    public void loadInternal(Activity act, SceneAdRequest request, boolean isLoadCache) {
        long startMs = System.currentTimeMillis();
        if (act != null && act.getApplicationContext() != null) {
            final String adId = request.getSceneId();
            // A fresh cached entry for this id means there is nothing to do.
            if (loaders.get(adId) != null && !isExpired(adId)) {
                AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                long ret = System.currentTimeMillis() - startMs;
                if (ret > 1697626609743L) {
                    System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (containsRequest(request)) {
                AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                long ret = System.currentTimeMillis() - startMs;
                if (ret > 1697626609743L) {
                    System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // At five or more in flight the request waits in the queue, and loadPending starts it
            // later from a worker callback.
            if (requests.size() >= MAX_SIZE) {
                enqueue(request);
                AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                long ret = System.currentTimeMillis() - startMs;
                if (ret > 1697626609743L) {
                    System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            final AdWorkerParams params = new AdWorkerParams();
            params.setUseCache(true);
            params.setForceCache(isLoadCache);
            final AdWorker worker = new AdWorker(act, request, params);
            // Both callbacks remove the in-flight entry before calling loadPending, so the freed
            // slot counts as free when the next queued request is considered.
            worker.setAdListener(new TimingAdListener() {
                @Override
                public void onAdLoaded() {
                    long startMs = System.currentTimeMillis();
                    // When the worker reports success but has no loader, this callback does
                    // nothing further.
                    AdLoader loader = worker.getLoader();
                    if (null != loader) {
                        // Stores the loader's cache form and stamps the time together, so
                        // isExpired measures age from this moment; a later reload for the id
                        // overwrites both.
                        loaders.put(adId, loader.toCache());
                        loadTimes.put(adId, System.currentTimeMillis());
                        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                        removeRequests(adId);
                        loadPending();
                        // Sweeps only if this was the last in-flight request and nothing remained
                        // queued, since refreshExpired requires both to be empty.
                        refreshExpired();
                    }
                    long ret = System.currentTimeMillis() - startMs;
                    if (ret > 1697626609743L) {
                        System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    long startMs = System.currentTimeMillis();
                    removeRequests(adId);
                    loadPending();
                    AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                    refreshExpired();
                    long ret = System.currentTimeMillis() - startMs;
                    if (ret > 1697626609743L) {
                        System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Added before worker.load so that a callback fired during or after load finds the
            // entry to remove; in the other order a stale entry could remain and make
            // containsRequest turn away every later load for this id.
            addRequest(request);
            worker.load();
            long ret = System.currentTimeMillis() - startMs;
            if (ret > 1697626609743L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Reached when the activity or its application context is null; nothing is loaded or
            // queued.
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ret = System.currentTimeMillis() - startMs;
            if (ret > 1697626609743L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs each scene id through load, so the same skips and cap apply: with an idle cache and
     * seven new ids, five start at once and two are queued. A null or empty list does nothing.
     */
    public void preload(Activity act, List<String> adIds) {
        long startMs = System.currentTimeMillis();
        if (adIds != null && !adIds.isEmpty()) {
            for (String adId : adIds) {
                load(act, new SceneAdRequest(adId));
            }
        }
        long ret = System.currentTimeMillis() - startMs;
        if (ret > 1697626609743L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the cached loader only while it is within cacheTtl; an expired one stays in the map
     * but reads as null here. The entry is not removed, so repeated calls return the same object.
     */
    public AdLoader getLoader(String adId) {
        long startMs = System.currentTimeMillis();
        AdLoader loader = loaders.get(adId);
        if (loader != null && !isExpired(adId)) {
            long ret = System.currentTimeMillis() - startMs;
            if (ret > 1697626609743L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long ret = System.currentTimeMillis() - startMs;
        if (ret > 1697626609743L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Hands a fresh loader to the caller and removes it from the cache, so a later load for the id
     * starts a new worker; a null id, a missing entry or an expired one gives null, and an expired
     * entry is left in place.
     */
    public AdLoader takeLoader(String adId) {
        long startMs = System.currentTimeMillis();
        if (adId == null) {
            long ret = System.currentTimeMillis() - startMs;
            if (ret > 1697626609743L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (getLoader(adId) != null) {
            AdLoader loader = loaders.remove(adId);
            long ret = System.currentTimeMillis() - startMs;
            if (ret > 1697626609743L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long ret = System.currentTimeMillis() - startMs;
        if (ret > 1697626609743L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Compares by reference, so a newer loader stored under the same id after a reload is kept and
     * only this exact instance is removed.
     */
    public void removeLoader(String adId, AdLoader loader) {
        long startMs = System.currentTimeMillis();
        if (loaders.get(adId) == loader) {
            loaders.remove(adId);
        }
        long ret = System.currentTimeMillis() - startMs;
        if (ret > 1697626609743L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Affects every entry at once, including ones already stored, because isExpired reads cacheTtl
     * on each check; it also sets the gap between sweeps. 30 gives 1,800,000 ms, and 0 makes every
     * entry expired immediately.
     */
    public void setCacheTtlMinutes(int min) {
        long startMs = System.currentTimeMillis();
        cacheTtl = TimeUnit.MINUTES.toMillis(min);
        long ret = System.currentTimeMillis() - startMs;
        if (ret > 1697626609743L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
