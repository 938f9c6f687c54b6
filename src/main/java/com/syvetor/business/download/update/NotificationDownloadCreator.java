/*
 * Shows download progress as a system notification. show returns a fresh listener that posts its
 * notification as soon as it is built and updates the progress bar only when the whole percentage
 * rises. The listener cancels the notification on error or completion, and on completion asks the
 * configured install creator for its dialog on the top activity. The static channel id and name
 * are shared with NotificationUpdateCreator through createNotificationConfig.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.AbstractShowAction;
import unnamed.AdListener2;
import unnamed.DownloadListener2;
import unnamed.PushChannel;

/**
 * 下载时候的,通知进度展示
 */
public class NotificationDownloadCreator extends AbstractShowAction {

    /**
     * Public so that other creators can post on the same channel; NotificationUpdateCreator builds
     * its notifications with this id.
     */
    public static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static PushChannel createNotificationConfig() {
        return new PushChannel(channelId, channelName);
    }

    @Override
    public DownloadListener2 show(AdListener2 update, Activity activity) {
        return new NotificationProgressListener(activity);
    }

    private class NotificationProgressListener implements DownloadListener2 {
        NotificationManager notificationManager;
        Notification.Builder builder;
        int notificationId;
        /**
         * Last percentage shown, starting at 0, so repeated or falling values never trigger a
         * rebuild.
         */
        int lastProgress;

        NotificationProgressListener(Activity context) {
            notificationManager = context.getSystemService(NotificationManager.class);
            // Silent builder with no sound, a zero vibration pattern and lights off. The flags
            // assigned after build replace the builder's, so the posted notification still carries
            // FLAG_AUTO_CANCEL.
            builder = new Notification.Builder(context).setDefaults(8)
                    .setContentTitle(AppUtils2.getAppLabel(context, context.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(DeviceInfo.isSpecialDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white).setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[]{0}).setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Notification channels exist from Android O on. The channel is created with high
            // importance but with sound and vibration cleared, and the builder is pointed at it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 通道id，通道名称，重要性
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
                // 创建通知渠道
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // When getDeviceType returns 5, the notification is also marked ongoing.
            if (DeviceInfo.getDeviceType() == 5) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // Random id drawn once per listener, so each later notify and cancel from this
            // listener addresses the same notification.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onProgress(long progress, long max) {
            // Whole percentage of max: for example, 512 of 2048 gives 25. The value truncates, so
            // 2047 of 2048 gives 99.
            int p = (int) (progress * 1.0f / max * 100);
            if (lastProgress >= p) {
                return;
            }
            lastProgress = p;

            builder.setProgress(100, p, false);
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onError(Throwable e) {
            notificationManager.cancel(notificationId);
        }

        @Override
        public void onComplete(File path) {
            notificationManager.cancel(notificationId);
            // config is inherited from AbstractShowAction; the install step opens on the activity
            // currently on top, not the one passed to show.
            config.getInstallCreator().createDialog(ActivityUtils.getTopActivity());
        }

        @Override
        public void onDownloadStart() {
            // Reposts the initial notification, which has no progress bar until the first
            // onProgress.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }
    }


}
