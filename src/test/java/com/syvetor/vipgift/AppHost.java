package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.pay.AppWXPayBean;
import com.syvetor.business.pay.WXPayHelper;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.syvetor.main.debug.DebugFloatingView;
import com.syvetor.vipgift.application.TestVipgiftApplication;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.support.api.AntiAddictionAPI;
import com.telmeno.core.support.api.VerifyRequest;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiRequestClient;
import unnamed.BasePresenter;
import unnamed.CoinManager;
import unnamed.CoinService;
import unnamed.ListPageView;
import unnamed.MessageEvent;
import unnamed.RefreshLayoutApi;
import unnamed.RewardAdLoader;
import unnamed.RouterManager;
import unnamed.UploadEvent;
import unnamed.WeixinLoginAdapter;
import unnamed.WeixinLoginBean;

import wendu.dsbridge.DWebView;

/**
 * The host's part of the start command: launches the app from its launcher intent (TestVipgiftApplication
 * has the server stand-in up, or down with -Dserver=down, and IpConfig's setting pointing at it), follows each
 * activity it starts, prints what a person sees on each screen and writes target/last-screen.png.
 * Run: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false [-Dserver=down] [-Dviews]
 * (the README lists the other -D options)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        EventBus.getDefault().register(UPLOADS);
        Activity current = launch();
        // After the activation the launcher polls the ecpm pref, then RewardAdLoader posts UploadEvent
        for (int i = 0; i < 5 && UPLOADS.count == 0; i++) {
            settle();
        }
        if (System.getProperty("relaunch") != null) {
            System.out.println("== host: the person opens the app again");
            current = launch();
        }
        current = jobs(current);
        current = web(current);
        current = networkStatisticsCrash(current);
        String position = System.getProperty("ad");
        if (position != null) {
            showAd(current, position);
        }
        String banner = System.getProperty("banner");
        if (banner != null) {
            bannerDialog(current, banner);
        }
        String account = System.getProperty("coins");
        if (account != null) {
            coins(account);
        }
        if (System.getProperty("views") != null) {
            views(current);
        }
        png(current, "target/last-screen.png");
    }

    /** Launches the app from its launcher intent and follows each activity it starts; returns the last one. */
    static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        for (int step = 0; step < 10; step++) {
            settle();
            show(current);
            if (agree()) {
                settle();
                show(current);
            }
            ShadowActivity.IntentForResult started = shadowOf(current).getNextStartedActivityForResult();
            shadowOf(current).getNextStartedActivity();
            if (started == null || started.intent.getComponent() == null) break;
            Intent next = started.intent;
            Activity previous = current;
            current = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (started.requestCode >= 0 && current.isFinishing()) {
                show(current);
                shadowOf(previous).receiveResult(next, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                current = previous;
            }
        }
        return current;
    }

    /**
     * The hosts' part for the network, statistics and crash jobs:
     * -Dapi=PATH [-Dargs=JSON]: the web page calls the server through native (its bridge's `c`, which hands the
     *   call to ApiRequestClient) and is told the answer;
     * -Dnetwork=off|on: the phone's network goes away or comes back, and Android broadcasts the change;
     * -Dwait=MINUTES: the person keeps the app open that long (the app's timers run: the session tracker, the
     *   5-minute heartbeat, the statistics cache's 15-second flush);
     * -Dcrash: a thread of the app throws and nothing catches it; prints the crash file the handler wrote.
     */
    static Activity networkStatisticsCrash(Activity current) throws Exception {
        String api = System.getProperty("api");
        if (api != null) {
            System.out.println("== host: the page calls " + api + " through native");
            ApiRequestClient.getInstance().request(RequestHelper.getBaseHost(true) + api, System.getProperty("args", "{}"),
                    response -> System.out.println("   the page hears: " + response),
                    error -> System.out.println("   the page hears an error: " + error));
            settle();
        }
        String network = System.getProperty("network");
        if (network != null) {
            System.out.println("== host: the network goes " + network);
            EventWatcher watcher = new EventWatcher();
            EventBus.getDefault().register(watcher);
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            shadowOf(connectivity).setActiveNetworkInfo("off".equals(network) ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            settle();
            EventBus.getDefault().unregister(watcher);
        }
        String wait = System.getProperty("wait");
        if (wait != null) {
            System.out.println("== host: the app stays open for " + wait + " minutes");
            for (int minute = 0; minute < Integer.parseInt(wait); minute++) {
                for (int quarter = 0; quarter < 4; quarter++) {
                    idle(15_000);
                    settle();
                }
            }
            show(current);
        }
        if (System.getProperty("crash") != null) {
            System.out.println("== host: a thread of the app throws and nothing catches it");
            File root = android.os.Environment.getExternalStorageDirectory();
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("nobody caught this");
            }, "app-worker");
            thread.start();
            thread.join();
            File[] files = root.getParentFile().listFiles((dir, name) -> name.startsWith(root.getName()) && !name.equals(root.getName()));
            for (File file : files == null ? new File[0] : files) {
                System.out.println("   crash file " + file + " (" + file.length() + " bytes)");
            }
        }
        return current;
    }

    /** Prints the network events that NetWorkChangeBroadcastReceiver posts. */
    public static class EventWatcher {
        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onMessage(MessageEvent event) throws Exception {
            Field what = event.getClass().getSuperclass().getDeclaredField("what");
            what.setAccessible(true);
            System.out.println("   EventBus: MessageEvent(" + what.get(event) + ")");
        }
    }



    /**
     * -Dviews: what the web container and the page's bridge calls (areas not in the build yet) put on the main page.
     * The page declares a refresh list (attributes, then inflated) and shows it through ListPageView and a
     * BasePresenter; its list request fails a second later (no server serves a list yet). A finger pulls the list
     * down and lets go (target/refreshing.png), then taps the error view's retry; a video ad's tip comes up for its
     * phase, then the reward dialog (with a banner ad position), whose close shows after its countdown.
     */
    private static void views(Activity activity) throws Exception {
        VipgiftRefreshRecyclerView list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        BasePresenter<?, String> presenter = presenter(listPage(list, activity.findViewById(com.syvetor.main.R.id.main_web_container)));
        list.setOnVipgiftRefreshListener(layout -> presenter.refresh());
        list.setOnMultiPurposeListener(new InternalAbstract(activity, null, 0) {
            @Override
            public void onStateChanged(@NonNull RefreshLayoutApi layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                System.out.println("   refresh state: " + newState);
            }
        });
        settle();
        System.out.println("   (pulls the list down and lets go)");
        pull(list, 400);
        idle(400);
        png(activity, "target/refreshing.png");
        idle(1500);
        show(activity);
        System.out.println("   (taps retry)");
        list.findViewById(com.syvetor.business.R.id.btn_refresh).performClick();
        show(activity);
        idle(1500);
        show(activity);
        AdTipView tip = new AdTipView(activity);
        tip.updateTips("1", "看完视频可领取奖励", "");
        tip.delayShowTip("1");
        idle(200);
        show(activity);
        AdDialogView dialog = new AdDialogView(activity);
        dialog.show(activity);
        dialog.show(JSON.parseObject("{\"title\":\"恭喜获得金币\",\"addGold\":100,\"currentGold\":1000,"
                + "\"currentGoldToMoney\":\"0.10\",\"btnTopText\":\"领取奖励\",\"btnTopColor\":\"#FF6A00\","
                + "\"btnTopTagText\":\"翻倍\",\"btnBottomText\":\"放弃奖励\",\"adPosition\":\"1\",\"canClose\":1,"
                + "\"delayCloseSecond\":3}", AdDialogBean.class), text -> System.out.println("   (the page hears: " + text + ")"));
        idle(200);
        settle();
        show(activity);
        idle(3000);
        show(activity);
    }

    /** A page's refresh list as its layout declares it (inflated into parent), with an adapter, shown through ListPageView. */
    public static ListPageView<String, BaseViewHolder, BaseQuickAdapter<String, BaseViewHolder>> listPage(VipgiftRefreshRecyclerView list, ViewGroup parent) {
        list.onFinishInflate();
        parent.addView(list);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                ((TextView) holder.itemView).setText(item);
            }
        };
        list.setAdapter(adapter);
        ListPageView<String, BaseViewHolder, BaseQuickAdapter<String, BaseViewHolder>> page = new ListPageView<>();
        page.setAdapter(adapter);
        page.setRefreshView(list);
        return page;
    }

    /** A finger on view moves down by distance and lets go. */
    public static void pull(View view, int distance) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 100; y <= 100 + distance; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    /** The page's presenter: its list request fails a second later (no server serves a list yet). */
    public static BasePresenter<ListPageView<String, BaseViewHolder, BaseQuickAdapter<String, BaseViewHolder>>, String> presenter(
            ListPageView<String, BaseViewHolder, BaseQuickAdapter<String, BaseViewHolder>> page) {
        return new BasePresenter<ListPageView<String, BaseViewHolder, BaseQuickAdapter<String, BaseViewHolder>>, String>(page) {
            @Override
            public void loadData() {
                System.out.println("   (the page requests its list)");
                new Handler(Looper.getMainLooper()).postDelayed(() -> postError(""), 1000);
            }
        };
    }

    /** Lets the clock run on: animations and delayed replies on the main looper, and what falls due on the app's own threads. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    /**
     * -Dad=position: the app loads the position's reward ad the way its own code does (RewardAdLoader, which
     * uploads the loaded ad's ecpm and posts UploadEvent), then the host shows it, as the page's show call would.
     */
    private static void showAd(Activity activity, String position) throws Exception {
        int uploads = UPLOADS.count;
        System.out.println("== ad position " + position + ": RewardAdLoader.loadAd");
        RewardAdLoader.getInstance().loadAd(position);
        for (int i = 0; i < 20 && UPLOADS.count == uploads; i++) {
            settle();
        }
        List<String> received = TestVipgiftApplication.server.ecpmUploads();
        if (!received.isEmpty()) {
            System.out.println("   (the server got the ecpm upload, payload " + received.get(received.size() - 1) + ")");
        }
        AdWorker worker = RewardAdLoader.getInstance().adWorker;
        AdLoader loader = worker != null ? worker.getLoader() : null;
        if (loader == null) {
            System.out.println("   no ad loaded");
        } else {
            System.out.println("   loaded: " + loader.getClass().getSimpleName() + " (" + loader.getSource().getClass().getSimpleName()
                    + ", code id " + loader.getPositionId() + ", ecpm " + loader.getEcpmByProperty() + ")");
            System.out.println("   (shows it)");
            worker.setAdListener(new PrintingListener());
            worker.show(activity);
            settle();
            show(activity);
            for (int i = 0; i < 5; i++) {
                settle();
            }
            show(activity);
        }
    }

    /**
     * -Dbanner=position: the page's bridge opens the app's reward dialog (AdDialogView) with that banner
     * position; the dialog loads it through the core and shows it in its banner container.
     */
    private static void bannerDialog(Activity activity, String position) throws Exception {
        System.out.println("== host: the page opens the reward dialog with banner position " + position);
        AdDialogView dialog = new AdDialogView(activity);
        dialog.show(activity);
        dialog.show(JSON.parseObject("{\"title\":\"恭喜获得金币\",\"adPosition\":\"" + position + "\"}", AdDialogBean.class),
                text -> System.out.println("   (the page hears: " + text + ")"));
        settle();
        settle();
        show(activity);
    }

    /**
     * -Dcoins=ACCOUNT: the page asks the SDK's coin service (as its bridge would) for the account's coins, then to add
     * 100 coins for the task of the ad that -Dad showed (none without it), then for the coins again.
     */
    private static void coins(String account) throws Exception {
        AdWorker worker = RewardAdLoader.getInstance().adWorker;
        String taskId = worker != null && worker.getLoader() != null ? worker.getLoader().getSessionId() : null;
        CoinService coins = CoinManager.getInstance();
        CallBackErrorListener error = resp -> System.out.println("   coins result: error " + resp.getStateCode());
        System.out.println("== host: the page asks for the coins of " + account);
        coins.requestUserCoin(account, info -> System.out.println("   coins result: " + JSON.toJSONString(info)), error);
        settle();
        System.out.println("== host: the page asks to add 100 coins to " + account + " for the ad task " + taskId);
        coins.requestOperateCoinWithAd(account, 1, 100.0, taskId, info -> System.out.println("   coins result: " + JSON.toJSONString(info)), error);
        settle();
        System.out.println("== host: the page asks for the coins of " + account);
        coins.requestUserCoin(account, info -> System.out.println("   coins result: " + JSON.toJSONString(info)), error);
        settle();
    }

    /** Prints each ad callback as it comes. */
    static class PrintingListener implements IAdListener2 {
        private static void print(String callback) {
            System.out.println("   callback: " + callback);
        }

        @Override public void onAdLoaded() { print("onAdLoaded"); }
        @Override public void onAdFailed(String msg) { print("onAdFailed " + msg); }
        @Override public void onAdShowed() { print("onAdShowed"); }
        @Override public void onAdShowFailed() { print("onAdShowFailed"); }
        @Override public void onAdShowFailed(ErrorInfo errorInfo) { print("onAdShowFailed " + errorInfo.getCode() + " " + errorInfo.getMessage()); }
        @Override public void onAdClicked() { print("onAdClicked"); }
        @Override public void onAdClosed() { print("onAdClosed"); }
        @Override public void onRewardFinish() { print("onRewardFinish"); }
        @Override public void onStimulateSuccess() { print("onStimulateSuccess"); }
        @Override public void onStimulateFail(ErrorInfo errorInfo) { print("onStimulateFail"); }
        @Override public void onAdExtraReward(ExtraRewardInfo rewardInfo) { print("onAdExtraReward"); }
        @Override public void onVideoFinish() { print("onVideoFinish"); }
        @Override public void onSkippedVideo() { print("onSkippedVideo"); }
    }

    private static final UploadWatcher UPLOADS = new UploadWatcher();

    /** Prints each UploadEvent that RewardAdLoader posts when its load and upload end. */
    public static class UploadWatcher {
        int count;

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onUpload(UploadEvent event) {
            count++;
            System.out.println("   (the app posts UploadEvent(upLoadSuccess=" + event.isUpLoadSuccess() + "))");
        }
    }

    /**
     * The host's part of the jobs after the start, each asked for with a -D option (the README lists them):
     * -Droute=PATH [-Dextra=VALUE]: a caller in the app (the web page's bridge, a scene-ad link) opens the
     *   ARouter route with its parameter; -Dtap=ID: the person taps that view on the screen it opens;
     * -Duser=cancel: the person in the outside app (WeChat, QQ, Weibo through Umeng; Alipay) cancels a share or
     *   a sign-in instead of completing it;
     * -Dlogin=weixin|alipay: the web page asks the account service to sign in (as its bridge does) and is told
     *   the result;
     * -DcheckAccess: the game asks anti-addiction whether the player may go on (AntiAddictionAPI.checkAccess)
     *   and is told the result;
     * -Dwxpay=cancel|fail: with WeChat on the phone, the page pays an order through WXPayHelper.pay; WeChat
     *   answers (the person cancels, or the payment fails) as WeChat does: through the OpenSDK's own channel to
     *   the app's WXPayEntryActivity, which hands it to the waiting callback. Never "paid".
     * -Dpush=JSON: the push service delivers a message ({"title", "content", "titleNew", "contentNew", "style",
     *   "icon", "voice"}) to the app's IPushService, with a tap that opens the app; prints the notification and
     *   writes target/notification.png of its layout.
     */
    static Activity jobs(Activity current) throws Exception {
        boolean cancels = "cancel".equals(System.getProperty("user"));
        UMShareAPI.setUserCancels(cancels);
        AuthTask.setUserCancels(cancels);
        String route = System.getProperty("route");
        if (route != null) {
            System.out.println("== host: opens route " + route);
            ARouter.getInstance().build(route)
                    .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), System.getProperty("extra", ""))
                    .navigation(current);
            current = follow(current);
        }
        String wxpay = System.getProperty("wxpay");
        if (wxpay != null) {
            boolean cancel = "cancel".equals(wxpay);
            installWeChat();
            System.out.println("== host: the page pays an order with WeChat (WXPayHelper.pay); WeChat is on the phone");
            WXPayHelper.pay(current, order(), result -> System.out.println("   pay result: " + result.first + " " + result.second));
            System.out.println("   WeChat is asked: " + shadowOf(current).getNextStartedActivity());
            System.out.println("== host (WeChat): " + (cancel ? "the person cancels" : "the payment fails"));
            Intent answer = weChatPayAnswer(cancel ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_COMM,
                    cancel ? "cancelled by the user" : "payment failed");
            current = Robolectric.buildActivity(Class.forName(answer.getComponent().getClassName()).asSubclass(Activity.class), answer).setup().get();
            settle();
            show(current);
        }
        String login = System.getProperty("login");
        if (login != null) {
            System.out.println("== host: the page asks the account service to sign in with " + login);
            IAccountService account = RouterManager.getInstance().getAccountService();
            if ("alipay".equals(login)) {
                account.loginAlipay(current, new AlipayAuthCallback() {
                    public void onSuccess(AlipayAuthBean bean) { System.out.println("   sign-in result: authorized"); }
                    public void onCancel() { System.out.println("   sign-in result: cancelled"); }
                    public void onError(String message) { System.out.println("   sign-in result: error " + message); }
                });
            } else {
                account.loginWeixin(current, new WeixinLoginAdapter() {
                    public void onSuccess(WeixinLoginBean bean) { System.out.println("   sign-in result: signed in"); }
                    public void onCancel() { System.out.println("   sign-in result: cancelled"); }
                    public void onError(String message) { System.out.println("   sign-in result: error " + message); }
                });
            }
            settle();
            show(current);
        }
        if (System.getProperty("checkAccess") != null) {
            System.out.println("== host: the game asks anti-addiction for access");
            boolean allowed = AntiAddictionAPI.getInstance().checkAccess(new VerifyRequest() {
                public void onLoginSuccess(GameAccountLoginResponse response) { System.out.println("   anti-addiction: logged in"); }
                public void onLoginFailed(String message) { System.out.println("   anti-addiction: login failed " + message); }
                public void onVerified() { System.out.println("   anti-addiction: verified"); }
                public void onTrackingStarted() { System.out.println("   anti-addiction: play time tracked"); }
                public void onCancel() { System.out.println("   anti-addiction: cancelled"); }
                public void onClose() { System.out.println("   anti-addiction: closed"); }
            });
            System.out.println("   checkAccess: " + allowed);
            settle();
            show(current);
        }
        String push = System.getProperty("push");
        if (push != null) {
            JSONObject message = new JSONObject(push);
            System.out.println("== host: the push service delivers " + message);
            Application app = RuntimeEnvironment.getApplication();
            PendingIntent tap = PendingIntent.getActivity(app, 0,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            RouterManager.getInstance().getPushService().showNotification(app, 1, tap, message.optString("title"),
                    message.optString("content"), message.optString("titleNew"), message.optString("contentNew"),
                    message.optInt("style"), message.optString("icon"), message.optString("voice"));
            settle();
            notifications();
        }
        String tap = System.getProperty("tap");
        if (tap != null) {
            System.out.println("   (taps " + tap + ")");
            current.findViewById(current.getResources().getIdentifier(tap, "id", current.getPackageName())).performClick();
            settle();
            show(current);
        }
        return current;
    }

    /**
     * The hosts of the web and game pages, each asked for with a -D option (the README lists them):
     * -Dpage=loaded|fail: the WebView engine finishes loading the screen's page, or fails to (the page's web view
     *   client hears the error first);
     * -Djs=NAME[,NAME…] -Dargs=JSON: the page's JavaScript calls each NAME, in turn, on the screen's JS bridge (DSBridge's _dsbridge.call,
     *   with a callback for a method that answers later); prints the reply and what the page is handed back;
     * -Dcocos=NAME -Dargs=JSON: the game's JavaScript calls CocosBridgeHandle.call(NAME, JSON, callback id), as the
     *   engine's reflection does; prints the reply (what the game is handed through evaluateScript is printed by
     *   the engine stand-in);
     * -Ddebug=ad|check: the person taps the debug build's entry on the main page, then the ad screen or the SDK check.
     */
    static Activity web(Activity current) throws Exception {
        String load = System.getProperty("page");
        if (load != null) {
            WebView view = find(current.getWindow().getDecorView(), WebView.class);
            System.out.println("== host (web engine): the page " + ("fail".equals(load) ? "fails to load" : "loads"));
            if ("fail".equals(load)) {
                shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_CONNECTION_REFUSED", view.getUrl());
            }
            shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
            shadowOf(view).getWebViewClient().onPageFinished(view, view.getUrl());
            settle();
            show(current);
        }
        String js = System.getProperty("js");
        // a page from the app's server names that server as SERVER/ in its arguments (the app's own setting for it)
        String args = System.getProperty("args", "{}").replace("SERVER/", RequestHelper.getBaseHost(true));
        for (String name : js == null ? new String[0] : js.split(",")) {
            DWebView view = find(current.getWindow().getDecorView(), DWebView.class);
            DWebView bridge = (DWebView) shadowOf(view).getJavascriptInterface(DWebView.BRIDGE_NAME);
            System.out.println("== host (page script): _dsbridge.call(\"" + name + "\", " + args + ")");
            String reply = bridge.call(name, new JSONObject().put("data", new JSONObject(args)).put("callback", "onReply").toString());
            System.out.println("   returns: \"" + reply + "\"");
            for (int i = 0; i < 3; i++) {
                settle();
            }
            System.out.println("   the page is handed: " + shadowOf(view).getLastEvaluatedJavascript());
            System.out.println("   the page loads: " + shadowOf(view).getLastLoadedUrl());
            show(current);
            notifications();
        }
        if (System.getProperty("tapNotification") != null) {
            Application app = RuntimeEnvironment.getApplication();
            List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
            System.out.println("   (taps the notification)");
            posted.get(posted.size() - 1).contentIntent.send();
            settle();
            System.out.println("   starts: " + shadowOf(app).getNextStartedActivity());
        }
        String cocos = System.getProperty("cocos");
        if (cocos != null) {
            System.out.println("== host (game engine): CocosBridgeHandle.call(\"" + cocos + "\", " + args + ", \"1\")");
            System.out.println("   returns: \"" + CocosBridgeHandle.call(cocos, args, "1") + "\"");
            for (int i = 0; i < 3; i++) {
                settle();
            }
            show(current);
        }
        String debug = System.getProperty("debug");
        if (debug != null) {
            System.out.println("   (taps 调试, then " + debug + ")");
            find(current.getWindow().getDecorView(), DebugFloatingView.class).performClick();
            android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            menu.getListView().performItemClick(null, "ad".equals(debug) ? 0 : 1, 0);
            settle();
            current = follow(current);
            if ("ad".equals(debug)) {
                idle(10000);
                settle();
                show(current);
            }
        }
        return current;
    }

    /** dp in pixels on the host's screen. */
    public static int dp(int dp) {
        return Math.round(dp * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
    }

    /** The first view of that type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** WeChat on the phone: its package, with the OpenSDK version and the pay page that its metadata gives the SDK. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayPage");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** An order of the app's server, as the page hands it on to pay with WeChat. */
    public static AppWXPayBean order() {
        AppWXPayBean order = new AppWXPayBean();
        order.appId = "wx-app";
        order.partnerId = "partner-1";
        order.prepayId = "prepay-" + System.currentTimeMillis();
        order.packageStr = "Sign=WXPay";
        order.nonceStr = Long.toHexString(System.nanoTime());
        order.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        order.sign = "signed-by-the-server";
        return order;
    }

    /**
     * WeChat's answer to a pay request, sent as WeChat sends it: the OpenSDK's own channel to the app's
     * <package>.wxapi.WXPayEntryActivity, with the response's bundle and WeChat's token. Returns the intent.
     */
    public static Intent weChatPayAnswer(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity that the current one started, if any (through the application too), and shows it. */
    static Activity follow(Activity current) throws Exception {
        for (int step = 0; step < 10; step++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            show(current);
        }
        return current;
    }

    /** Prints what the notification shade shows and writes target/notification.png of the last one's layout. */
    static void notifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View last = null;
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            RemoteViews views = n.contentView != null ? n.contentView
                    : Notification.Builder.recoverBuilder(app, n).createContentView();
            System.out.println("== notification (channel " + n.getChannelId() + ")");
            last = views.apply(app, new FrameLayout(app));
            texts(last, "   ");
        }
        if (last != null) {
            FrameLayout shade = new FrameLayout(app);
            shade.setBackgroundColor(Color.WHITE);
            shade.addView(last);
            shade.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            shade.layout(0, 0, shade.getMeasuredWidth(), shade.getMeasuredHeight());
            write(shade, new File("target/notification.png"));
        }
    }

    /** Lets the main looper and the app's background work run until nothing is left for a moment. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A person agrees to an agreement dialog: taps its positive button. */
    static boolean agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof android.app.AlertDialog) || !dialog.isShowing()) return false;
        System.out.println("   (taps " + ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText() + ")");
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return true;
    }

    static void show(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        texts(activity.getWindow().getDecorView(), "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + dialog.getClass().getName());
            texts(dialog.getWindow().getDecorView(), "     ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            View view = ShadowToast.getLatestToast().getView();
            System.out.println("   toast shown: \"" + (view == null ? ShadowToast.getTextOfLatestToast() : firstText(view)) + "\"");
        }
    }

    private static CharSequence firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static int toasts;

    private static void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView) {
            System.out.println(indent + view.getClass().getSimpleName() + " (a web page)");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    private static void png(Activity activity, String path) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        write(root, new File(path));
    }

    private static void write(View root, File out) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== " + out.getName() + " written to " + out.getAbsolutePath());
    }
}
