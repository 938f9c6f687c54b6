/*
 * Asks the user to install a downloaded update through a notification instead of a dialog.
 * createDialog registers a broadcast receiver for the click and delete actions, posts a
 * notification whose content and delete intents broadcast those actions, and returns null. The
 * first broadcast unregisters the receiver, calls confirmInstall or cancelInstall according to its
 * action, and cancels the notification. The receiver, manager and notification id are instance
 * fields shared between createDialog and the receiver, so a second createDialog call replaces
 * them.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.DialogFactory;

/**
 * 通知，安装更新
 */
public class NotificationInstallCreator extends DialogFactory {

    private static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String clickAction = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String dismissAction = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set in createDialog before registration; the receiver unregisters this same instance.
     */
    private RequestInstallReceiver installReceiver;
    private NotificationManager notificationManager;
    private int notificationId;

    private PendingIntent createDismissIntent(Context context) {
        Intent dismissIntent = new Intent();
        dismissIntent.setAction(dismissAction);
        // The hook calls around getBroadcast report the pending intent to the analytics helper,
        // passing the same request code and flags as the real call.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent matching this intent and request
        // code 100; the click intent uses the same code, but its different action keeps the two
        // apart.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private void showNotification(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        // The delete intent fires when the user swipes the notification away and the content
        // intent when it is tapped. Both only broadcast, so the registered receiver must still be
        // in place.
        Notification.Builder builder = new Notification.Builder(context).setDefaults(8)
                .setContentTitle(AppUtils2.getAppLabel(context, context.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(DeviceInfo.isSpecialDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white).setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[]{0}).setLights(0, 0, 0)
                .setSound(null)
                .setDeleteIntent(createDismissIntent(context))
                .setContentIntent(createClickIntent(context)).setAutoCancel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通道id，通道名称，重要性
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{});
            // 创建通知渠道
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        // When getDeviceType returns 5, the notification is also marked ongoing; the flags
        // assigned here replace those set through the builder.
        if (DeviceInfo.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // Stored so the receiver can cancel exactly this notification.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createClickIntent(Context context) {
        Intent cancelIntent = new Intent();
        cancelIntent.setAction(clickAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private void registerInstallReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(clickAction);
        intentFilter.addAction(dismissAction);
        // Registered on the activity passed to createDialog; unregistering later uses the context
        // delivered to onReceive.
        context.registerReceiver(installReceiver, intentFilter);
    }

    private void unregisterInstallReceiver(Context context) {
        context.unregisterReceiver(installReceiver);
    }

    @Override
    public Dialog createDialog(Activity context) {
        installReceiver = new RequestInstallReceiver();
        registerInstallReceiver(context);
        showNotification(context);
        // No dialog is produced because the notification takes its place, so callers must accept
        // null.
        return null;
    }

    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistered before acting, so only the first click or delete broadcast is handled.
            unregisterInstallReceiver(context);
            // Any action other than the compared one, including the delete action, leads to
            // cancelInstall.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                confirmInstall();
            } else {
                cancelInstall();
            }
            notificationManager.cancel(notificationId);
        }
    }

}
