/*
 * The only state kept is the last non-empty push info. handlePushInfo records it and then opens it
 * as a route URI, and getPushInfo returns it later. Lifecycle and activity hooks have empty
 * bodies, and the token is always the empty string. Notifications use a channel built on each call
 * from the package name and the app name.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;

import unnamed.NotificationHelper;
import unnamed.PushChannel;

/**
 * 推送服务：应用没有接入推送 SDK，初始化、启停、token 都没有可做的；推送带来的 scheme 交给路由打开，
 * 推送消息交给 NotificationHelper 展示
 */
@Route(path = "/push/PushService")
public class PushServiceImpl implements IPushService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void preInit(Application application) {
    }

    @Override
    public void initApplication(Application application) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void clear() {
    }

    @Override
    public String getPushToken() {
        // Returns an empty string rather than null, so callers treat "" as having no token.
        return "";
    }

    @Override
    public void attachActivity(Activity activity) {
    }

    @Override
    public void detachActivity(Activity activity) {
    }

    /**
     * Held in memory only: null until handlePushInfo stores a value, and not kept across a process
     * restart.
     */
    private String pushInfo;

    @Override
    public void handlePushInfo(String pushInfo) {
        // Null or empty info is ignored; the previous value is kept and nothing is opened.
        if (TextUtils.isEmpty(pushInfo)) {
            return;
        }
        this.pushInfo = pushInfo;
        // The string is parsed as a Uri, and ARouter navigates to the route registered for it.
        ARouter.getInstance().build(Uri.parse(pushInfo)).navigation();
    }

    @Override
    public String getPushInfo() {
        return pushInfo;
    }

    /**
     * 推送消息在通知栏展示：推送渠道，带新标题时按消息样式用自定义布局
     */
    @Override
    public void showNotification(Context context, int id, PendingIntent pendingIntent, String title, String content, String titleNew, String contentNew, int msgStyle, String iconUrl, String arriveVoice) {
        // The channel id is the package name and its display name is the app_name string, both
        // rebuilt on every call.
        PushChannel channel = new PushChannel(context.getPackageName(), context.getString(R.string.app_name));
        NotificationHelper.getInstance(context).sendNotificationWithTitles(context, channel, id, pendingIntent,
                title, content, titleNew, contentNew, msgStyle, iconUrl, arriveVoice);
    }
}
