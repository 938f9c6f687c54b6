package com.syvetor.main;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

/**
 * 主页面：承载应用的主网页（main_web_container），并把启动页带来的 scheme 交给路由
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);

        String scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(scheme)) {
            ARouter.getInstance().build(Uri.parse(scheme)).navigation(this);
        }
    }
}
