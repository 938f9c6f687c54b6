/*
 * Static helpers for the business module, most of which reach the application through the router's
 * build config. They cover a stored id created once from the time plus random digits, device and
 * installed-app lookups, and APK install and settings intents. They also include package
 * availability checks that stored properties may override when DebugFlags is on, and simple
 * dialogs whose button clicks are also passed to the Sensors Data tracker.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.DebugFlags;
import unnamed.RouterManager;

/**
 * APP通用工具类
 */

public class BusinessAppUtils {

    private BusinessAppUtils() {
    }

    /**
     * 生成唯一id
     */
    private static String generateId() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * Needs the build config to be set on RouterManager first; every helper here that does not
     * take a context goes through this.
     */
    public static Application getApplication() {
        return RouterManager.getInstance().getBuildConfig().getApplicationContext();
    }

    /**
     * Maps package name to label for installed non-system apps only; a null context gives an empty
     * map. Apps whose label equals their package name are left out.
     */
    public static Map<String, String> getInstalledAppLabels(final Context context) {
        Map<String, String> map = new HashMap<>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfoList.size(); i++) {
                PackageInfo packageInfo = packageInfoList.get(i);
                // FLAG_SYSTEM is a single bit, so the masked value is either 0 (a user app, kept)
                // or the flag itself (a system app, skipped).
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = packageInfo.packageName;
                    CharSequence applicationLable = packageManager.getApplicationLabel(packageInfoList.get(i).applicationInfo);

                    if (!applicationLable.equals(packageName)) {
                        map.put(packageName, String.valueOf(applicationLable));
                    }
                }
            }
        }
        return map;
    }

    /**
     * 从sharedPreference中获取唯一id
     */
    public static String getOrCreateStoredId() {
        // Reads the stored id. When it is missing or empty, a new id is generated, saved under the
        // same decoded key with commitAsync, and returned.
        PreferenceStore sp = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        String id = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(id)) {
            id = generateId();
            sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            sp.commitAsync();
        }
        return id;
    }

    /**
     * 获取Imei和Mac操作
     */
    public static String[] getDeviceIdAndMac(Context context) {
        // Index 0 holds the IMEI and index 1 the MAC. A null context leaves both null. If reading
        // the IMEI throws, both stay null; if only the MAC read throws, the IMEI is kept.
        String[] head = new String[2];
        if (context != null) {
            try {
                head[0] = unnamed.DeviceInfo.getImei(context);
                head[1] = unnamed.DeviceInfo.getMacAddress(context);
            } catch (Exception ex) {

            }
        }
        return head;
    }

    public static void installApk(String filePath, Context context) {
        // The action and the MIME type are decoded strings. FLAG_ACTIVITY_NEW_TASK lets the intent
        // start from a non-activity context, and startActivitySafely performs the launch.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(filePath);
        FileUris.setFileDataAndType(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), apkFile, false);
        com.syvetor.base.utils.AppUtils2.startActivitySafely(context, intent);
    }

    /**
     * 判断app是否可用
     */
    public static boolean isPrimaryAppAvailable() {
        // Checks one fixed, decoded package name through checkPackageAvailability.
        // isSecondaryAppAvailable and isTertiaryAppAvailable do the same for their own names.
        return checkPackageAvailability(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断app是否可用
     */
    public static boolean checkPackageAvailability(Context context, String packageName) {
        // When DebugFlags is off, the answer is simply whether the package is installed. When it
        // is on, packageName must not be null, because hashCode is called on it.
        if (DebugFlags.isEnabled()) {
            // a stored property may force the result for known packages
            int index = -1;
            // The hash picks a candidate and equals confirms it, since different strings can share
            // a hash. A match sets index to a value from 0 to 3; any other name leaves -1.
            switch (packageName.hashCode()) {
                case -973170826:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }

            String str = "";
            // Each index reads its own property key, with its own default, from PropertyStore.
            // Index -1 leaves str at its initial value.
            switch (index) {
                case 0:
                    str = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 1:
                    str = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    str = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 3:
                    str = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                default:
                    break;
            }
            // One decoded value forces true and another forces false. Any other value falls
            // through to the real install check.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                return false;
            }
        }
        return com.syvetor.base.utils.AppUtils2.isPackageInstalled(context, packageName);

    }

    public static boolean isSecondaryAppAvailable() {
        return checkPackageAvailability(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isTertiaryAppAvailable() {
        return checkPackageAvailability(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * The check uses the application from getApplication rather than the given context.
     */
    public static boolean isAppAvailableForContext(Context context) {
        return checkPackageAvailability(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 显示权限申请dialog
     */
    public static void showPermissionRationaleDialog(final Activity activity, String message, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // The positive button calls shouldRequest.again(true) and the negative button calls
        // again(false); each click is also reported to the Sensors Data tracker. The dialog stays
        // cancelable, so closing it with back calls neither.
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).
                setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();

    }

    /**
     * 去系统设置界面设置自己app的权限
     */
    public static void openAppSettings() {
        // Opens this app's settings screen. The data URI is a decoded prefix followed by the
        // package name, and NEW_TASK is needed because the application context starts the
        // activity.
        Context context = BusinessAppUtils.getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the same dialog without closing the page.
     */
    public static void showMessageDialog(final Context context, String msg) {
        showMessageDialogWithExit(context, msg, false);
    }

    /**
     * The dialog is not cancelable, so the user must press one of the two buttons. Both buttons
     * dismiss it and, when exit is true, finish the activity behind ctx if one can be found.
     */
    public static void showMessageDialogWithExit(final Context ctx, String msg, final boolean exit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(msg);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (exit) {
                    Activity activity = ActivityUtils.getActivityByContext(ctx);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (exit) {
                    Activity activity = ActivityUtils.getActivityByContext(ctx);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // Only the positive button opens the app settings, and it does so after the
                // optional finish, so the settings screen takes over from the closed page.
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
}
