/*
 * Runs the app's startup setup on behalf of the Application, in a fixed order inside onCreate:
 * crash handling and utilities first, then the router, then the ad core SDK and the modules that
 * depend on it, and finally a connectivity receiver. Route tables are registered by reflection
 * before ARouter.init, so the router has them when it initializes. beforeDeviceActivate is a
 * separate step for device id and analytics setup that the caller runs later.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.crashreport.CrashHandler;
import com.syvetor.business.net.NetWorkChangeBroadcastReceiver;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.router.app.IAppBuildConfig;
import com.syvetor.business.utils.AnalyticsTracker;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.SdkParams;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;
import com.telmeno.core.support.api.AntiAddictionAPI;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;

import unnamed.DebugFlags;
import unnamed.DeviceIdHelper;
import unnamed.RouterManager;

/**
 * 应用初始化代理：Application 创建时初始化应用自身用到的模块，设备激活前的初始化放在 beforeDeviceActivate
 */
public class ApplicationProxy {

    private final Application application;

    public ApplicationProxy(Application application) {
        this.application = application;
    }

    public void onCreate() {
        // The crash handler is installed first, so it is in place before any of the later steps
        // run.
        CrashHandler.getInstance().install(application);
        Utils.init(application);
        // MMKV must be initialized before any MMKV instance is opened, so it runs ahead of the
        // modules set up below.
        MMKV.initialize(application);
        // The router's build config hands out this Application as the application context.
        RouterManager.getInstance().setBuildConfig(new IAppBuildConfig() {
            @Override
            public Application getApplicationContext() {
                return application;
            }
        });
        // ARouter.openDebug only takes effect when called before ARouter.init, so the debug flag
        // is checked here first.
        if (DebugFlags.isEnabled()) {
            ARouter.openDebug();
        }
        // Registration has to happen before ARouter.init, which loads the route map.
        registerRouteTables();
        ARouter.init(application);
        // The ad core gets LaunchActivity, a base host that depends on the debug flag, five
        // decoded app ids and ADSdkPageLaunchChecker as its run interceptor class.
        AdCoreFlags.init(application, new SdkParams(LaunchActivity.class, false,
                RequestHelper.getBaseHost(DebugFlags.isEnabled()))
                .setAppIds(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setRunInterceptorClass(ADSdkPageLaunchChecker.class));
        // The statistics object set here is the ad statistics class from this package.
        ThirdPartyUploader.getInstance().setThirdPartyStatistics(new AdStatistics());
        ScreenUtils2.initialize(application);
        AntiAddictionAPI.getInstance().init(application);
        // 网络切换时收到通知（应用在前台时由 Context 注册，清单里注册的收不到网络变化广播）
        application.registerReceiver(new NetWorkChangeBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Maven 构建里没有 arouter-register 插件，ARouter 也扫不到 dex 里的路由表：
     * 像插件插入 LogisticsCenter.loadRouterMap 的 register 调用那样，在 init 之前逐个登记
     */
    private static void registerRouteTables() {
        // The names follow ARouter's generated class pattern: a Root table per module and a
        // Providers table for most modules. A module without entries here has no routes registered
        // by this method.
        String[] tables = {
                "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$main",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$main",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$adcore",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$adcore",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$business",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$account",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$account",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$push",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$push",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$web",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$cocos",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$cocos"};
        try {
            // register is not called directly. It is looked up by reflection and made accessible,
            // and the null receiver below treats it as a static method.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : tables) {
                // Each table gets its own try, so a missing class or a failed call for one module
                // is printed and the remaining tables still register.
                try {
                    register.invoke(null, table);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备激活前调用（隐私协议已同意）
     */
    public void beforeDeviceActivate() {
        // Device id and analytics setup stay out of onCreate, so they run only when the caller
        // invokes this method.
        DeviceIdHelper.init(application);
        AnalyticsTracker.initSensors(application);
    }
}
