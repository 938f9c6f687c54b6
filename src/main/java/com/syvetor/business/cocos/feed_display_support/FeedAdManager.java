/*
 * Manages ad workers keyed by the ad id read from a JSON config, and relays each worker's
 * lifecycle events to a caller-supplied callback as a JSON string carrying a numeric event code.
 * getOrCreateAd must run first for an id: it builds and caches the worker, clears its loaded flag
 * and starts loading. The show and track methods act only on a worker already in the cache. Show
 * requests are posted to the main thread, and showAd parks a fallback Runnable that the listener
 * either discards once the ad shows or runs on show-failure code 701. release sets a flag that
 * stops the two show paths but not loading or tracking.
 */
package com.syvetor.business.cocos.feed_display_support;

import unnamed.AppLogger;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.SensorsMustangAD;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadRunner;

/**
 * Has no locking: the maps are read and written on the caller's thread in getOrCreateAd and the
 * track methods, and in main-thread tasks in the show methods.
 */
public class FeedAdManager {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Workers cached per ad id; entries are added only by getOrCreateAd and never removed here, so
     * every later call with that id reuses the same worker.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Per-id loaded state: reset to false on each getOrCreateAd call and set to true by
     * onAdLoaded; showCachedAd shows only when it is true.
     */
    private HashMap<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Fallback Runnable per ad id, stored by showAdWithCallback; a new call for the same id
     * replaces the previous one. onAdShowed drops it unrun, show-failure code 701 runs it once,
     * and other show failures leave it in place.
     */
    private HashMap<String, Runnable> pendingShowTasks = new HashMap<>();
    /**
     * Activity used to build workers and passed to show and showCache.
     */
    private Activity activity;
    /**
     * Set by release and never cleared; checked only at the moment a show actually runs on the
     * main thread.
     */
    private boolean released;

    public FeedAdManager(Activity context) {
        this.activity = context;
    }

    /**
     * Reached on the main thread via showAd; the fallback is registered before showCache so the
     * listener callbacks for this id can find it.
     */
    private void showAdWithCallback(String adId, Runnable showCacheNoAdRunnable, AdWorker worker) {
        if (released) return;

        pendingShowTasks.put(adId, showCacheNoAdRunnable);
        worker.showCache(activity, 0 - 1);
    }

    /**
     * Does not destroy workers or clear the maps; it only blocks later shows, while loads and
     * tracking calls still proceed.
     */
    public void release() {
        released = true;
    }

