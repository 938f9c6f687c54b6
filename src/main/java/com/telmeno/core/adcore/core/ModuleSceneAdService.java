/*
 * Exposes the ad SDK's application, debug flag and product id to other modules through an ARouter
 * route, reading each from AdCoreFlags. init does nothing, the Android id is never disabled, and
 * the service reports only-pre-init until the privacy agreement is accepted.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telmeno.core.base.services.IModuleSceneAdService;

/**
 * 广告 SDK 模块对外提供的基础信息
 */
@Route(path = "/adcore/ModuleSceneAdService")
public class ModuleSceneAdService implements IModuleSceneAdService {

    @Override
    public void init(Context context) {
    }

    @Override
    public Application getApplication() {
        return AdCoreFlags.getApplication();
    }

    @Override
    public boolean isDebug() {
        return AdCoreFlags.isDebug();
    }

    @Override
    public String getPrdId() {
        return AdCoreFlags.getAppId();
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public boolean isOnlyPreInit() {
        return !AdCoreFlags.isPrivacyAgreed();
    }
}
