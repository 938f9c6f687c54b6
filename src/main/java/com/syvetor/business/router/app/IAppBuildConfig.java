package com.syvetor.business.router.app;

import android.app.Application;

/**
 * 应用壳提供给业务模块的构建信息，由 Application 通过 RouterManager.setBuildConfig 设置
 */
public interface IAppBuildConfig {

    Application getApplicationContext();
}
