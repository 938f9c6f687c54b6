package com.telmeno.core.adcore.core;

import android.app.Activity;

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
}
