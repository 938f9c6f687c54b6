/*
 * Reads the activity list that utilcode's ActivityUtils keeps. Index 0 is treated as the current
 * page and index 1 as the page below it.
 */
package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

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

    /**
     * 当前页面的类名，没有时为 null
     */
    public String getCurrentPageName() {
        return pageName(0);
    }

    /**
     * 上一个页面（当前页面下面那个）的类名，没有时为 null
     */
    public String getLastPageName() {
        return pageName(1);
    }

    /**
     * Returns the fully qualified class name, or null when the list has no entry at that depth.
     * For example, with only one activity, depth 1 gives null.
     */
    private String pageName(int depth) {
        List<Activity> activities = ActivityUtils.getActivityList();
        return activities.size() > depth ? activities.get(depth).getClass().getName() : null;
    }
}
