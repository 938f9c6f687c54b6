/*
 * Contract for the push module, reached through ARouter. It covers lifecycle and activity hooks,
 * token lookup, notification display, and the scheme data a push brings in. handlePushInfo takes
 * that data and getPushInfo returns it later.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送模块对外提供的服务
 */
public interface IPushService extends IProvider {

    /**
     * In PushServiceImpl, every argument after pendingIntent goes unchanged to NotificationHelper.
     */
    void showNotification(Context context, int id, PendingIntent pendingIntent, String title, String content, String titleNew, String contentNew, int msgStyle, String iconUrl, String arriveVoice);

    void preInit(Application application);

    void clear();

    String getPushToken();

    void start();

    void stop();

    void initApplication(Application application);

    void attachActivity(Activity activity);

    /**
     * 处理推送带来的数据（scheme）
     */
    void handlePushInfo(String pushInfo);

    /**
     * 打开应用的推送带来的信息，没有时为 null
     */
    String getPushInfo();

    void detachActivity(Activity activity);

    /**
     * 用户信息变了（登录后）：推送 SDK 以用户重新绑定别名；没有推送 SDK 时无事可做
     */
    default void onUserInfoChanged() {
    }
}
