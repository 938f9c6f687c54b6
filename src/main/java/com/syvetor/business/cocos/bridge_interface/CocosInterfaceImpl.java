/*
 * Implements the set of bridge methods the game calls: ads, storage, downloads, device and network
 * info, loading dialogs, routing and page control. Most calls forward to CocosJsApi static
 * helpers. Ad and UI work is posted to the main thread, and ad results return to the game as a
 * script evaluated on the game thread. The two ad managers are created lazily on their first load
 * and released in destroy; showAd and the banner calls return early until the matching load has
 * created them.
 */
package com.syvetor.business.cocos.bridge_interface;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedBannerAdManager;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadRunner;
import unnamed.DebugFlags;
import unnamed.GamePage;
import unnamed.JsCallback;
import unnamed.RouterManager;

import wendu.dsbridge.CompletionHandler;

@Keep
public class CocosInterfaceImpl extends CocosInterfaceBase implements ICocosBridgeHandle {

    /**
     * Created by the first loadAdView and reused after that; until then showAdView and hideAdView
     * do nothing.
     */
    private FeedBannerAdManager mFeedAdDisplaySupport;
    /**
     * Created by the first loadAdSdk; showAd returns early while it is null.
     */
    private FeedAdManager mVideoAdSupport;
    /**
     * Looked up once, when the object is built.
     */
    private final ICocosService cocosService = RouterManager.getInstance().getCocosService();
    /**
     * Keeps the dialog returned by showLoading, so hideLoading dismisses that same dialog and the
     * next showLoading receives it back.
     */
    private LoadingV2Dialog loadingV2Dialog;

    public CocosInterfaceImpl(GamePage page) {
        super(page);
    }

    @Override
    public String saveDateForCompress(JSONObject jsonObject) {
        return CocosJsApi.encodeParams(jsonObject);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.release();
        }

