/*
 * Base activity that fills @Autowired fields from routing extras once the platform onCreate has
 * run. It can optionally make the status bar translucent.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 业务页面基类
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 路由带来的参数注入 @Autowired 字段
        ARouter.getInstance().inject(this);
        // Subclasses opt in by overriding this method. The flag is added before subclasses build
        // their content in their own onCreate.
        if (isNeedTranslateBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 是否沉浸式状态栏
     */
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