    /**
     * Returns the cached worker for the config's ad id, creating it if needed, and starts loading it.
     * Ad events are reported to the callback as JSON.
     */
    public AdWorker getOrCreateAd(JSONObject config, AdEventCallback callback) throws JSONException {
        // Returns null when config is null; adWorkers is assigned at construction, so in practice
        // only config decides this.
        if (config != null && adWorkers != null) {
            // optString yields an empty string rather than null when the key is absent, so there
            // is always a usable map key.
            final String adId = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The payload and callback are captured only when a new worker is built; on later
            // calls with the same id they are created but unused, and the existing listener keeps
            // reporting through the first call's payload and callback.
            final JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

            AdWorker worker = adWorkers.get(adId);
            // Marks the id unloaded before loading, so showCachedAd refuses to show until this
            // load's onAdLoaded fires.
            loadedFlags.put(adId, false);

            if (worker == null) {
                worker = new AdWorker(
                        activity,
                        new SceneAdRequest(adId),
                        null,
                        new IAdListener2() {
                            @Override
                            public void onAdLoaded() {
                                // Set before the callback is notified, so a showCachedAd triggered
                                // from the callback already sees the ad as loaded.
                                loadedFlags.put(adId, true);

                                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                try {
                                    // Event code 1 for a completed load; the other handlers send 2
                                    // for failed load, 3 click, 4 shown, 5 show failure, 6 closed,
                                    // 7 video finished, 8 stimulate success, 9 reward finish and
                                    // 10 skipped.
                                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                    callback.onEvent(payload.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailed(String s) {
                                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                                try {
                                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                                    callback.onEvent(payload.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                try {
                                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                                    callback.onEvent(payload.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                try {
                                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                                    callback.onEvent(payload.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                // Reports after the callback, looking the worker up from the map
                                // again rather than using the local variable.
                                SensorsMustangAD.Companion.getInstance().reportAdEvent(adWorkers.get(adId), adId);
                            }

                            @Override
                            public void onAdShowed() {
                                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // The ad showed, so the fallback is no longer needed and is
                                // removed without being run.
                                Runnable runnable = pendingShowTasks.get(adId);

                                if (runnable != null) {
                                    pendingShowTasks.remove(adId);
                                }

                                try {
                                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                                    callback.onEvent(payload.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                SensorsMustangAD.Companion companion = SensorsMustangAD.Companion;
                                // Both counters and the delayed report receive the cached worker
                                // for this id.
                                companion.getInstance().incrementVideoCountSecond(adWorkers.get(adId));
                                companion.getInstance().incrementVideoCountFirst(adWorkers.get(adId));

                                companion.getInstance().reportDelayedAdEvent(adWorkers.get(adId), adId);
                            }

                            @Override
                            public void onAdShowFailed(ErrorInfo errorInfo) {
                                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                                // Code 701 runs the pending fallback instead of reporting a failure
                                if (errorInfo.getCode() == 701) {
                                    Runnable runnable = pendingShowTasks.get(adId);

                                    if (runnable != null) {
                                        // Runs the fallback before removing it, on whatever thread
                                        // delivers this callback; if none is pending, nothing
                                        // happens and no event is sent.
                                        runnable.run();
                                        pendingShowTasks.remove(adId);
                                    }
                                } else {
                                    try {
                                        // Any other failure code reports event 5 and leaves any
                                        // pending fallback stored until the ad shows or a later
                                        // showAdWithCallback replaces it.
                                        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                                        callback.onEvent(payload.toString());
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }

                            // This no-argument show failure and the other empty handlers below
                            // send no event.
                            @Override
                            public void onAdShowFailed() {

                            }

                            @Override
                            public void onVideoFinish() {
                                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                                try {
                                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                                    callback.onEvent(payload.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onStimulateSuccess() {
                                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                                try {
                                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                                    callback.onEvent(payload.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onStimulateFail(ErrorInfo errorInfo) {

                            }

                            @Override
                            public void onRewardFinish() {
                                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                                try {
                                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                    callback.onEvent(payload.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                                try {
                                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                                    callback.onEvent(payload.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdExtraReward(ExtraRewardInfo adReward) {

                            }
                        });
                // Logged only when a new worker is created, which is then cached so later calls
                // reuse it.
                AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                adWorkers.put(adId, worker);
            }

            // load runs on every call, for new and cached workers alike.
            worker.load();
            return worker;
        }

        return null;
    }

    /**
     * Shows a worker that has finished loading; does nothing if getOrCreateAd was never called for
     * the id.
     */
    public void showCachedAd(JSONObject config) throws JSONException {
        if (adWorkers == null) {
            return;
        }

        final String adId = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker worker = adWorkers.get(adId);

        // Both conditions are checked on the calling thread, and released is checked again inside
        // the posted task, so a release between posting and running still stops the show.
        if (worker != null && loadedFlags.get(adId)) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (released) return;
                    worker.show(activity);
                }
            }, false);
        }
    }

    /**
     * Unlike showCachedAd, this does not consult the loaded flag; it asks the worker to show from
     * cache and relies on the listener's 701 path to run showCacheNoAdRunnable.
     */
    public void showAd(JSONObject config, Runnable showCacheNoAdRunnable) {
        if (config == null) {
            return;
        }

        if (adWorkers == null) {
            return;
        }

        final String adId = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker worker = adWorkers.get(adId);

        if (worker != null) {
            // The fallback is registered only when this task runs on the main thread, not at the
            // time of the call.
            MainThreadRunner.runOnMainThread(() -> {
                showAdWithCallback(adId, showCacheNoAdRunnable, worker);
            }, false);
        }
    }

    /**
     * Returns true only when the config has a non-empty id with a cached worker, after calling
     * trackMGet on it; released is not checked.
     */
    public boolean trackGet(JSONObject config) {
        if (config == null) {
            return false;
        }

        final String adId = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            final AdWorker worker = adWorkers.get(adId);
            if (worker != null) {
                worker.trackMGet();
                AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        return false;
    }

    /**
     * Follows the same rules as trackGet but calls trackMPrepare.
     */
    public boolean trackPrepare(JSONObject config) {
        if (config == null) {
            return false;
        }

        final String adId = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            final AdWorker worker = adWorkers.get(adId);
            if (worker != null) {
                worker.trackMPrepare();
                AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        return false;
    }
}
