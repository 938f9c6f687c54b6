/*
 * Collects SDK start-up settings supplied by the app. Three values are fixed at construction; the
 * ad-source ids, device-id settings and interceptor class are set afterwards through setters that
 * return this, so calls can be chained. getSdkParamValue joins the launch activity name, host and
 * app id into one string for statistics.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import unnamed.DeviceIdCallback;
import unnamed.RunInterceptor;

/**
 * SDK 初始化参数
 */
public class SdkParams {

    /** 启动页，重启应用时打开 */
    private final Class<? extends Activity> launchActivityClass;

    /** 是否把日志写入文件 */
    private final boolean writeLogEnabled;

    /** 服务端地址，由应用按环境给出 */
    private final String host;

    /** 应用在广告平台的 id、各广告源的应用 id，由应用给出 */
    private String appId;
    /**
     * Set together with appId by setAppIds; each stays null until then.
     */
    private String baiduAppSid;
    private String gdtAppId;
    private String sigmobAppId;
    private String sigmobAppKey;

    /** 数盟设备 id 的 key 和查询结果回调，由应用给出 */
    private String deviceIdApiKey;
    /**
     * May be null, as the setter allows.
     */
    private DeviceIdCallback deviceIdCallback;

    /** 拦截广告 SDK 打开页面的类（RunnableInterceptor 按类创建），由应用给出 */
    private Class<? extends RunInterceptor<Runnable>> runInterceptorClass;

    /**
     * launchActivityClass must not be null, because getSdkParamValue calls getName() on it.
     */
    public SdkParams(Class<? extends Activity> launchActivityClass, boolean writeLogEnabled, String host) {
        this.launchActivityClass = launchActivityClass;
        this.writeLogEnabled = writeLogEnabled;
        this.host = host;
    }

    public Class<? extends Activity> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public boolean isWriteLogEnabled() {
        return writeLogEnabled;
    }

    public String getHost() {
        return host;
    }

    /**
     * SDK 参数，随统计上报
     */
    public String getSdkParamValue() {
        // Pipe-separated; for example, launch class a.Main, host h and app id 7 give "a.Main|h|7",
        // and before setAppIds the last part is the text null.
        return launchActivityClass.getName() + "|" + host + "|" + appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    /**
     * 各广告源的应用 id
     */
    public SdkParams setAppIds(String appId, String baiduAppSid, String gdtAppId, String sigmobAppId, String sigmobAppKey) {
        // All five ids are overwritten on every call, so passing null for one clears any earlier
        // value.
        this.appId = appId;
        this.baiduAppSid = baiduAppSid;
        this.gdtAppId = gdtAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        return this;
    }

    public String getDeviceIdApiKey() {
        return deviceIdApiKey;
    }

    public DeviceIdCallback getDeviceIdCallback() {
        return deviceIdCallback;
    }

    /**
     * 数盟设备 id 的 key 和查询结果回调（可为 null）
     */
    public SdkParams setDeviceIdParams(String deviceIdApiKey, DeviceIdCallback deviceIdCallback) {
        this.deviceIdApiKey = deviceIdApiKey;
        this.deviceIdCallback = deviceIdCallback;
        return this;
    }

    public Class<? extends RunInterceptor<Runnable>> getRunInterceptorClass() {
        return runInterceptorClass;
    }

    public SdkParams setRunInterceptorClass(Class<? extends RunInterceptor<Runnable>> runInterceptorClass) {
        // Returns this so it can be chained after the constructor and the other setters.
        this.runInterceptorClass = runInterceptorClass;
        return this;
    }
}
