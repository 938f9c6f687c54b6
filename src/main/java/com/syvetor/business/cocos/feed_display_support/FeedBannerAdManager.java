/*
 * Manages feed banner ads keyed by a listener id read from JSON requests. loadAd creates or reuses
 * one AdWorker per id, each with its own FrameLayout as banner container, and the listener it
 * installs reports load, failure, show, click and close events to a callback as one JSON string
 * that collects fields over time. Once loaded, the frame is attached to the shared
 * FeedAdContainerView, shown, and its measured size reported. updateLayout then positions the
 * loaded frame using offsets relative to the container's window location, and refreshBanner or a
 * close event detaches it. Three maps share the listener id as key, and release stops later load
 * handling and clears the workers.
 */
package com.syvetor.business.cocos.feed_display_support;

import unnamed.AppLogger;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.TimingAdListener;

public class FeedBannerAdManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One AdWorker per listener id, created on the first loadAd for that id and reused after that;
     * release clears it.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Set to false at the start of every loadAd and to true in onAdLoaded; updateLayout positions
     * a banner only while this is true.
     */
    private HashMap<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Last autoClose value given by updateLayout for each id, passed to detachBanner; an id with
     * no entry is treated as false.
     */
    private HashMap<String, Boolean> autoCloseFlags = new HashMap<>();
    private FeedAdContainerView container;
    private Activity activity;
    /**
     * Set only by release and never reset; refreshBanner, updateLayout and the load and failure
     * callbacks return early once it is true.
     */
    private boolean released;

    /**
     * Container position in window pixels, read only once in the constructor, so later moves of
     * the container do not change the offsets that updateLayout adds.
     */
    private final int[] windowLocation;

    public FeedBannerAdManager(FeedAdContainerView containerView, Activity ctx) {
        this.container = containerView;
        this.activity = ctx;
        windowLocation = new int[]{0, 0};
        containerView.getLocationInWindow(windowLocation);
    }

    /**
     * After this, the load and failure callbacks do nothing, refreshBanner and updateLayout
     * return, and the container loses its child views.
     */
    public void release() {
        released = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (workers != null) {
            workers.clear();
        }
    }

    /**
     * Unknown ids are ignored; for a known id the frame is detached first, then the worker reloads
     * through its existing listener.
     */
    public void refreshBanner(JSONObject params) {
        if (released) {
            return;
        }
        if (workers == null) {
            return;
        }
        String listenerId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(listenerId);
        if (worker != null) {
            AdWorkerParams params1 = worker.getParams();
            ViewGroup viewGroup = params1.getBannerContainer();

            Boolean autoClose = autoCloseFlags.get(listenerId);
            boolean shouldAutoClose = false;
            if (autoClose != null) {
                shouldAutoClose = autoClose;
            }
            // Uses the autoClose flag from the last updateLayout for this id, or false if there
            // was none.
            container.detachBanner(viewGroup, shouldAutoClose);

            worker.refresh();
        }

    }

    /**
     * Returns null when the JSON or the activity is missing; otherwise returns the worker after
     * starting its load, with a new listener, result object and callback set on every call.
     */
    public AdWorker loadAd(JSONObject jsonObject, AdEventCallback callback) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        if (activity == null) {
            return null;
        }

        String listenerId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The width arrives in dp and is turned into pixels; a width of zero or less leaves the
        // frame unsized, and the banner later matches its parent.
        int width = DensityUtils.dpToPx((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));


        // Shared by all callbacks of this call: each event puts its code under a decoded key and
        // sends the whole object, so fields set by earlier events stay in later reports.
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), listenerId);

        AdWorker worker = workers.get(listenerId);
        // Reset even for a reused worker, so updateLayout waits until this load finishes.
        loadedFlags.put(listenerId, false);

        if (worker == null) {
            FrameLayout frameLayout =  new FrameLayout(activity);
            // setLeft and setRight give the new frame a width before it has ever been laid out.
            if (width > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(width);
            }
            AdWorkerParams workerParams = new AdWorkerParams();
            workerParams.setBannerContainer(frameLayout);
            worker = new AdWorker(activity, new SceneAdRequest(listenerId), workerParams);
            workers.put(listenerId, worker);
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + listenerId);
        }

        final int finalWidth = width;
        worker.setAdListener(new TimingAdListener() {
            // Reports code 1, then attaches, sizes and shows the banner and reports its size once
            // the frame is measured.
            @Override
            public void onAdLoaded() {
                if (released) {
                    return;
                }
                // Marked before the callback fires, so a layout request sent in response to this
                // event is not dropped.
                loadedFlags.put(listenerId, true);
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (callback != null) {
                    callback.onEvent(result.toString());
                }
                AdWorker worker = workers.get(listenerId);
                if (worker != null) {
                    final AdWorkerParams params = worker.getParams();
                    if(container == null){
                        return;
                    }
                    if (params != null) {
                        final ViewGroup bannerContainer = params.getBannerContainer();
                        if (bannerContainer != null) {
                            // Attaching first gives the frame a parent; a FrameLayout created in
                            // code has no layout params until it is added, so the width update
                            // below depends on this order.
                            container.attachBanner(finalWidth, bannerContainer);
                            // Clears content left in a reused frame before show renders the new ad
                            // into it.
                            bannerContainer.removeAllViews();

                            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                            // For example, finalWidth 0 gives MATCH_PARENT, while 300 px keeps the
                            // frame at 300 px.
                            layoutParams.width = finalWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : finalWidth;
                            bannerContainer.setLayoutParams(layoutParams);

                            worker.show(activity);
                            // Posting defers the size report until after the pending layout, when
                            // the height may be known; the width goes back out in dp next to code
                            // 9.
                            bannerContainer.post(() -> {
                                try {
                                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(finalWidth));
                                    int height = bannerContainer.getHeight();
                                    // Height is still zero, so the report waits for the next
                                    // global layout of the frame.
                                    if (height <= 0) {
                                        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        // Height not measured yet: report it after the next layout pass
                                        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                // onGlobalLayout runs on every layout pass until
                                                // removed, so the listener removes itself below
                                                // after its first report.
                                                int height = bannerContainer.getHeight();
                                                try {
                                                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(height));
                                                    AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + listenerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                                                    if (callback != null) {
                                                        callback.onEvent(result.toString());
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                //  移除监听
                                                Object tag = bannerContainer.getTag();
                                                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                    bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                                    bannerContainer.setTag(null);
                                                }
                                            }
                                        };
                                        // Drops a listener still pending from an earlier load of
                                        // the same frame, so one load does not send two size
                                        // reports.
                                        Object tag = bannerContainer.getTag();
                                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                            bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                        }
                                        bannerContainer.setTag(layoutListener);
                                        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                                    } else {
                                        // Height is already measured, so the size goes out at once
                                        // with no layout listener.
                                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(height));
                                        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + listenerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                                        if (callback != null) {
                                            callback.onEvent(result.toString());
                                        }
                                    }
                                } catch (JSONException e) {
                                }

                            });
                        }
                    }
                }
            }

            // Reports code 2 with the reason in the log only; the loaded flag stays false, so
            // updateLayout ignores this id.
            @Override
            public void onAdFailed(String reason) {
                if (released) {
                    return;
                }

                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onEvent(result.toString());
                }
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
            }

            // Reports code 4; unlike load and failure, it does not check the released flag.
            @Override
            public void onAdShowed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onEvent(result.toString());
                }
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Reports code 3 each time the ad is clicked.
            @Override
            public void onAdClicked() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onEvent(result.toString());
                }
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Reports code 6, then detaches the frame using this id's autoClose flag, or false if
            // none is stored.
            @Override
            public void onAdClosed() {
                boolean shouldAutoClose = false;
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.onEvent(result.toString());
                }
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                AdWorker worker = workers.get(listenerId);
                if (worker != null) {
                    ViewGroup viewGroup = worker.getParams().getBannerContainer();

                    Boolean autoClose = autoCloseFlags.get(listenerId);
                    if (autoClose != null) {
                        shouldAutoClose = autoClose;
                    }
                    container.detachBanner(viewGroup, shouldAutoClose);

                }
            }
        });
        // The listener is installed before load starts, so events from this load reach the new
        // callback.
        worker.load();
        return worker;
    }

    /**
     * The autoClose flag is stored before any other check, so it applies to a later refresh or
     * close even if the banner is not loaded yet.
     */
    public void updateLayout(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Offsets in dp become pixels, then get the container's window position added; for example
        // 10 dp at density 2 is 20 px, plus a window x of 30 gives 50.
        int x = ScreenUtils2.dpToPx((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int y = ScreenUtils2.dpToPx((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String listenerId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean autoClose = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean background = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        autoCloseFlags.put(listenerId, autoClose);
        AdWorker worker = workers.get(listenerId);
        if (worker == null) {
            return;
        }
        Boolean loaded = loadedFlags.get(listenerId);
        // The flag exists whenever a worker does, because loadAd stores it before creating the
        // worker.
        if (!loaded) {
            return;
        }

        if (released) {
            return;
        }

        AdWorkerParams params = worker.getParams();
        if(params == null){
            return;
        }
        ViewGroup viewGroup = params.getBannerContainer();
        if(viewGroup == null){
            return;
        }
        container.layoutBanner(viewGroup,  x + windowLocation[0], y + windowLocation[1], autoClose, background);
    }

    /**
     * Returns true only when a non-empty id maps to a worker, after calling trackMGet on it;
     * otherwise returns false and does nothing.
     */
    public boolean trackGet(JSONObject jsonObject){
        if(jsonObject == null){
            return false;
        }
        String listenerId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(listenerId)){
            return false;
        }
        AdWorker worker = workers.get(listenerId);
        if (worker == null) {
            return false;
        }
        worker.trackMGet();
        AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Same lookup as trackGet, but calls trackMPrepare; returns false for null JSON, an empty id
     * or an unknown id.
     */
    public boolean trackPrepare(JSONObject jsonObject){
        if(jsonObject == null){
            return false;
        }
        String listenerId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(listenerId)){
            return false;
        }
        AdWorker worker = workers.get(listenerId);
        if (worker == null) {
            return false;
        }
        worker.trackMPrepare();
        AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

}
