/*
 * Builds and posts the app's notifications and keeps their Android O+ channels in the wanted
 * state. A process-wide singleton holds the system NotificationManager. Callers either pass a
 * ready Notification.Builder to notifyWithTag, or pass texts to sendNotificationWithTitles. That
 * method fills the name and code placeholders and then picks a plain layout or a custom
 * RemoteViews layout. Custom layouts with an image hand off to IconLoadTask, which posts the
 * notification later, once the icon request ends. Every posting path also reports the notification
 * to the push analytics helper.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    /**
     * Set at most once under the class lock, and volatile so other threads see the fully built
     * helper. The Context of the first caller decides which NotificationManager is held.
     */
    private static volatile NotificationHelper instance;

    /**
     * May be null if the system service is missing, which is why ensureChannel and cancelAll check
     * it first.
     */
    private final NotificationManager notificationManager;

    /**
     * Style values: 1 and 2 select the custom layout with the image on the right or on the left,
     * and 3 drops the large icon from the plain notification.
     */
    private final int levelOne = 1;

    private final int levelTwo = 2;

    private final int levelThree = 3;

    /**
     * getVoiceUri compares the caller's voiceKey with these keys to choose a bundled raw sound.
     */
    private final String iphoneVoiceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String goldVoiceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Markers that sendNotificationWithTitles replaces in titles and contents with a name string
     * and a code string.
     */
    private final String namePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String codePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    public static NotificationHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }

        return instance;
    }

    /**
     * 创建channel
     */
    private void createChannel(PushChannel notificationChannelBean, Uri sound,
                               Notification.Builder builder,
                               NotificationManager notificationManager) {
        // Channels exist only from Android O, so on earlier versions the builder gets no channel
        // id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        String channelId = notificationChannelBean.channelId;
        String channelName = notificationChannelBean.channelName;
        // Uses high importance, unlike the default importance in ensureChannel. The sound is set
        // before creation because a created channel keeps its sound.
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH);
        setChannelSound(sound, channel);
        notificationManager.createNotificationChannel(channel);
        builder.setChannelId(notificationChannelBean.channelId);
    }

    /**
     * 设置channel的声音
     */
    private void setChannelSound(Uri sound, NotificationChannel channel) {
        // A null sound leaves the channel's default sound in place.
        if (sound == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(sound, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    /**
     * 设置channel是否静音
     */
    private void setChannelMute(boolean mute, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A muted channel gets no sound, lights or vibration. An unmuted one gets the system
            // default notification sound, with vibration enabled but an empty pattern.
            if (mute) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!mute);
            channel.enableVibration(!mute);
        }
    }

    /**
     * Build 通知
     */
    private Notification.Builder createBuilder(Context context, PendingIntent intent, Uri sound) {
        // Devices for which DeviceInfo.isSpecialDevice returns true get the colored small icon,
        // and all others get the white one.
        int smallIcon = DeviceInfo.isSpecialDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(sound)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility hides the content on a secure lock screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    public void sendNotification(PushChannel notificationChannelBean) {
        // Only prepares the channel, forcing it to be recreated unmuted; nothing is posted.
        ensureChannel(notificationChannelBean, true, false);
    }

    /**
     * 确保 Channel 合法
     * @param mandatoryCoverage 是否强制覆盖
     */
    public void ensureChannel(PushChannel channel, boolean mandatoryCoverage, boolean mute) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (notificationManager==null)
        {
            return;
        }
        String channelID = channel.channelId;
        String name = channel.channelName;

        // An existing channel is kept as it is unless mandatoryCoverage is set. Deleting and
        // recreating the channel is how new mute settings take effect, since the platform ignores
        // sound and vibration changes to a channel that already exists.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelID);
        if (notificationChannel == null) {
            // create new channel
            notificationChannel = new NotificationChannel(channelID, name, NotificationManager.IMPORTANCE_DEFAULT);
            setChannelMute(mute, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            // 需要强制更新静音属性
            if (mandatoryCoverage) {
                notificationManager.deleteNotificationChannel(channelID);
                notificationChannel = new NotificationChannel(channelID, name, NotificationManager.IMPORTANCE_DEFAULT);
                setChannelMute(mute, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * 发送通知，并且会更新标题和内容
     */
    public void sendNotificationWithTitles(Context context, PushChannel notificationChannelBean, int notifyId, PendingIntent intent,
                                           String srcTitle, String srcContent, final String oldTitle, final String oldContent, int style, String src, String voiceKey) {
        // voiceKey must be non-null because equals is called on it. A key that matches neither
        // voice key gives a null sound.
        Uri sound = getVoiceUri(context, voiceKey);
        String title;
        String content;
        // Placeholders are filled only when both old texts are non-empty; otherwise srcTitle and
        // srcContent are used as they are. Example: an old title holding the name marker gets it
        // replaced by the record date from AdConfigManager, or by the built-in default name when
        // that date is empty.
        if (!TextUtils.isEmpty(oldTitle) && !TextUtils.isEmpty(oldContent)) {
            String nameStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            String retName = AdConfigManager.getInstance().getRecordDate();
            if (!TextUtils.isEmpty(retName)) {
                nameStr = retName;
            }
            String codeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService serv = RouterManager.getInstance().getAccountService();
            if (oldTitle.contains(namePlaceholder)) {
                title = oldTitle.replace(namePlaceholder, nameStr);
            } else {
                title = oldTitle;
            }
            if (title.contains(codePlaceholder)) {
                title = title.replace(codePlaceholder, codeStr);
            }
            if (oldContent.contains(namePlaceholder)) {
                content = oldContent.replace(namePlaceholder, nameStr);
            } else {
                content = oldContent;
            }
            if (content.contains(codePlaceholder)) {
                content = content.replace(codePlaceholder, codeStr);
            }

            // Styles 1 and 2 go to the custom layout and return here. Any other style falls
            // through to the plain builder with the filled texts.
            if (style == levelOne || style == levelTwo) {
                showCustomNotification(context, notificationChannelBean, notifyId, intent, title, content, style, src, sound);
                return;
            }
        } else {
            title = srcTitle;
            content = srcContent;
        }

        Notification.Builder builder = createBuilder(context, intent, sound);
        // Titles and contents are parsed as HTML, so markup in pushed texts is rendered.
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        if (style != levelThree) {
            // 大图
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

        createChannel(notificationChannelBean, sound, builder, notificationManager);
        Notification notification = builder.build();
        // Device type 5 also gets the ongoing flag. Both assignments replace every flag the
        // builder set, which is why auto-cancel is added again.
        if (DeviceInfo.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // Posts through the manager of the passed context, not through the singleton's field.
        notificationManager.notify(notifyId, notification);
        PushAutoTrackHelper.onNotify(notificationManager,notifyId, notification);
    }

    /**
     * 发送自定义 RemoteView 的通知
     */
    private void showCustomNotification(Context context, PushChannel notificationChannelBean, int notifyId, PendingIntent intent, String title,
                                         String content, int style, final String src, Uri sound) {

        // Style 1 shows the image at iv_right and style 2 at iv_left. Any other style hides both
        // and leaves imgResId at 0, which later means no image is loaded.
        RemoteViews content_view = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        content_view.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        content_view.setTextViewText(R.id.tv_content, Html.fromHtml(content));
        int imgResId = 0;
        switch(style){
            case levelOne:
                imgResId = R.id.iv_right;
                content_view.setViewVisibility(R.id.iv_left, View.GONE);
                content_view.setViewVisibility(imgResId, View.VISIBLE);
                break;
            case levelTwo:
                imgResId = R.id.iv_left;
                content_view.setViewVisibility(imgResId, View.VISIBLE);
                content_view.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                content_view.setViewVisibility(R.id.iv_left, View.GONE);
                content_view.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // Text colors are overridden only when the default notification text color is far from
        // black. Any exception while probing the default layout is printed and swallowed, so the
        // notification is still posted.
        try {
            if (isLightBackground(context)) {
                content_view.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                content_view.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, intent, sound);
        builder.setContent(content_view);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        createChannel(notificationChannelBean, sound, builder, notificationManager);
        Notification notification = builder.build();
        // Custom notifications are always marked ongoing as well as auto-cancel, whatever the
        // device type.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        // With no image slot or no URL, the notification is posted now. Otherwise IconLoadTask
        // posts it under the same id after the icon request ends, with or without the bitmap.
        if (imgResId == 0 || TextUtils.isEmpty(src)) {
            if (notificationManager != null) {
                notificationManager.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(notificationManager,notifyId, notification);
            }
            return;
        }

        TaskExecutor.execute(new IconLoadTask( this,context, src, notificationManager, notifyId, notification, content_view, imgResId));
    }

    /**
     * 查找一个文字颜色
     *
     * @param tempView 被查找的 View
     * @return 查找到的 color ， 查找不到返回 0;
     */
    private int findTextColor(ViewGroup tempView) {
        // 逐层遍历所有子 View，取颜色不为白色的 TextView 的文字颜色
        LinkedList<ViewGroup> linkList = new LinkedList<>();
        // The list works as a queue: child groups go on the tail, and the head is removed once its
        // children have been scanned. Each non-white TextView color (-1 is opaque white)
        // overwrites the result. So the last such color met in breadth-first order wins, and 0 is
        // returned if there is none.
        linkList.add(tempView);
        int showColor = 0;
        while (linkList.size() > 0) {
            ViewGroup view = linkList.getFirst();
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof ViewGroup) {
                    linkList.add((ViewGroup) view.getChildAt(i));
                } else {
                    // 满足是 TextView 的类型  且 Color 不是白色
                    if (view.getChildAt(i) instanceof TextView && ((TextView) view.getChildAt(i)).getCurrentTextColor() != -1) {
                        showColor = ((TextView) view.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            linkList.remove(view);
        }
        return showColor;
    }

    /**
     * 获取默认通知的文字颜色
     */
    private int getDefaultTextColor(Context context) {
        // An empty builder yields the system's default content layout. From Android N the layout
        // is taken from createContentView instead of from the built notification's contentView
        // field.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews remoteViews;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews = builder.createContentView();
        } else {
            remoteViews = notification.contentView;
        }
        int layoutId = remoteViews.getLayoutId();
        // 通过获取默认通知的 layoutId
        // 在获取默认的 通知 TextColor
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // 通过系统 Id 去找
        if (view.findViewById(android.R.id.title) != null) {
            // The standard title view is checked first; otherwise the tree is searched. A result
            // of 0 later counts as black in isColorSimilar.
            return ((TextView) view.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(view);
    }

    /**
     * 夜间模式
     */
    private boolean isLightBackground(Context context) {
        int defaultTextColor = getDefaultTextColor(context);
        // Returns true when the default text color lies 180 or more from black in RGB. A default
        // color of 0 (nothing found) counts as black, which gives false.
        return !isColorSimilar(Color.BLACK, defaultTextColor);
    }

    /**
     * 判断颜色是否相似
     *
     */
    private boolean isColorSimilar(int firstColor, int secondColor) {
        // 不透明值赋值
        int deltaA = 0xFF << 24;

        // Alpha is forced to opaque, and the colors are then compared by straight-line distance in
        // RGB. Example: black against 0xFF606060 gives sqrt(3*96*96) ≈ 166, which is below 180, so
        // the colors are similar; black against 0xFF808080 gives ≈ 222, so they are not.
        firstColor = firstColor | deltaA;
        secondColor = secondColor | deltaA;
        int deltaR = Color.red(firstColor) - Color.red(secondColor);
        int deltaG = Color.green(firstColor) - Color.green(secondColor);
        int deltaB = Color.blue(firstColor) - Color.blue(secondColor);

        double distance = Math.sqrt((double) (deltaR * deltaR + deltaG * deltaG + deltaB * deltaB));
        double saturationDistance = 180;
        return distance < saturationDistance;
    }

    public void sendNotificationWithBuilder(int id, PushChannel pushChannel, Notification.Builder builder, boolean updateMute, boolean mute) {
        // A null tag means the notification is identified by its id alone.
        notifyWithTag(null, id, pushChannel, builder, updateMute, mute);

    }


    /**
     * 通过 Id 和 tag 发送 Notification
     */
    public void notifyWithTag(String tag, int id, PushChannel pushChannel, Notification.Builder builder, boolean updateMute, boolean mute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O+ the channel is ensured first, and recreated when updateMute is set,
            // then its id is attached before build. Posting uses the singleton's manager.
            ensureChannel(pushChannel, updateMute, mute);
            builder.setChannelId(pushChannel.channelId);
        }

        Notification build = builder.build();
        notificationManager.notify(tag, id, build);
        PushAutoTrackHelper.onNotify(notificationManager,tag, id,build);
    }

    private Uri getVoiceUri(Context context, String voiceKey) {
        Uri retUri = null;
        // Each URI joins a decoded prefix, the package name, a decoded separator and the raw
        // resource id. A key matching neither voice key yields null.
        if (voiceKey.equals(iphoneVoiceKey)) {
            retUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (voiceKey.equals(goldVoiceKey)) {
            retUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }

        return retUri;
    }

}
