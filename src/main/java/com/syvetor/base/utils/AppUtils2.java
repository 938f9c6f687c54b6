/*
 * Static helpers that query the PackageManager and ActivityManager about this or other installed
 * apps, launch activities, move this app's task to the front and post a short-lived notification.
 * The lookup helpers catch exceptions and return a fallback (null, 0, an empty string or false),
 * while the task and process queries let exceptions from the system services through.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;


/**
 * 类描述：app相关工具类
 */

public class AppUtils2 {
    /**
     * 获取 app 的 icon
     *
     * @param context     上下文
     * @param packageName 包名
     * @return app 的 icon
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        // A null context or an empty package name returns null before any lookup; an unknown
        // package raises inside getApplicationInfo and also yields null.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取 app 的名称
     *
     * @param context  上下文
     * @param fileName 包名
     * @return app 的名称
     */
    public static String getAppLabel(Context context, String fileName) {
        // Unlike getAppIcon there is no argument check: a null context throws inside the try, so
        // every failure, including an unknown package, returns null.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(fileName, 0);

            return applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取app的版本号code
     *
     * @param context     上下文
     */
    public static int getVersionCode(Context context, String packageName) {
        // 0 is returned when the package lookup fails, so callers cannot tell a missing package
        // from a versionCode of 0.
        int code = 0;
        try {
            code = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取app的版本号name
     *
     * @param context     上下文
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static String getChannelName(Context ctx) {
        // Delegates entirely to getProcessName of the AppUtils2 class in package unnamed; no
        // channel data is read here.
        return unnamed.AppUtils2.getProcessName(ctx);
    }

    public static String getTopActivityClassName(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first ten running tasks are examined.
        List<ActivityManager.RunningTaskInfo> mTaskList = activityManager.getRunningTasks(10);
        int maxIndex = 0;
        String packageName = context.getPackageName();
        if (mTaskList != null && !mTaskList.isEmpty()) {
            int size = mTaskList.size();
            for (int i = 0; i < size; i++) {
                ActivityManager.RunningTaskInfo contact = mTaskList.get(i);
                // The first task whose top or base activity belongs to this app wins. If none
                // matches, maxIndex stays 0 and the first task's top activity is returned.
                // Example: tasks [other app, this app, this app] give index 1.
                if (contact.topActivity.getPackageName().equals(packageName)
                        || contact.baseActivity.getPackageName().equals(packageName)) {
                    maxIndex = i;
                    break;
                }
            }
            return mTaskList.get(maxIndex).topActivity.getClassName();
        }
        // null only when the task list is null or empty.
        return null;
    }

    /**
     * 校验是否是有效的apk文件
     *
     * @param context 上下文
     * @param absPath apk文件的绝对路径
     */
    public static Boolean isApkValid(Context context, String absPath) {
        // The file counts as valid only if archive parsing returns info with a non-empty package
        // name; a null result or any exception leaves temp empty and yields false.
        String temp = "";
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                temp = info.applicationInfo.packageName;
            }
        } catch (Exception e) {
            // ignore
        }
        return TextUtils.isEmpty(temp) ? false : true;
    }


    /**
     * 判断app是否已经安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (Exception e) {

        }
        // getPackageInfo throws for a package that is not installed and leaves packageInfo null,
        // so the result is just whether the lookup succeeded.
        return packageInfo != null;
    }

    /**
     * 判断app是否在前台工作
     */
    public static boolean isAppOnTop(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean flag = false;
        // Only the single most recent task is fetched, so this is true just when that task's top
        // activity belongs to this app.
        List<ActivityManager.RunningTaskInfo> taskInfos = manager.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo info : taskInfos) {
            String packageName = info.topActivity.getPackageName();
            if (packageName.equals(context.getPackageName())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 判断app是否在前台工作
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean flag = false;
        List<ActivityManager.RunningAppProcessInfo> taskInfos = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo task : taskInfos) {
            // Matches only the process named in this app's ApplicationInfo, so other processes of
            // the app do not count. There is no break, but extra matches leave the result
            // unchanged.
            if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && task.processName.equals(context.getApplicationInfo().processName)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 启动第三方app
     *
     * @param context     上下文
     * @param packageName 需打开的app包名
     */
    public static boolean launchApp(Context context, String packageName) {
        // Any failure, including a package without a launch intent, is caught and reported as
        // false.
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将主应用提到前台
     */
    public static void bringToFront(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Scans up to fifty tasks and moves only the first one whose top activity is in this
        // package; if none matches, nothing happens.
        List<ActivityManager.RunningTaskInfo> taskInfos = manager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo info : taskInfos) {
            String packageName = info.topActivity.getPackageName();
            if (packageName.equals(context.getPackageName())) {
                manager.moveTaskToFront(info.id, 0);
                return;
            }
        }
    }

    /**
     * 显示手机通知栏消息，2秒后自动取消
     *  @param context 上下文
     * @param title   标题
     * @param content 内容
     * @param smallIcon 小图标
     * */
    public static void showNotification(@DrawableRes int smallIcon ,
            final Context context, String title, String content) {

        try {
            final NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String name = context.getString(R.string.app_name);
            // The tag (the app name) and id 65670 must match the ones passed to cancel below. A
            // second call within two seconds replaces the first notification, and the first call's
            // thread then cancels the replacement early.
            notificationManager.notify(name, 65670, notification);
            // The same tag, id and notification are handed to PushAutoTrackHelper.
            PushAutoTrackHelper.onNotify(notificationManager,name,65670,notification);
            // A plain background thread waits two seconds and then cancels. An interrupt only cuts
            // the wait short; the cancel still runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2* 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name),65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * 安全地启动 activity
     */
    public static boolean startActivitySafely(Context context, Intent intent){
        try {
            // A context that is not an Activity has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is added. The flag stays set on the caller's Intent object.
            if (!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Failures such as no matching activity are caught and reported as false.
            context.startActivity(intent);
            return true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
