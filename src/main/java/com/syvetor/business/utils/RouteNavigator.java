/*
 * Opens a link. A null or empty URL is ignored; otherwise ARouter tries to route the parsed URI,
 * and when no route matches (onLost) the raw URL goes to IntentLauncher.openUrl.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.IntentLauncher;

/**
 * 打开一个链接：应用内的路由交给 ARouter，没有对应路由的交给系统打开
 */
public class RouteNavigator {

    public static void navigate(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ARouter.getInstance().build(Uri.parse(url)).navigation(context, new NavCallback() {
            // Nothing more to do once a route is reached.
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                IntentLauncher.openUrl(context, url);
            }
        });
    }
}
