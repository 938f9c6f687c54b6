/*
 * Offers an available update through a notification instead of a dialog. createDialog registers a
 * receiver for the notification's click and delete broadcasts. It then posts an auto-cancelling
 * notification on the download channel from NotificationDownloadCreator, first ensured through
 * NotificationHelper. The first broadcast unregisters the receiver, calls confirmUpdate or
 * cancelUpdate according to its action, and cancels the notification; createDialog itself returns
 * null.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.AdListener2;
import unnamed.NotificationHelper;
import unnamed.UpdateDialogProvider;

/**
 * 通知，检测更新
 */
public class NotificationUpdateCreator extends UpdateDialogProvider {

    private static final String clickAction = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String dismissAction = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AdListener2 updateTask;

    private RequestUpdateReceiver updateReceiver;
    /**
     * Package-visible and shared with the receiver, which cancels the notification by this id.
     */
    NotificationManager notificationManager;
    int notificationId;

    private PendingIntent createDismissIntent(Context context) {
        Intent dismissIntent = new Intent();
        dismissIntent.setAction(dismissAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private void showNotification(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        // Makes sure the shared download channel exists before a builder is made for it;
        // NotificationCompat ignores the channel id below Android O.
        NotificationHelper.getInstance(context).ensureChannel(NotificationDownloadCreator.createNotificationConfig(), false, false);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationDownloadCreator.channelId);
        // setAutoCancel(true) removes the notification on tap, while the content intent still
        // broadcasts the click action to the receiver.
        builder.setAutoCancel(true).setSmallIcon(R.mipmap.business_app_icon).setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDismissIntent(context))
                .setContentIntent(createClickIntent(context));
        Notification notification = builder.build();
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createClickIntent(Context context) {
        Intent cancelIntent = new Intent();
        cancelIntent.setAction(clickAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Same request code 100 as the delete intent; the distinct actions keep the two separate
        // under FLAG_CANCEL_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private void registerUpdateReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(clickAction);
        intentFilter.addAction(dismissAction);
        // createDialog registers this before posting the notification, so a broadcast from an
        // early tap is not lost.
        context.registerReceiver(updateReceiver, intentFilter);
    }

    private void unregisterUpdateReceiver(Context context) {
        context.unregisterReceiver(updateReceiver);
    }

    @Override
    public Dialog createDialog(Activity context) {
        updateReceiver = new RequestUpdateReceiver();
        registerUpdateReceiver(context);
        showNotification(context);
        updateTask = this.updateTask;
        return null;
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first means only the first broadcast is acted on; a later one finds no
            // receiver.
            unregisterUpdateReceiver(context);
            // Any other action, including the delete action, leads to cancelUpdate.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                confirmUpdate();
            } else {
                cancelUpdate();
            }
            // Also runs on the confirm path, where auto-cancel may already have removed the
            // notification; cancelling an id that is no longer shown has no effect.
            notificationManager.cancel(notificationId);
        }
    }

}
