/*
 * Notification and status-bar helpers for Android. System service names, reflected method and
 * field names, intent actions and extra keys all come from StringDecoder at run time.
 * collapseStatusBar and the pre-24 branch of isNotificationEnabled use reflection and print and
 * swallow any failure. isChannelEnabled and isNotificationEnabled choose their check by API level.
 * openNotificationSettings builds an intent by device model and API level and falls back to the
 * app details screen when starting it throws.
 */
package com.syvetor.base.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemUtils {
    /**
     * Decoded once at class load and reused by the reflective lookup in isNotificationEnabled.
     */
    private static final String checkOpMethod = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String opPostNotificationField = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * 收起通知栏
     */
    public static void collapseStatusBar(Context context) {
        // A null service returns silently, and any reflection failure, such as a missing class or
        // method, is printed and swallowed. The method name is looked up separately for SDK 16 and
        // below.
        Object service =  context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (service == null) return;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
            Method collapse = null;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = clazz.getMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                collapse = clazz.getMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            collapse.setAccessible(true);
            collapse.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSpecificModel(){
        // Calling equals on the decoded string makes a null Build.MODEL yield false instead of
        // throwing.
        return StringDecoder.decode(new byte[]{},new byte[]{}).equals(Build.MODEL);
    }

    public static boolean isChannelEnabled(Context context, String channelId) {
        // Before API 26 there are no notification channels, so every channel counts as enabled.
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // An unknown channel id also counts as enabled; only importance NONE reports disabled.
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Returns true below KitKat and uses NotificationManagerCompat from API 24 on. In between it
     * asks AppOpsManager through reflection and returns false if any step throws.
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClazz;
            try {
                appOpsClazz = Class.forName(AppOpsManager.class.getName());
                // Finds a public method taking (int, int, String) and reads an int operation code
                // from a declared field. It then compares the result for this app's uid and
                // package with MODE_ALLOWED.
                Method checkOpNoThrowMethod = appOpsClazz.getMethod(checkOpMethod, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClazz.getDeclaredField(opPostNotificationField);
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }

        return false;
    }

    /**
     * 打开通知栏管理页
     */
    public static void openNotificationSettings(Context context){
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // One device model gets its own action with a package URI. Otherwise, API 26 and up and
        // API 22 to 25 each set an action plus package-name and uid extras, and older versions use
        // an action with a package URI.
        if (isSpecificModel()){
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName(), null));
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName(), null));
            }
        }

        try {
            // If starting the intent throws, for example because no activity matches, the app
            // details settings screen for this package is opened instead.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }
}
