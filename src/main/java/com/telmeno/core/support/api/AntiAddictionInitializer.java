/*
 * Single-method init hook that AntiAddictionService extends.
 */
package com.telmeno.core.support.api;

import android.app.Application;

/**
 * 防沉迷初始化：在 Application 创建时调用
 */
public interface AntiAddictionInitializer {
    void init(Application application);
}
