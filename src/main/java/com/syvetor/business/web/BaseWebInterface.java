/*
 * Gives pages running in a DSBridge DWebView access to native app features. Each
 * @JavascriptInterface method reads a JSONObject from the page and either returns a value or
 * answers through a CompletionHandler, whose setProgressData keeps the JS callback open and whose
 * complete ends it. The web view and its WebContainer are held weakly, and ad, dialog and listener
 * state lives on this instance, with UI work sent to the main thread through MainThreadRunner. Ad
 * calls depend on order: loadAdSdk creates the feed ad manager that showAd and showCache need, and
 * loadAdView creates the banner manager that showAdView and hideAdView need.
 */
package com.syvetor.business.web;

import unnamed.AppLogger;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.encode.encode24.GZEncodeUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesCipher;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.base.utils.SystemUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosJsApi;
import com.syvetor.business.cocos.feed_display_support.AdEventCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.cocos.feed_display_support.FeedBannerAdManager;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.CommonServerError;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.AppEventTracker;
import com.syvetor.business.statistics.LaunchStatistics;
import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SoftInputHelper;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequestClient;
import unnamed.DownloadTaskManager;
import unnamed.MainThreadRunner;
import unnamed.CocosMainPageReadyEvent;
import unnamed.DebugFlags;
import unnamed.DefaultValues;
import unnamed.JsCallback;
import unnamed.RouterManager;
import unnamed.StatusBarUtils;
import unnamed.StoragePaths;
import unnamed.TaskExecutor;
import unnamed.UserTimeTracker;
import unnamed.WeixinLoginBean;
import unnamed.WeixinLoginCallback;
import unnamed.ResultListener;
import unnamed.UserInfoBean;
import unnamed.ChannelUtil;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 给js调用的方法
 */
public class BaseWebInterface implements ICocosBridgeHandle {

    /**
     * Held weakly so the bridge, which the page can keep calling, does not keep the view or its
     * container alive; every read goes through getWebView or getContainer, which return null once
     * the referent is gone.
     */
    protected WeakReference<DWebView> webViewReference;
    protected WeakReference<WebContainer> containerReference;

    /**
     * Cleared by destory; several main-thread runnables (clipboard, save picture, base64 save)
     * test it for null before using it, so they stop quietly after teardown.
     */
    protected Context mContext;
    /**
     * Set first thing in destory; work already queued for the main thread, such as
     * preloadAdDialog, showAdDialog and updateCoveredTitleBar, and the loadAdView and showAdView
     * entry points check it and do nothing after teardown.
     */
    protected boolean isDestory = false;
    /**
     * At most one listener is kept: registerNetworkStatusChangedListener unregisters the previous
     * one before replacing it, and destory unregisters the current one.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;
    /**
     * Created lazily on the main thread by loadAdSdk; showAd and showCache return early while it
     * is still null, and the tracking methods skip it.
     */
    private FeedAdManager mVideoAdSupport;
    /**
     * Created lazily by loadAdView from the container's feed ad view and then reused; showAdView
     * and hideAdView return early until it exists.
     */
    private FeedBannerAdManager mFeedAdDisplaySupport;

    /**
     * Each worker held in this map or in mAdWorkersForNative is destroyed by destory, which then
     * sets the maps to null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();

    /**
     * Rebuilt by showAd and showCache when their tip field is non-empty, and removed by
     * destoryAdTipView before each rebuild and on teardown.
     */
    AdTipView mAdTipView;
    private boolean mAdLoading = false;
    /**
     * Kept between onInputHeight and offInputHeight so each keyboard height change can be streamed
     * as progress and the final height sent once on completion.
     */
    private CompletionHandler inputHeightHandler;
    /**
     * Passed back into CocosJsApi.showLoading and replaced with what it returns, so repeated
     * showLoading calls work on one stored dialog and hideLoading dismisses the latest one.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Created on first use by preloadAdDialog or showAdDialog and reused afterwards; closeAdDialog
     * hides it.
     */
    private AdDialogView mAdDialogView;
    /**
     * Replaced on every showCoverPageLoading call after the previous dialog is dismissed;
     * hideCoverPageLoading dismisses it but keeps the reference.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;

    /**
     * The context is held strongly until destory clears it, while the web view and container are
     * wrapped in weak references.
     */
    public BaseWebInterface(Context context, DWebView dWebView, WebContainer webContainer) {
        mContext = context;
        webViewReference = new WeakReference<>(dWebView);
        containerReference = new WeakReference<>(webContainer);
    }

    /**
     * Hides the current ad tip overlay and drops the reference so a new one can be built; with no
     * tip shown it does nothing.
     */
    final void destoryAdTipView() {
        if (mAdTipView != null) {
            mAdTipView.hide();
            mAdTipView = null;
        }
    }

