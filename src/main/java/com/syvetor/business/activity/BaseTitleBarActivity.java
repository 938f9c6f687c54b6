/*
 * Template onCreate. After the base setup it sets the subclass layout, applies the title when
 * options exist, and then calls initView, so the views are already inflated.
 */
package com.syvetor.business.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 按布局建页面的基类：有标题栏设置时显示标题
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID());
        TitleBarOptions options = titleBarOptions();
        // Null options keep the activity's default title.
        if (options != null) {
            setTitle(options.title);
        }
        initView();
    }

    protected abstract int layoutResID();

    @Nullable
    protected abstract TitleBarOptions titleBarOptions();

    protected abstract void initView();
}
