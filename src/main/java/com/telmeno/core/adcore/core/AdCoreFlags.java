/*
 * Static entry point shared by the SDK: init stores the Application and parameters, hooks
 * statistics filtering and activity lifecycle tracking, and starts device ids, after which the
 * getters serve context, parameters, channel and device values. It also tracks the foreground
 * activity and delegates WeChat and Alipay login to the app's account service, translating the
 * results. It stores the privacy choice in shared preferences, asking while no choice is stored,
 * and routes scene launches and logout. getApplication, getContext, getParams and getAppId return
 * null before init.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.channel.library.ChannelReader;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.DebugFlags;
import unnamed.DeviceIdManager;
import unnamed.SessionTracker;
import unnamed.StatCacheReporter;
import unnamed.StatsSupportFactory;
import unnamed.WeixinLoginBean;
import unnamed.WeixinLoginCallback;

/**
 * SDK 入口：初始化参数、全局上下文、隐私协议、设备激活
 */
public class AdCoreFlags {

    /**
     * Log tag used by recordLaunch and launch.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PRIVACY_PREFS = "privacy_agreement";
    private static final String PRIVACY_KEY = "status";
    private static final String SCENE_LAUNCH_PATH = "/business/scenead/SceneADLaunch";

    /** 隐私协议弹窗结果 */
    private static final int PRIVACY_REFUSE = 0;
    /**
     * Values stored under PRIVACY_KEY; PRIVACY_CLOSE is only reported to the callback and never
     * saved.
     */
    private static final int PRIVACY_AGREE = 1;
    private static final int PRIVACY_CLOSE = 2;

    private static Application application;
    private static SdkParams params;
    /**
     * One shared MdidInfo for the process; setCdid mutates it in place, so getCommonParamValue
     * sees the change.
     */
    private static final MdidInfo deviceParams = new MdidInfo();
    /**
     * Weak reference, so holding the top activity does not keep a finished activity alive.
     */
    private static WeakReference<Activity> topActivity;
    private static String launchSource;
    private static String userId;
    private static String configValue;
    /** 本次启动的会话 id，随统计事件上报 */
    private static final String sessionId = UUID.randomUUID().toString();

