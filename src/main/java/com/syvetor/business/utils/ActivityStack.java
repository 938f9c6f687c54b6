package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 应用的页面栈（utilcode 随 Utils.init 记下的 Activity）
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * 最上面的页面，没有时为 null
     */
    public Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }
}