    /**
     * Ordering matters: the flag is set before anything is released, so runnables still waiting on
     * the main thread see it and stop. The web view reference is nulled, so getWebView returns
     * null and no further javascript URLs are loaded, but containerReference is left in place. Ad
     * workers are destroyed one by one, skipping null entries, and then the maps are set to null.
     */
    public void destory() {
        isDestory = true;
        // Stops network change callbacks from reaching a torn-down page.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        webViewReference = null;
        mContext = null;
        // Drops the context the shared ShareManager singleton was given by share, sharePic and
        // shareText.
        ShareManager.getInstance().clearContext();
        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;
        destoryAdTipView();
        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            mAdWorkersForNative = null;
        }
    }

    /**
     * Base for ad event callbacks. The ad manager is handed the callback, and the worker it
     * returns is attached afterwards through setAdWorker so later results can carry that worker's
     * source and position. LoadUrlCallback and AdTipCallback are used through this type.
     */
    abstract class AdResultHandler implements AdEventCallback {

        protected AdWorker adWorker;

        /**
         * Starts from a decoded default and replaces it with the PropertyStore value, whose own
         * fallback is the string "0"; a lookup failure is printed and the decoded default kept.
         */
        private String getConfigValue() {
            String configValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                configValue = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return configValue;
        }

        /**
         * Sends the same result two ways: as progress data on the bridge handler, which keeps the
         * JS callback open for later events, and as a javascript URL loaded into the web view if
         * it still exists. fillAdInfo runs first so both copies carry the ad fields.
         */
        public void reportResult(JSONObject data, CompletionHandler handler) {
            fillAdInfo(data);
            handler.setProgressData(data.toString());

            DWebView dWebView = getWebView();
            if (dWebView != null) {
                String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                dWebView.loadUrl(url);
                // Reports the same URL load to the SensorsData tracker, as every javascript URL
                // load in this class does.
                SensorsDataAutoTrackHelper.loadUrl2(dWebView, url);
            }
        }

        /**
         * Adds the ad source type, position id and an eCPM value to the result. It adds nothing
         * while no worker is attached or the worker has no loader, and a null source leaves the
         * source type null.
         */
        public void fillAdInfo(JSONObject result) {
            if (adWorker != null) {
                AdLoader loader = adWorker.getLoader();
                if (loader != null) {
                    AdSource source = loader.getSource();
                    String sourceType = null;
                    if (source != null) {
                        sourceType = source.getSourceType();
                    }
                    String positionId = loader.getPositionId();

                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceType);
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);

                        // With DebugFlags on, the configured value wins unless it is empty or
                        // equals the comparison string, in which case the loader's real eCPM is
                        // written; with DebugFlags off the real eCPM is always written.
                        if (DebugFlags.isEnabled()) {
                            String value = getConfigValue();
                            if (TextUtils.isEmpty(value) || value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loader.getAdInfo().getEcpm());
                            } else {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                            }
                        } else {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loader.getAdInfo().getEcpm());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Until this is called, fillAdInfo adds nothing, so events raised before the ad manager's
         * load call returns carry no ad fields.
         */
        public void setAdWorker(AdWorker adWorker) {
            this.adWorker = adWorker;
        }
    }

    /**
     * Asks the account service to refresh user info. A plain message completes the page's callback
     * with status 0, while a user info bean completes it with the bean's data and status 1. A null
     * argument returns without ever completing the callback.
     */
    @JavascriptInterface
    public void login(final JSONObject obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        RouterManager.getInstance().getAccountService().refreshUserInfo(new ResultListener() {
            @Override
            public void onMessage(String result) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    handler.complete(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void addListener(UserInfoBean bean) {
                JSONObject userData = new JSONObject();
                try {
                    userData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.data);
                    userData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(userData.toString());
            }
        });
    }

    /**
     * Reads a share type and a nested share object and hands both, with the container's web view
     * title as source title, to the ShareManager singleton; ShareListener reports the outcome to
     * the handler. The nested object must be present, because its toString is taken directly.
     */
    @JavascriptInterface
    public void share(JSONObject obj, final CompletionHandler handler) {
        int type = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject shareObj = obj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ShareManager.getInstance().withContext(mContext).withShareJson(shareObj.toString()).withShareType(type)
                .withSourceTitle(getContainer().getWebviewTitle()).shareWeb(new ShareListener(this, handler));
    }

    /**
     * 分享图片
     *
     * @param obj
     */
    @JavascriptInterface
    public void sharePic(JSONObject obj, final CompletionHandler handler) {
        // The image arrives as a Base64 string and is decoded to a Bitmap before sharing; an
        // optional second Base64 string becomes the thumbnail and stays null when absent. An empty
        // image string shares nothing and never completes the callback.
        try {
            int type = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String img = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(img)) {
                final byte[] bitmapArray = Base64.decode(img, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

                String thumbImg = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Bitmap thumbBitmap = null;
                if (!TextUtils.isEmpty(thumbImg)) {
                    byte[] thumbBitmapArray = Base64.decode(thumbImg, Base64.DEFAULT);
                    thumbBitmap = BitmapFactory.decodeByteArray(thumbBitmapArray, 0, thumbBitmapArray.length);
                }
                // Each share outcome (result, error or cancel) shows a toast and completes the
                // callback once, each with its own decoded text; onStart does nothing.
                ShareManager.getInstance().withContext(mContext).withShareType(type)
                        .withSourceTitle(getContainer().getWebviewTitle()).shareImage(bitmap, thumbBitmap, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.makeToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.makeToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.makeToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
            }


        } catch (Exception e) {
            // Any failure while decoding or sharing completes the callback with the exception
            // message wrapped between two decoded strings, so the page hears back when something
            // throws.
            e.printStackTrace();
            handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 分享文字
     *
     * @param obj
     */
    @JavascriptInterface
    public void shareText(JSONObject obj, final CompletionHandler handler) {
        // Same flow as share, but the outcome is handled inline: each of result, error and cancel
        // shows a toast and completes the callback.
        int type = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject shareObj = obj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ShareManager.getInstance().withContext(mContext).withShareJson(shareObj.toString()).withShareType(type)
                .withSourceTitle(getContainer().getWebviewTitle()).shareText(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.makeToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.makeToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.makeToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * 请求网络
     *
     * @param obj
     */
    @JavascriptInterface
    public void c(JSONObject obj, final CompletionHandler handler) {
        // Forwards a URL and a parameter string from the page to ApiRequestClient and completes
        // with the response as text. Failures come back in one of two shapes: a CommonServerError
        // passes its raw server response through unchanged, while any other error becomes an outer
        // object holding a nested error entry with code 1 and the message.
        try {
            String url = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String params = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApiRequestClient.getInstance().request(url, params, result -> handler.complete(result.toString()), error -> {
                if (error instanceof CommonServerError) {
                    // 服务端返回的错误信息原样交给h5
                    String dataError = ((CommonServerError) error).getResponse();
                    handler.complete(dataError);
                } else {
                    try {
                        // Builds the nested shape: an inner object with code 1 and the message,
                        // stored under one key of the outer object. If building it throws, the
                        // callback is never completed.
                        JSONObject errorTip = new JSONObject();
                        errorTip.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        errorTip.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                        JSONObject response = new JSONObject();
                        response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorTip);
                        handler.complete(response.toString());
                    } catch (JSONException exception) {
                    }
                }
            });
        } catch (Exception e) {
            // Same nested error shape as the asynchronous path, used when reading the arguments or
            // starting the request throws.
            try {
                JSONObject errorTip = new JSONObject();
                errorTip.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                errorTip.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                JSONObject response = new JSONObject();
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorTip);
                handler.complete(response.toString());
            } catch (JSONException exception) {
            }
        }
    }

    /**
     * 关闭
     *
     * @param obj
     */
    @Override
    @JavascriptInterface
    public void close(final JSONObject obj) {
        // Does nothing once the container has been collected.
        WebContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject obj) {
        // Hiding runs on the main thread; with no dialog created yet there is nothing to hide.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mAdDialogView != null) {
                    mAdDialogView.hide();
                }
            }
        }, false);

    }

    /**
     * 告知cocos主页已初始化完成
     *
     * @param obj
     */
    @JavascriptInterface
    public void cocosMainPageReady(JSONObject obj) {
        // Posted sticky on the default EventBus, so a subscriber that registers after the page
        // reports readiness still receives the event.
        EventBus.getDefault().postSticky(new CocosMainPageReadyEvent());
    }

    /**
     * 复制文字到剪切板
     *
     * @param obj
     * @throws JSONException
     */
    @JavascriptInterface
    public void copyToClipboard(final JSONObject obj) throws JSONException {
        // A null argument or empty text returns early; the clipboard write is moved to the main
        // thread and skipped if destory has already cleared the context.
        if (obj == null) {
            return;
        }
        final String text = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                clipboardManager.setText(text);
            }
        }, false);

    }

    /**
     * Unlike most bridge methods this takes two plain strings. A null, empty or whitespace-only
     * URL is ignored; otherwise the download starts asynchronously, a notification with the app
     * icon and the app name is shown, and a toast confirms it.
     */
    @JavascriptInterface
    public void downloadFile(String appName, String targetUrl) {
        if (mContext == null) {
            return;
        }
        if (targetUrl != null && !TextUtils.isEmpty(targetUrl.trim())) {
            DownloadTaskManager.getInstance(mContext).downloadAsync(appName, targetUrl, null, false);
            AppUtils2.showNotification(com.syvetor.business.R.mipmap.business_app_icon, mContext, appName,
                    appName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The toast must be made on the main thread, so it is shown directly when the bridge
            // call already runs there and posted to the main thread otherwise.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ToastUtils.makeToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
            } else {
                MainThreadRunner.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.makeToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                    }
                });
            }
        }
    }

    /**
     * 打开设置的通知
     *
     * @param obj
     * @throws JSONException
     */
    @JavascriptInterface
    public void openNotification(JSONObject obj) throws JSONException {
        // Hands the current context to SystemUtils to open notification settings; the argument is
        // not read.
        SystemUtils.openNotificationSettings(mContext);
    }

    /**
     * 预加载广告弹窗
     *
     * @param obj
     * @throws JSONException
     */
    @JavascriptInterface
    public void preloadAdDialog(JSONObject obj) throws JSONException {
        // Returns early when AdConfigManager disables ads or the argument is null. On the main
        // thread, and only while not destroyed, it creates the shared AdDialogView if needed,
        // shows it on the current activity and starts preloading the ad named by one field.
        if (AdConfigManager.getInstance().isDisabled()) {
            return;
        }

        if (obj == null) {
            return;
        }
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                String num = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                mAdDialogView.show(getActivity());
                mAdDialogView.preloadAd(num);

            }
        }, false);
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject obj) {
        // The activity is checked here and read again when the posted task runs.
        if (getActivity() == null) {
            return;
        }
        MainThreadRunner.postToMainThread(() -> StatusBarUtils.clearLightStatusBar(getActivity()));
    }

    /**
     * 打开小程序
     *
     * @param obj
     */
    @JavascriptInterface
    public void launchMini(final JSONObject obj) throws JSONException {
        // Builds a mini program launch request for the WeChat Open SDK. The user name falls back
        // to DefaultValues.MINI_USER_NAME when its field is absent, the path is set only when
        // non-empty, and the program type comes from an integer field that reads 0 when missing.
        String path = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String id = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultValues.MINI_USER_NAME);
        int type = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (type == 0) {
            type = 0;
        }

        String path1 = path;
        String userName1 = id;
        int miniId1 = type;

        // A new IWXAPI is created on every call with the fixed app id from DefaultValues.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, DefaultValues.WECHAT_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName1;
        if (!TextUtils.isEmpty(path1)) {
            req.path = path1;
        }

        req.miniprogramType = miniId1;
        api.sendReq(req);
    }

    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject obj) {
        // Guard order: destroyed, a load already flagged as running, ads disabled, null argument,
        // no container, no feed ad container view; any of these returns without loading anything.
        if (isDestory) {
            return;
        }
        if (mAdLoading) {
            return;
        }

        if (AdConfigManager.getInstance().isDisabled()) {
            return;
        }

        if (obj == null) {
            return;
        }

        WebContainer container = getContainer();
        if (container == null) {
            return;
        }

        FeedAdContainerView containerView = container.getFeedAdContainer();
        if (containerView == null) {
            return;
        }
        MainThreadRunner.postToMainThread(() -> {

            // The banner manager is built once from the container view found on the first
            // successful call and reused after that.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedBannerAdManager(containerView, getActivity());
            }

            try {
                // The callback is built before the load so it can be passed in, and the returned
                // worker is attached afterwards; any exception from the load is swallowed.
                AdResultHandler handler = new LoadUrlCallback(this);
                handler.setAdWorker(mFeedAdDisplaySupport.loadAd(obj, handler));
            } catch (Exception e) {
            }

        });
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject obj) throws JSONException {
        // Passes the whole argument, serialised, to AdCoreFlags.launch with the current context.
        com.telmeno.core.adcore.core.AdCoreFlags.launch(mContext, obj.toString());
    }

    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject id, final CompletionHandler handler) {
        // Creates the feed ad manager on the first call; each call then gets or creates the ad
        // described by the argument and reports its events to the page through an AdTipCallback
        // bound to the handler. Disabled ads, a missing activity or a null argument return without
        // completing the handler.
        if (AdConfigManager.getInstance().isDisabled()) {
            return;
        }

        if (getActivity() == null || id == null)
            return;

        MainThreadRunner.postToMainThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdManager(getActivity());
            }
            try {
                AdResultHandler handler1 = new AdTipCallback(BaseWebInterface.this, handler);
                handler1.setAdWorker(mVideoAdSupport.getOrCreateAd(id, handler1));
            } catch (Exception ignored) {
            }
        });
    }

    @Override
    @JavascriptInterface
    public void showAd(final JSONObject id) {
        // Needs loadAdSdk to have created the feed ad manager. On the main thread it removes any
        // previous tip, builds a new AdTipView only when one field is non-empty, shows the cached
        // ad, and tells the page through a javascript URL carrying the first field's value and a
        // status of -1.
        if (AdConfigManager.getInstance().isDisabled()) {
            return;
        }

        if (mVideoAdSupport == null || id == null) {
            return;
        }

        MainThreadRunner.postToMainThread(() -> {
            try {
                destoryAdTipView();
                String num = id.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(id.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.updateTips(num, id.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), id.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                mVideoAdSupport.showCachedAd(id);
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DWebView dWebView = getWebView();
                if (dWebView != null) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    dWebView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(dWebView, url);
                }
            } catch (Exception e) {

            }
        });

    }

    @JavascriptInterface
    public void showCache(final JSONObject obj, final CompletionHandler handler) {
        // Same tip handling as showAd, but the ad is shown through FeedAdManager.showAd, and the
        // handler completes with no value when the manager runs the runnable it is given. Disabled
        // ads, a missing manager or a null argument return without completing.
        if (AdConfigManager.getInstance().isDisabled()) {
            return;
        }

        if (mVideoAdSupport == null || obj == null) {
            return;
        }

        MainThreadRunner.postToMainThread(() -> {
            try {
                destoryAdTipView();
                String num = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (!TextUtils.isEmpty(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.updateTips(num, obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                mVideoAdSupport.showAd(obj, new Runnable() {
                    @Override
                    public void run() {
                        handler.complete();
                    }
                });
            } catch (Exception e) {

            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideAdView(JSONObject obj) {
        // Calls refreshBanner on the banner manager on the main thread, printing any failure; it
        // needs loadAdView to have created that manager.
        if (AdConfigManager.getInstance().isDisabled()) {
            return;
        }

        if (mFeedAdDisplaySupport == null || obj == null) {
            return;
        }

        MainThreadRunner.postToMainThread(() -> {
            try {
                mFeedAdDisplaySupport.refreshBanner(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    @JavascriptInterface
    public void showAdView(JSONObject obj) {
        // Passes the argument to the banner manager's updateLayout on the main thread; skipped
        // when ads are disabled, after destory, before loadAdView has created the manager, or when
        // the container is gone.
        if (AdConfigManager.getInstance().isDisabled()) {
            return;
        }
        if (isDestory) {
            return;
        }
        if (mFeedAdDisplaySupport != null && obj != null) {
            if (getContainer() == null) {
                return;
            }
            MainThreadRunner.postToMainThread(() -> {
                try {
                    mFeedAdDisplaySupport.updateLayout(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 打开设置页
     *
     * @param obj
     */
    @JavascriptInterface
    public void launchSettingPage(final JSONObject obj) {
        // Each visibility flag defaults to true when its key is missing, and a null argument
        // leaves the SettingBean's own defaults; the page is then opened through SupportFunctions
        // with the current context.
        SettingBean settingBean = new SettingBean();
        if (obj != null) {
            settingBean.setShowPrivacy(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowUserTerm(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowSDKList(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPermission(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowRollback(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowFeedback(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));        //展示反馈入口
            settingBean.setShowLogoutAccount(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));      //展示注销账号入口
            settingBean.setShowPushMessage(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));     //展示推送通知入口
        }
        com.telmeno.core.support.functions.SupportFunctions.showSettingPage(mContext, settingBean);
    }

    @JavascriptInterface
    public void enterMainPage(JSONObject obj) {
        // Reports the launch stage through AppEventTracker and LaunchStatistics, passing the value
        // -2 as given; the argument is not read.
        AppEventTracker.reportStage6();
        LaunchStatistics.INSTANCE.report(-2);
    }

    @JavascriptInterface
    public long getAppUserTime(JSONObject obj) {
        // Returned synchronously to the page as a long.
        return UserTimeTracker.getInstance().getUserTime();
    }

    /**
     * 读取剪切板文字
     *
     * @param obj obj
     * @throws JSONException e
     */
    @JavascriptInterface
    public void getClipboardText(final JSONObject obj, final CompletionHandler handler) throws JSONException {
        // Reads on the main thread and completes with the clipboard text under one key; if the
        // context is gone or the read throws, the callback is never completed.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JSONObject result = new JSONObject();
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clipboardManager.getText());
                    handler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void getLastPageInfo(final JSONObject obj, final CompletionHandler handler) {
        // Completes with the previous and current page names from ActivityStack, plus the
        // container's path id only when it is non-empty; a JSON failure still completes with
        // whatever was already added.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getLastPageName());
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getCurrentPageName());
                    WebContainer container = getContainer();
                    if (container != null && !TextUtils.isEmpty(container.getPathId())) {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), container.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject obj, final CompletionHandler handler) {
        // Does not answer here: the handler is wrapped in a JsCallback and posted on EventBus, so
        // completion is left to whichever subscriber receives that event.
        EventBus.getDefault().post(new JsCallback(handler));
    }

    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(JSONObject obj, final CompletionHandler handler) {
        // Completes at once with CocosJsApi's network type string; getNetworkState returns the
        // same value synchronously.
        handler.complete(CocosJsApi.getNetworkType());
    }

    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject obj) {
        // Returns the device parameters built by RequestHelper, with its flag set to true, as a
        // JSON string.
        return RequestHelper.buildDeviceParams(mContext, true).toString();
    }

    @JavascriptInterface
    public String getPushInfo(JSONObject obj) {
        // The push info string is parsed and reserialised so only valid JSON reaches the page;
        // null or unparsable input falls through to the decoded default.
        String pushInfo = RouterManager.getInstance().getPushService().getPushInfo();
        if (pushInfo != null) {
            try {
                return new JSONObject(pushInfo).toString();
            } catch (Exception e) {
            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 动态申请权限
     *
     * @param obj
     */
    @JavascriptInterface
    public void startPermissionRequest(JSONObject obj) {
        // new Handler() binds to the calling thread's looper, so the permission check is posted to
        // whichever thread made the bridge call; that thread needs a looper or the constructor
        // throws.
        Handler handler = new Handler();
        handler.post(() -> MustCheckPermissionActivity.checkPermission());
    }

    /**
     * 退出登录
     *
     * @param obj
     */
    @JavascriptInterface
    public void logout(JSONObject obj) {
        // Passes the container's activity to AdCoreFlags.logout, so the container must still exist
        // when this is called.
        com.telmeno.core.adcore.core.AdCoreFlags.logout(getContainer().getActivity());
    }

    /**
     * Null-safe route to the hosting activity: returns null when the container has been collected.
     */
    protected Activity getActivity() {
        WebContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    protected WebContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    /**
     * Returns null after destory, which nulls the reference, or once the view has been collected.
     */
    protected DWebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    /**
     * Names the file with the current time in milliseconds under StoragePaths.PICTURE_DIR, picks
     * PNG or JPEG from the URL's ending and appends the matching extension, then lets FileUtils
     * write it. The same timestamp string is also passed as a separate argument. Returns silently
     * when the context has been cleared.
     */
    private void saveImageToGallery(Bitmap bmp, String url, boolean showToast) {
        if (mContext == null) {
            return;
        }
        String now = System.currentTimeMillis() + "";
        String name = StoragePaths.PICTURE_DIR + File.separator + now;
        Bitmap.CompressFormat compressFormat;
        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            name += StringDecoder.decode(new byte[]{}, new byte[]{});
            compressFormat = Bitmap.CompressFormat.PNG;
        } else {
            name += StringDecoder.decode(new byte[]{}, new byte[]{});
            compressFormat = Bitmap.CompressFormat.JPEG;
        }
        FileUtils.saveBitmapToGallery(mContext, bmp, showToast, name, now, compressFormat);
    }

    @JavascriptInterface
    public void saveBase64Picture(final JSONObject obj, final CompletionHandler handler) throws JSONException {
        // Decoding and saving run on TaskExecutor rather than on the calling thread. A finished
        // save completes with status 1 and any exception with status 2; an empty string or a
        // cleared context completes nothing.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String base64 = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                JSONObject result = new JSONObject();
                if (!TextUtils.isEmpty(base64)) {
                    try {
                        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // Saved without a toast; the page learns the outcome from the status sent
                        // next.
                        saveImageToGallery(bitmap, "", false);
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        handler.complete(result.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            handler.complete(result.toString());
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void savePicture(final JSONObject obj) throws JSONException {
        // Loads the URL with Glide as a Bitmap and saves it with a toast inside onResourceReady,
        // so a failed load saves nothing; no result is ever sent back to the page. An empty URL or
        // cleared context is ignored.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String url = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super
                                        Bitmap> transition) {
                                    saveImageToGallery(resource, url, true);
                                }
                            });
                }
            }
        }, false);

    }

    @JavascriptInterface
    public void setActionButtons(final JSONObject obj) throws JSONException {
        // Passes the whole argument, serialised, to the container on the main thread.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.setActionButtons(obj.toString());
                }
            }
        }, false);
    }

    /**
     * 获取当前通知开关状态
     *
     * @param obj
     * @throws JSONException
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject obj, CompletionHandler handler) throws JSONException {
        // Completes the page first with 1 or 0, then tracks the same state as a boolean with
        // SensorsData; for example, enabled notifications send 1 to the page and true to the
        // tracker.
        JSONObject data = new JSONObject();
        int enabled = SystemUtils.isNotificationEnabled(mContext) ? 1 : 0;

        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        handler.complete(data.toString());

        JSONObject trackData = new JSONObject();
        try {
            trackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled == 1);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), trackData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void updateCoveredTitleBar(JSONObject obj, CompletionHandler handler) throws JSONException {
        // Lets the container update its covered action bar from the argument, then completes with
        // two heights converted from pixels to dp: DeviceInfo's internal dimension height and the
        // common action bar height resource. A null argument or a destroyed instance completes
        // nothing.
        if (obj == null) {
            return;
        }
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                WebContainer container = getContainer();
                if (container != null) {
                    container.updateCoveredActionBar(obj);
                }
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(DeviceInfo.getInternalDimenHeight(mContext)));
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(mContext.getResources().getDimensionPixelSize(com.syvetor.business.R.dimen.business_common_actionbar_height)));
                    handler.complete(data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);

    }

    /**
     * 加载loading
     *
     * @param obj
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject obj) throws JSONException {
        // Delegates to the container on the main thread; nothing happens once the container is
        // gone. The hide, show page and hide page methods below follow the same pattern.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 取消loading
     *
     * @param obj
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject obj) throws JSONException {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject obj) throws JSONException {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject obj) throws JSONException {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 监听输入法高度
     *
     * @param handler
     */
    @JavascriptInterface
    public void onInputHeight(JSONObject obj, CompletionHandler handler) {
        // Only the latest handler is kept, so a second call replaces the first without completing
        // it. Each height SoftInputHelper reports is sent as progress data in dp between two
        // decoded strings.
        inputHeightHandler = handler;
        SoftInputHelper.observeSoftInput(getActivity(), height -> {
            if (inputHeightHandler != null) {
                inputHeightHandler.setProgressData(StringDecoder.decode(new byte[]{}, new byte[]{}) + ScreenUtils2.pxToDp(height) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 隐藏底部导航栏
                Activity activity = getActivity();
                // When the reported height is 0 the navigation bar is hidden as well.
                if (height == 0) {
                    BarUtils.setNavBarVisibility(activity, false);
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject obj) {
        // Stops observing the activity's window, then completes the stored handler once with the
        // current keyboard height and clears it; an activity must exist because its window is read
        // directly.
        SoftInputHelper.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            inputHeightHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + SoftInputHelper.calculateKeyboardHeight(getActivity().getWindow()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    /**
     * 加密串
     *
     * @param obj
     */
    @JavascriptInterface
    public String et(final JSONObject obj) {
        // Encrypts one field with AesCipher, using the logged-in user's key and a second field as
        // the third argument. A missing field, a missing user, an empty key or a cipher exception
        // all return an empty string, so the page cannot tell a failure from an empty result.
        String params = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String ip = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(params) || TextUtils.isEmpty(ip)) {
            return "";
        }
        UserInfoBean userInfoBean = RouterManager.getInstance().getAccountService().getUserInfo();
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.key)) {
            return "";
        }
        try {
            return AesCipher.encrypt(params, userInfoBean.key, ip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解密串
     *
     * @param obj
     */
    @JavascriptInterface
    public String dt(final JSONObject obj) {
        // Mirror of et using AesCipher.decrypt with the same inputs and the same empty-string
        // result on any failure.
        String params = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String ip = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(params) || TextUtils.isEmpty(ip)) {
            return "";
        }
        UserInfoBean userInfoBean = RouterManager.getInstance().getAccountService().getUserInfo();
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.key)) {
            return "";
        }
        try {
            return AesCipher.decrypt(params, userInfoBean.key, ip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 加密串
     *
     * @param obj
     */
    @JavascriptInterface
    public String a(final JSONObject obj) {
        // Passes one field through GZEncodeUtils.aEn3; b applies aDe3 to the same field.
        String params = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return GZEncodeUtils.aEn3(params);
    }

    /**
     * 解密串
     *
     * @param obj
     */
    @JavascriptInterface
    public String b(final JSONObject obj) {
        String params = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return GZEncodeUtils.aDe3(params);
    }

    /**
     * 计算value字段内容
     *
     * @param obj
     */
    @JavascriptInterface
    public String value(final JSONObject obj) {
        // Lowercases the input, wraps it between two decoded strings, hashes it with HashUtils and
        // lowercases the hash; for example, inputs "ABC" and "abc" give the same result because of
        // the first step.
        String params = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        params = StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{});
        return HashUtils.hashString(params).toLowerCase();
    }

    /**
     * 加密参数
     *
     * @param obj
     */
    @Override
    @JavascriptInterface
    public String saveDateForCompress(final JSONObject obj) {
        // Delegates to CocosJsApi.encodeParams with the whole argument object.
        return CocosJsApi.encodeParams(obj);
    }

    /**
     * 获取StatusBarHeight
     *
     * @param obj
     */
    @JavascriptInterface
    public void getStatusBarHeight(JSONObject obj, CompletionHandler handler) {
        // Completes with the status bar height from BarUtils in pixels, without the dp conversion
        // that notchHeight applies.
        int h = BarUtils.getStatusBarHeight();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), h);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(data.toString());
    }

    @JavascriptInterface
    public void zxggzt(JSONObject obj, final CompletionHandler handler) {
        // Loads StatisticsStore data on the task executor and completes with it under one key, so
        // the bridge call returns before the load finishes.
        TaskExecutor.getInstance().submit(() -> {
            String data = StatisticsStore.loadData();
            JSONObject result = new JSONObject();
            try {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
        });

    }

    @Override
    @JavascriptInterface
    public void vibrate(final JSONObject obj) {
        // Vibration and toast calls below pass the argument straight to CocosJsApi.
        CocosJsApi.vibrate(obj);
    }

    @Override
    @JavascriptInterface
    public void toast(final JSONObject obj) {
        CocosJsApi.showToast(obj);
    }

    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject obj) {
        return CocosJsApi.getNetworkType();
    }

    @Override
    @JavascriptInterface
    public void launch(final JSONObject obj) {
        // Navigates through CocosJsApi and closes the container only when navigation arrives, so a
        // failed navigation leaves the current page open.
        CocosJsApi.navigateRoute(obj, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebContainer container = getContainer();
                if (container != null) {
                    container.close();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject obj) {
        // The download methods below hand the argument, and the handler where given, straight to
        // CocosJsApi.
        CocosJsApi.startUpdate(obj);
    }

    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject obj, CompletionHandler handler) {
        CocosJsApi.checkDownloadedFiles(obj, handler);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject obj, CompletionHandler handler) {
        CocosJsApi.downloadFile(obj, handler);
    }

    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject obj, CompletionHandler handler) {
        // Calls CocosJsApi.checkAppPermission with the context, argument and handler.
        CocosJsApi.checkAppPermission(mContext, obj, handler);
    }

    @Override
    @JavascriptInterface
    public void enableOnBackpressed(final JSONObject obj) {
        if (obj == null) {
            return;
        }
        // A missing key reads as false, so an empty object turns back-press handling off; the flag
        // reaches the container on the main thread.
        final boolean allow = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(allow);
                }
            }
        }, false);

    }

    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(final JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Same rule as enableOnBackpressed: a missing key reads as false.
        final boolean allow = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(allow);
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public boolean isAppInstall(final JSONObject obj) {
        // Answered synchronously by CocosJsApi from the argument.
        return CocosJsApi.isAppInstalled(obj);
    }

    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject obj) {
        // Starts from CocosJsApi's window scale for the activity. Only when that is exactly 0 and
        // DefaultValues.NOTCH_BRAND starts with the decoded prefix does it fall back to the status
        // bar height in dp; otherwise the scale is returned unchanged.
        double scale = CocosJsApi.getWindowScale(getActivity());
        if (DefaultValues.NOTCH_BRAND.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && scale == 0) {
            scale = ScreenUtils2.pxToDp(BarUtils.getStatusBarHeight());
        }
        return scale;
    }

    @Override
    @JavascriptInterface
    public String getItem(final JSONObject obj) {
        // Storage bridge: getItem, setItem and removeItem each pass the argument to the matching
        // CocosJsApi store call.
        return CocosJsApi.getStoredValue(obj);
    }

    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject obj) {
        return CocosJsApi.saveStoredValue(obj);
    }

    @Override
    @JavascriptInterface
    public void removeItem(JSONObject obj) {
        CocosJsApi.removeStoredValue(obj);
    }

    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject obj, CompletionHandler handler) {
        // Calls CocosJsApi.clearCache with the context and handler; the argument is not read.
        CocosJsApi.clearCache(mContext, handler);
    }

    @JavascriptInterface
    public void enableLightStatusBar(JSONObject obj) {
        // Mirror of disableLightStatusBar, setting rather than clearing the light status bar.
        if (getActivity() == null) {
            return;
        }
        MainThreadRunner.postToMainThread(() -> {
            StatusBarUtils.setLightStatusBar(getActivity());
        });
    }

    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject obj) {
        // Read synchronously on the calling thread; the activity passed may be null.
        return StatusBarUtils.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject obj) throws JSONException {
        // Always returns an empty string.
        return "";
    }

    @Override
    @JavascriptInterface
    public String userInfo(JSONObject obj) {
        // Returns CocosJsApi's user info JSON string.
        return CocosJsApi.getUserInfoJson();
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject obj) {
        // Returns AdConfigManager's recorded flag.
        return AdConfigManager.getInstance().isRecordedFlag();
    }

    @JavascriptInterface
    public void launchApp(final JSONObject obj, final CompletionHandler handler) {
        // Always completes once: a null argument or an empty package name gives 0, otherwise
        // AppUtils2.launchApp's result maps true to 1 and false to 0.
        JSONObject data = new JSONObject();
        if (obj == null) {
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(data.toString());
            return;
        }
        String pkg = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(pkg)) {
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(data.toString());
            return;
        }

        boolean result = AppUtils2.launchApp(mContext, pkg);
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(data.toString());
    }

    /**
     * 加载loading
     *
     * @param obj
     */
    @Override
    @JavascriptInterface
    public void showLoading(JSONObject obj) {
        // Skipped when the container is gone; the dialog returned by CocosJsApi replaces the
        // stored one.
        if (getContainer() != null)
            loadingV2Dialog = CocosJsApi.showLoading(getContainer().getActivity(), loadingV2Dialog, obj);
    }

    /**
     * 取消loading
     *
     * @param obj
     */
    @Override
    @JavascriptInterface
    public void hideLoading(JSONObject obj) {
        // Dismisses the dialog last stored by showLoading, passing null when none was ever shown.
        CocosJsApi.dismissLoading(loadingV2Dialog);
    }

    /**
     * 启动授权
     *
     * @param handler 返回h5参数
     */
    @JavascriptInterface
    public void bind(final JSONObject obj, final CompletionHandler handler) {
        // Chooses an authorisation flow by the type field: the first type checks availability with
        // the context and runs weixinAuthorize, the second checks the primary app and runs
        // alipayAuthorize. An unavailable app completes with a decoded message and status 0. A
        // null argument or any other type completes nothing.
        if (obj == null) {
            return;
        }
        final String type = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!com.syvetor.business.utils.BusinessAppUtils.isAppAvailableForContext(mContext)) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
                return;
            }
            weixinAuthorize(mContext, handler);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!com.syvetor.business.utils.BusinessAppUtils.isPrimaryAppAvailable()) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
                return;
            }
            alipayAuthorize(mContext, handler);
        }
    }


    //支付宝登录授权
    private void alipayAuthorize(final Context mContext, final CompletionHandler handler) {
        // After a successful authorisation the bean is submitted through the main service, and
        // that submission's outcome completes the handler: status 1 on success, the error message
        // with status 0 on failure. Cancel, error and an exception thrown while submitting also
        // complete with status 0.
        RouterManager.getInstance().getAccountService().loginAlipay(mContext, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                try {
                    RouterManager.getInstance().getMainService().submitAlipayAuth(bean, result -> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                    }, e -> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        handler.complete(json.toString());
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    handler.complete(json.toString());
                }
            }

            @Override
            public void onCancel() {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }

            @Override
            public void onError(String message) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }
        });
    }

    //微信登陆授权
    private void weixinAuthorize(final Context mContext, final CompletionHandler handler) {
        // Same structure as alipayAuthorize: on login success the bean goes to requestGiftList,
        // whose result completes with 1 or with the error message and 0; cancel, error and
        // exceptions complete with 0.
        RouterManager.getInstance().getAccountService().loginWeixin(mContext, new WeixinLoginCallback() {
            @Override
            public void onSuccess(WeixinLoginBean bean) {
                try {
                    RouterManager.getInstance().getMainService().requestGiftList(bean, result -> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                    }, e -> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        handler.complete(json.toString());
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    handler.complete(json.toString());
                }
            }

            @Override
            public void onCancel() {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }

            @Override
            public void onError(String message) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }
        });
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject json) throws JSONException {
        if (json == null)
            return;
        // A missing key reads as false; the flag reaches the container on the main thread.
        final boolean enable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject json) throws JSONException {
        if (json == null)
            return;
        // Same rule as enableReloadWhenLogin: a missing key reads as false.
        final boolean enable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public boolean isSkipAd(JSONObject obj) {
        // Evaluates as natural channel OR (DebugFlags on AND the property parses as true), because
        // && binds tighter than ||. For example, a non-natural channel with DebugFlags off returns
        // false whatever the property says, and Boolean.parseBoolean treats anything but a
        // case-insensitive "true" as false.
        String channel = ChannelUtil.getChannel(com.syvetor.business.utils.BusinessAppUtils.getApplication());
        return TextUtils.equals(channel, DefaultValues.NATURAL_CHANNEL) || DebugFlags.isEnabled() &&
                Boolean.parseBoolean(PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject obj) {
        // Returns AdConfigManager's close-ad setting.
        return AdConfigManager.getInstance().isCloseAd();
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject obj) {
        // Both callbacks only log which of the install, open or no-app types was shown or clicked;
        // other types are ignored.
        com.telmeno.core.gdtcore.apk.GdtApkReminder.showOpenOrInstallAppDialog(new com.telmeno.core.gdtcore.apk.GdtApkDialogListener() {
            @Override
            public void onDialogShow(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDialogClick(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject obj) {
        // Resolves the activity from the stored context with ActivityUtils and passes it to the
        // main service.
        RouterManager.getInstance().getMainService().showPackageInfo(ActivityUtils.getActivityByContext(mContext));
    }

    @JavascriptInterface
    public void showSharePage(JSONObject obj) {
        // Builds a route URI by appending the serialised argument to a decoded prefix and
        // navigates to it with ARouter.
        String shareUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.toString();
        ARouter.getInstance().build(Uri.parse(shareUrl)).navigation();
    }

    @JavascriptInterface
    public void showAdDialog(final JSONObject adJson, final CompletionHandler callback) {
        // On the main thread and only while not destroyed: reuses or creates the shared
        // AdDialogView, attaches it to the current activity, parses the argument into an
        // AdDialogBean with fastjson and shows it. Each button click completes the callback with
        // the clicked status under one key; any exception is printed and leaves the callback
        // uncompleted.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.show(getActivity());
                    AdDialogBean bean = JSON.parseObject(adJson.toString(), AdDialogBean.class);
                    mAdDialogView.show(bean, new AdDialogView.ButtonClickListener() {
                        @Override
                        public void onButtonClick(String status) {
                            JSONObject data = new JSONObject();
                            try {
                                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callback.complete(data.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Logs the raw argument at error level before dispatching.
        AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.toString());
        FeedBannerAdManager adManager = mFeedAdDisplaySupport;
        // Offers the event to the banner manager first and then to the feed ad manager; the first
        // that returns true handles it, and a manager not yet created is skipped.
        if (adManager != null && adManager.trackPrepare(obj)) {
            return;
        }
        FeedAdManager startManagaer = mVideoAdSupport;
        if (startManagaer != null && startManagaer.trackPrepare(obj)) {
            return;
        }
    }

    @JavascriptInterface
    public void trackMGet(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Same dispatch order as trackMPrepare, using trackGet.
        AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.toString());
        FeedBannerAdManager adManager = mFeedAdDisplaySupport;
        if (adManager != null && adManager.trackGet(obj)) {
            return;
        }
        FeedAdManager startManagaer = mVideoAdSupport;
        if (startManagaer != null && startManagaer.trackGet(obj)) {
            return;
        }
    }

    /**
     * 设置场景SDK启动来源
     *
     * @param obj
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject obj) throws JSONException {
        // Records one field as the launch source through AdCoreFlags.recordLaunch.
        com.telmeno.core.adcore.core.AdCoreFlags.recordLaunch(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        // A missing key reads as false; the flag reaches the container on the main thread.
        final boolean enable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject json) throws JSONException {
        // Both pullToRefresh and onRefreshComplete delegate to the container on the main thread
        // and do nothing once it is gone.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);

    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject json) throws JSONException {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void reload(JSONObject json) throws JSONException {
        // Queues a reload of the container on the main thread.
        MainThreadRunner.postToMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject json) {
        // Any earlier listener is unregistered first so only one reaches the page.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // One object is shared by both callbacks; its single key is overwritten with true on
        // connect and false on disconnect before the object is sent to the page as a javascript
        // URL.
        JSONObject data = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The view is checked before use because getWebView returns null after destory.
                if (getWebView() != null) {
                    DWebView dWebView = getWebView();
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    dWebView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(dWebView, url);
                }
            }

            @Override
            public void onDisconnected() {
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView dWebView = getWebView();
                if (dWebView != null) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    dWebView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(dWebView, url);
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject json) {
        // Removes the listener stored by registerNetworkStatusChangedListener; destory does the
        // same.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * 展示loading
     *
     * @param id
     */
    @JavascriptInterface
    public void showCoverPageLoading(JSONObject id) {
        if (getActivity() == null) {
            return;
        }
        // Reads the style, pull-refresh and cache options, defaulting to a decoded style, true and
        // false.
        final String style = id.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean canPullRefresh = id.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        final boolean gemCache = id.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        // 多次调用本方法不能重复弹出两个窗口
        if (coverPageLoadingDialog != null) {
            // The dismissal is posted before the creation, so when the two run in posting order it
            // closes the old dialog, not the replacement.
            MainThreadRunner.postToMainThread(() -> coverPageLoadingDialog.dismiss());
        }

        MainThreadRunner.postToMainThread(() -> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), style, canPullRefresh, gemCache);
            coverPageLoadingDialog.show();
        });
    }


    /**
     * 隐藏loading
     *
     * @param id
     */
    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject id) {
        // Dismisses on the main thread but keeps the reference, so a later showCoverPageLoading
        // dismisses it again before showing a new one.
        if (coverPageLoadingDialog != null) {
            MainThreadRunner.postToMainThread(() -> coverPageLoadingDialog.dismiss());
        }
    }

}
