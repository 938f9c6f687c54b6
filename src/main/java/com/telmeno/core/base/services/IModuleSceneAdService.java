/*
 * Contract for the module that exposes the host Application, debug flag, product id and privacy
 * switches; ARouter supplies the implementation.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 广告 SDK 模块对外提供的基础信息（经 ServiceManager 获取）
 */
public interface IModuleSceneAdService extends IProvider {

    Application getApplication();

    boolean isDebug();

    String getPrdId();

    // 是否禁止读取 AndroidId
    boolean isDisableAndroidId();

    // 是否只做了预初始化（未同意隐私前）
    boolean isOnlyPreInit();
}