    /**
     * 在 Application.onCreate 中调用
     */
    public static void init(Application app, SdkParams sdkParams) {
        application = app;
        params = sdkParams;
        StatCacheReporter.getInstance(app).attachFilter(new StatsSupportFactory().createSupport());
        // 从启动页开始统计使用时长
        final SessionTracker sessionTracker = new SessionTracker(sdkParams.getLaunchActivityClass().getCanonicalName());
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts started minus stopped activities, so it reaches 0 when the last visible
            // activity stops.
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented before the tracker call, so the first started activity is reported
                // with count 1.
                startedCount++;
                sessionTracker.onActivityForeground(activity, startedCount);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The most recently resumed activity becomes the top activity.
                topActivity = new WeakReference<>(activity);
                sessionTracker.onActivityVisible(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decremented before the tracker call, so stopping the last activity reports 0.
                startedCount--;
                sessionTracker.onActivityStopped(activity, startedCount);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the current top, so destroying a
                // background activity keeps the reference.
                if (topActivity != null && topActivity.get() == activity) {
                    topActivity = null;
                }
            }
        });
        // Device ids are initialized last, after application and params are set.
        DeviceIdManager.getInstance().init(app, sdkParams);
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static SdkParams getParams() {
        return params;
    }

    /**
     * 安装包的渠道号
     */
    public static String getChannel() {
        return ChannelReader.getChannel(application);
    }

    /**
     * 设备参数（oaid、cdid），随统计上报
     */
    public static String getCommonParamValue() {
        // Joins oaid and cdid with "|"; string concatenation turns a null value into the text
        // null, so oaid "a1" with a null cdid gives "a1|null".
        return deviceParams.getOaid() + "|" + deviceParams.getCdid();
    }

    /**
     * 应用在广告平台的 id
     */
    public static String getAppId() {
        // Null until init has stored params.
        return params != null ? params.getAppId() : null;
    }

    /**
     * 设备标识参数
     */
    public static MdidInfo getDeviceParams() {
        return deviceParams;
    }

    public static void setCdid(String cdid) {
        deviceParams.cdid = cdid;
    }

    /**
     * 当前前台的 Activity，没有时为 null
     */
    public static Activity getTopActivity() {
        // Null before any activity has resumed, after the top one is destroyed, or once the
        // referenced activity has been collected.
        return topActivity != null ? topActivity.get() : null;
    }

    /**
     * 当前登录用户的 id（退出登录时为空）
     */
    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * 场景广告配置下发的用户配置
     */
    public static void setConfigValue(String value) {
        configValue = value;
    }

    /**
     * 微信授权（如提现前绑定微信）：由应用的账号服务登录微信，结果按微信的错误码告诉 callback
     */
    public static void loginWeixin(Context context, IWxCallback callback) {
        // Maps the account service outcome to WeChat error codes: success to ERR_OK, cancel to
        // ERR_USER_CANCEL and any error to ERR_AUTH_DENIED, dropping the error message.
        ServiceManager.getService(IAccountService.class).loginWeixin(context, new WeixinLoginCallback() {
            @Override
            public void onSuccess(WeixinLoginBean weixinLoginBean) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(BaseResp.ErrCode.ERR_OK));
            }

            @Override
            public void onCancel() {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(BaseResp.ErrCode.ERR_USER_CANCEL));
            }

            @Override
            public void onError(String errorMsg) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(BaseResp.ErrCode.ERR_AUTH_DENIED));
            }
        });
    }

    /**
     * 支付宝授权（如提现前绑定支付宝）：由应用的账号服务登录支付宝
     */
    public static void loginAlipay(Activity activity, IAliCallback callback) {
        // Success passes the auth bean through; cancel reports a failure with a fixed message, and
        // an error forwards its own message.
        ServiceManager.getService(IAccountService.class).loginAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                callback.onLoginSuccessful(bean);
            }

            @Override
            public void onCancel() {
                callback.onLoginFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onError(String message) {
                callback.onLoginFailure(message);
            }
        });
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * SDK 的统计事件：缓存后分批上报（StatCacheReporter）
     */
    public static void trackEvent(String eventName, JSONObject params) {
        // Events go to the same StatCacheReporter that init gave the statistics filter, which
        // caches them for batched upload.
        StatCacheReporter.getInstance(application).report(eventName, params);
    }

    /**
     * 是否跟踪下载类广告的安装（SDK 初始化后开启）
     */
    public static boolean isInstallTrackEnabled() {
        // True exactly when init has stored the Application.
        return application != null;
    }

    public static boolean isDebug() {
        return DebugFlags.isEnabled();
    }

    /**
     * 调试时用 Toast 提示广告加载的问题
     */
    public static boolean isToastEnabled() {
        // Toasts follow the debug flag; there is no separate switch.
        return isDebug();
    }

    /**
     * 记录应用启动
     */
    public static void recordLaunch(String source) {
        launchSource = source;
        // The source is kept in a static field and logged; a later call overwrites it.
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + launchSource);
    }

    /**
     * 按启动参数（json）打开场景页：交给应用的场景启动页（路由 /business/scenead/SceneADLaunch）分发
     */
    public static void launch(Context context, String launchParams) {
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + launchParams);
        // The raw JSON string is handed on unparsed as a route extra, and the launch page decides
        // what to open.
        ARouter.getInstance().build(SCENE_LAUNCH_PATH)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), launchParams)
                .navigation(context);
    }

    /**
     * 退出登录：清掉当前用户，回到启动页重新走启动流程
     */
    public static void logout(Activity activity) {
        // The user id is cleared even when no restart happens.
        setUserId(null);
        if (activity != null && params != null && params.getLaunchActivityClass() != null) {
            // NEW_TASK together with CLEAR_TASK drops the current back stack, so the launch
            // activity starts in a fresh task.
            activity.startActivity(new Intent(activity, params.getLaunchActivityClass())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    /**
     * 用户是否已同意隐私协议
     */
    public static boolean isPrivacyAgreed() {
        // A missing key reads as PRIVACY_REFUSE, so both no choice and a refusal give false;
        // before init the result is also false.
        return application != null && application.getSharedPreferences(PRIVACY_PREFS, Context.MODE_PRIVATE)
                .getInt(PRIVACY_KEY, PRIVACY_REFUSE) == PRIVACY_AGREE;
    }

    /**
     * 撤回隐私协议的选择：下次启动再询问
     */
    public static void clearPrivacyAgreement() {
        if (application != null) {
            // Removing the key, rather than writing REFUSE, is what makes checkPrivacyAgreement
            // show the dialog again.
            application.getSharedPreferences(PRIVACY_PREFS, Context.MODE_PRIVATE).edit().remove(PRIVACY_KEY).apply();
        }
    }

    /**
     * 隐私协议：首次启动弹窗询问，结果保存；之后启动不再弹窗，直接 onComplete
     */
    public static void checkPrivacyAgreement(Activity activity, final PrivacyAgreementCallback callback) {
        final SharedPreferences prefs = activity.getSharedPreferences(PRIVACY_PREFS, Context.MODE_PRIVATE);
        // Any stored value skips the dialog, including a refusal; only a missing key, after a
        // cancel or clearPrivacyAgreement, asks again.
        if (prefs.contains(PRIVACY_KEY)) {
            callback.onComplete();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onPrivacyResult(prefs, PRIVACY_AGREE, callback))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onPrivacyResult(prefs, PRIVACY_REFUSE, callback))
                .setOnCancelListener(dialog -> {
                    // 未选择就关闭，下次启动再询问
                    callback.onResult(PRIVACY_CLOSE);
                    callback.onComplete();
                })
                .show();
    }

    private static void onPrivacyResult(SharedPreferences prefs, int status, PrivacyAgreementCallback callback) {
        // The choice is saved before the callbacks, so isPrivacyAgreed already reflects it inside
        // onResult; onResult always comes before onComplete.
        prefs.edit().putInt(PRIVACY_KEY, status).apply();
        callback.onResult(status);
        callback.onComplete();
    }

    /**
     * 设备激活
     * @param state 权限状态：1 已授权，2 未授权
     */
    public static void deviceActivate(int state, DeviceActivateCallback callback) {
        // Delegates to the DeviceActivateManager singleton, passing the permission state
        // unchanged.
        DeviceActivateManager.getInstance().deviceActivate(state, callback);
    }
}
