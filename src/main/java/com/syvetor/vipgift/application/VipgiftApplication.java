/*
 * Application entry point. It stores itself in a static field and hands startup to an
 * ApplicationProxy, which callers reach later through getApplicationProxy, for example to run
 * beforeDeviceActivate.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * 应用入口
 */
public class VipgiftApplication extends Application {

    public static VipgiftApplication vipgiftApplication;

    private ApplicationProxy applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static field is set before the proxy runs, so code reached during proxy.onCreate can
        // already read it.
        vipgiftApplication = this;
        applicationProxy = new ApplicationProxy(this);
        applicationProxy.onCreate();
    }

    public ApplicationProxy getApplicationProxy() {
        return applicationProxy;
    }
}