        if (mVideoAdSupport != null) {
            mVideoAdSupport.release();
        }
    }

    @Override
    public void loadAdSdk(JSONObject loadAdConfig, CompletionHandler handle) {
        if (getActivity() == null || loadAdConfig == null) {
            return;
        }

        // The null checks above run on the caller's thread; creating and loading the ad happens on
        // the main thread.
        MainThreadRunner.postToMainThread(() -> {

            //初始化广告SDK(加载广告)
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdManager(getActivity());
            }
            try {
                mVideoAdSupport.getOrCreateAd(loadAdConfig, s -> {
                    // Skips evaluation when destroy has already cleared the page before the ad
                    // reported back.
                    if (mGamePage != null) {
                        mGamePage.runOnGameThread(() -> {
                            cocosService.evaluateScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        });
                    }
                });
            } catch (JSONException e) {

            }
        });

    }

    @Override
    public void showAd(JSONObject showConfig) {
        // Showing before loadAdSdk has created the manager does nothing and reports nothing.
        if (mVideoAdSupport == null || showConfig == null) {
            return;
        }

        MainThreadRunner.postToMainThread(() -> {
            try {
                mVideoAdSupport.showCachedAd(showConfig);
            } catch (JSONException e) {

            }
        });
    }

    @Override
    public void loadAdView(JSONObject loadAdConfig) {

        if (loadAdConfig == null || mGamePage == null) {
            return;
        }

        MainThreadRunner.postToMainThread(() -> {
            // Checked again inside the posted task because destroy may run between posting and
            // running.
            if (mGamePage == null) {
                return;
            }
            //初始化view广告SDK(加载广告)
            if (mFeedAdDisplaySupport == null) {
                // Bound to the page's feed ad container on first use; later configs reuse that
                // same container.
                mFeedAdDisplaySupport = new FeedBannerAdManager(mGamePage.getFeedAdContainer(), getActivity());
            }
            try {
                mFeedAdDisplaySupport.loadAd(loadAdConfig, s -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGameThread(() -> {
                            cocosService.evaluateScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        });
                    }
                });
            } catch (Exception e) {
            }
        });
    }


    @Override
    public void showAdView(JSONObject showConfig) {

        if (mFeedAdDisplaySupport == null || showConfig == null) {
            return;
        }

        MainThreadRunner.postToMainThread(() -> {
            // Only changes the layout of the existing banner from the config; it loads nothing
            // new.
            mFeedAdDisplaySupport.updateLayout(showConfig);
        });
    }

    @Override
    public void hideAdView(JSONObject hideConfig) {
        if (mFeedAdDisplaySupport == null || hideConfig == null) {
            return;
        }

        MainThreadRunner.postToMainThread(() -> {
            try {
                // Hiding goes through refreshBanner with the given config; exceptions are printed,
                // not reported to the game.
                mFeedAdDisplaySupport.refreshBanner(hideConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Not part of ICocosBridgeHandle, but a caller that looks up declared methods by name, as
     * CocosBridgeHandle.call does, can still reach it. A missing key gives an empty event name
     * through optString and null properties through optJSONObject.
     */
    public void track(JSONObject object) {
        SensorsDataAPI.sharedInstance().track(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void vibrate(JSONObject object) {
        CocosJsApi.vibrate(object);
    }

    @Override
    public String getNetworkState(JSONObject jsonObject) {
        return CocosJsApi.getNetworkType();
    }

    /**
     * Same value as getNetworkState, delivered through the handler; it completes at once on the
     * calling thread, and handler must be non-null.
     */
    @Override
    public void getNetworkStateCompletionHandler(JSONObject arg, CompletionHandler completionHandler) {
        completionHandler.complete(CocosJsApi.getNetworkType());
    }

    @Override
    public boolean isAppInstall(JSONObject jsonObject) {
        return CocosJsApi.isAppInstalled(jsonObject);
    }

    @Override
    public void downloadApk(JSONObject object) {
        CocosJsApi.startUpdate(object);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject object, final CompletionHandler handler) {
        CocosJsApi.downloadFile(object, handler);
    }

    @Override
    public String userInfo(JSONObject object) {
        return CocosJsApi.getUserInfoJson();
    }

    @Override
    public void toast(JSONObject object) {
        CocosJsApi.showToast(object);
    }

    @Override
    public void showNoNetworkDialog(JSONObject object, CompletionHandler handler) {
        // The work posted here is clearCache on the page's activity, with handler passed along for
        // the reply.
        MainThreadRunner.postToMainThread(() -> CocosJsApi.clearCache(mGamePage.getActivity(), handler));
    }

    @Override
    public void openByBrowser(JSONObject object, CompletionHandler handler) {
        // No null guard on mGamePage, so this must run before destroy.
        CocosJsApi.checkAppPermission(mGamePage.getActivity(), object, handler);
    }

    @Override
    public void launch(JSONObject object) {
        // When navigation arrives, close finishes the game activity; null is passed because close
        // does not read its argument.
        CocosJsApi.navigateRoute(object, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });
    }

    @Override
    public String getPheadString(JSONObject object) {
        // Built from the application rather than the page, so it does not depend on mGamePage.
        return RequestHelper.buildDeviceParams(BusinessAppUtils.getApplication(), true).toString();
    }

    @Override
    public boolean setItem(JSONObject object) {
        return CocosJsApi.saveStoredValue(object);
    }

    @Override
    public String getItem(JSONObject object) {
        return CocosJsApi.getStoredValue(object);
    }

    @Override
    public void removeItem(JSONObject object) {
        CocosJsApi.removeStoredValue(object);
    }

    @Override
    public void close(JSONObject object) {
        MainThreadRunner.postToMainThread(() -> mGamePage.getActivity().finish());
    }

    @Override
    public void showLoading(JSONObject object) {
        // The field is assigned inside the posted task, so it changes only on the main thread, and
        // hideLoading, also posted, sees updates in posting order.
        MainThreadRunner.postToMainThread(() -> loadingV2Dialog = CocosJsApi.showLoading(mGamePage.getActivity(), loadingV2Dialog, object));
    }

    @Override
    public void hideLoading(JSONObject object) {
        MainThreadRunner.postToMainThread(() -> {
            CocosJsApi.dismissLoading(loadingV2Dialog);
        });
    }

    @Override
    public double notchHeight(JSONObject object) {
        return CocosJsApi.getWindowScale(mGamePage.getActivity());
    }

    @Override
    public void getLaunchStatus(JSONObject object, final CompletionHandler handler) {
        // The reply depends on whatever subscribes to JsCallback on the default EventBus; if none
        // is registered, handler is never completed by this method.
        EventBus.getDefault().post(new JsCallback(handler));
    }

    @Override
    public void downloadedApkFileList(JSONObject object, final CompletionHandler handler) {
        CocosJsApi.checkDownloadedFiles(object, handler);
    }

    @Override
    public boolean isCloseAd(JSONObject object) {
        // Answered from a global config flag; the argument does not affect the result.
        return AdConfigManager.getInstance().isCloseAd();
    }

    @Override
    public void enableOnBackpressed(JSONObject object) {
        if (object == null) {
            return;
        }

        // A missing key reads as false, so an object without it switches the callback off.
        boolean isCallback = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadRunner.runOnMainThread(() -> mGamePage.enableOnBackPressed(isCallback), false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject object) {
        if (object == null) {
            return;
        }

        // Same rule as enableOnBackpressed: a missing key reads as false.
        boolean isCallback = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadRunner.runOnMainThread(() -> mGamePage.callbackWhenResumAndPause(isCallback), false);
    }


    /**
     * Not part of the interface; the host chosen depends on whether the debug flag is set.
     */
    public String getHost(JSONObject object) {
        return RequestHelper.getBaseHost(DebugFlags.isEnabled());
    }
}
