/*
 * Acts as the Java side of a JS bridge: static entry points take JSON from script calls and either
 * return a JSON string or a value directly, or report back through a dsbridge CompletionHandler.
 * Download requests become a DownloadTaskBuilder plus an AdListener2 holding force, URL and file
 * name, and go to the shared TaskDispatcher. Stored values go through PreferenceStore. Loading
 * dialogs are created or reused by showLoading and closed by dismissLoading. Every JSON key is
 * obtained from StringDecoder at the point of use, so none appears as a literal here.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.IntentLauncher;
import com.syvetor.base.utils.NotchHelper;
import com.syvetor.base.utils.QuickLz;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.ApkFileCreator;
import com.syvetor.business.download.update.CacheFileCreator;
import com.syvetor.business.download.update.DownloadCallbackWrapper;
import com.syvetor.business.download.update.NoopUpdateTask;
import com.syvetor.business.download.update.NotificationDownloadCreator;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundExecutor;
import unnamed.MainThreadRunner;
import unnamed.DownloadListener2;
import unnamed.DownloadTaskBuilder;
import unnamed.RouterManager;
import unnamed.TaskDispatcher;
import unnamed.AdListener2;

import wendu.dsbridge.CompletionHandler;

public final class CocosJsApi {
    /**
     * Java 侧更新逻辑
     */
    public static void startUpdate(JSONObject json) {
        // The force flag defaults to false and the URL to an empty string, while the file name
        // falls back to the current time in milliseconds. That gives each unnamed download its own
        // name.
        boolean isForce = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String device = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String versionCode = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(System.currentTimeMillis()));

        AdListener2 updateInfo = new AdListener2();
        updateInfo.setForce(isForce);
        updateInfo.setUrl(device);
        updateInfo.setFileName(versionCode);

        DownloadTaskBuilder builder = DownloadTaskBuilder.create();
        builder.setFileCreator(new CacheFileCreator());
        // A forced update gets no notification download creator, so only a non-forced update shows
        // download progress through NotificationDownloadCreator. Both cases still get the
        // notification install creator below.
        if (!isForce) {
            builder.setDownloadCreator(new NotificationDownloadCreator());
        }
        builder.setInstallCreator(new NotificationInstallCreator());
        builder.setUpdateTask(new NoopUpdateTask());
        // The dispatcher runs the task with the builder's creators; nothing is returned to the
        // script from this method.
        TaskDispatcher.getInstance().executeTaskWithCallback(updateInfo, builder);
    }

    /**
     * 下载文件，并且存储成本地本地文件
     */
    public static void downloadFile(JSONObject json, final CompletionHandler handler) {
        String url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The file name defaults to the URL itself, and the directory name defaults to another
        // decoded string.
        String fileName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String dirName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty URL returns before any task is built, so the handler is never completed for
        // that call.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        AdListener2 updateInfo = new AdListener2();
        updateInfo.setForce(false);
        updateInfo.setUrl(url);
        updateInfo.setFileName(fileName);

        DownloadTaskBuilder builder = DownloadTaskBuilder.create();
        builder.setFileCreator(new ApkFileCreator(dirName));
        builder.setUpdateTask(new NoopUpdateTask());

        // Each event is reported as a JSON object with a status number: 0 on start, 1 with byte
        // counts and a percent text on progress, 2 on completion and -1 on error.
        DownloadListener2 callback = new DownloadListener2() {
            @Override
            public void onProgress(long bytesRead, long contentLength) {
                JSONObject obj = new JSONObject();

                // For example, 512 of 1024 bytes gives p = 0.5, and the value passed to the format
                // string is 50.0.
                double p = 1.0 * bytesRead / contentLength;
                String percentText;
                // A ratio above 1 means more bytes arrived than the reported length, so a fixed
                // text replaces the computed percentage.
                if (p > 1) {
                    percentText = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    percentText = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), p * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bytesRead);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentLength);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), percentText);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // setProgressData sends intermediate data while keeping the handler open; only
                // onComplete and onError call complete, which ends the exchange.
                handler.setProgressData(obj.toString());
            }

            @Override
            public void onDownloadStart() {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(obj.toString());
            }

            @Override
            public void onComplete(File file) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(obj.toString());
            }

            @Override
            public void onError(Throwable throwable) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(obj.toString());
            }
        };
        // The listener is wrapped as the download creator, so no notification creator is set for
        // this path and progress only reaches the script.
        builder.setDownloadCreator(new DownloadCallbackWrapper(callback));
        TaskDispatcher.getInstance().executeTaskWithCallback(updateInfo, builder);
    }

    /**
     * 检测某个文件是否已经下载
     */
    public static void checkDownloadedFiles(JSONObject data, final CompletionHandler handler) {
        // Without an array under the expected key the method returns without calling the handler.
        JSONArray files = data.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (files == null) {
            return;
        }

        final int count = files.length();
        // 在里面执行可能有IO操作
        BackgroundExecutor.getInstance().execute(() -> {
            try {
                JSONArray array = new JSONArray();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = files.getJSONObject(i);
                    String url = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    String fileName = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    String dirName = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // listFiles returns null when the directory is missing or unreadable; such
                    // entries are skipped rather than failing.
                    File[] dirs = ApkFileCreator.getDownloadDir(dirName).listFiles();
                    if (dirs != null) {
                        for (File dir : dirs) {
                            // Only a regular file whose name equals the name ApkFileCreator
                            // derives from fileName counts; a directory with that name is ignored.
                            if (dir.getName().equals(ApkFileCreator.getApkFileName(fileName))
                                    && !dir.isDirectory()) {
                                if (com.syvetor.base.utils.AppUtils2.isApkValid(BusinessAppUtils.getApplication(), dir.getAbsolutePath())) {
                                    array.put(obj);
                                }
                                // The scan stops at the first name match even when the APK check
                                // fails, so each input entry is added at most once.
                                break;
                            }
                        }
                    }
                }
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
                handler.complete(json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 获取Android本地缓存数据
     */
    public static String getStoredValue(JSONObject data) {
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The stored key is a decoded prefix followed by the script's key; saveStoredValue and
        // removeStoredValue build their keys the same way. A missing entry returns the given
        // default, or an empty string when none is given.
        return PreferenceStore.getInstance(BusinessAppUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType() {
        // The result stays empty when there is no connection or when the network type has no case
        // below.
        String result = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_ETHERNET:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }

        // The type is always wrapped in a JSON object, so callers get an object even when the type
        // text is empty.
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 隐藏加载转圈弹框
     */
    public static void dismissLoading(LoadingV2Dialog dialog) {
        // A null dialog is ignored, so this is harmless when showLoading could not create one.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 判断包名对应的应用是否安装
     */
    public static boolean isAppInstalled(JSONObject data) {
        // A null payload or an empty package name both report not installed without querying the
        // package manager.
        if (data == null) {
            return false;
        }

        String pkgName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        return com.syvetor.base.utils.AppUtils2.isPackageInstalled(BusinessAppUtils.getApplication(), pkgName);
    }

    /**
     * 页面跳转
     */
    public static void navigateRoute(JSONObject data, NavCallback navCallback) {
        if (data == null) {
            return;
        }

        String route = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean needFinish = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(route)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(route));
            // Only when the flag is set is the callback passed to ARouter, with a null context;
            // otherwise navigation runs with no callback.
            if (needFinish) {
                postcard.navigation(null, navCallback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the status bar height converted to dp on notched screens and 0 on all others.
     */
    public static double getWindowScale(Activity activity) {
        return NotchHelper.hasNotch(activity) ? ScreenUtils2.pxToDp(NotchHelper.getStatusBarHeight(activity)) : 0;
    }

    public static void checkAppPermission(Context context, JSONObject data, CompletionHandler handler) {
        String externalUrl = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject obj = new JSONObject();
        try {
            // The decoded URL is handed to IntentLauncher.openUrl, and its boolean result is
            // reported to the script. No permission API is called here.
            boolean success = IntentLauncher.openUrl(context, externalUrl);
            if (success) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(obj.toString());
    }

    /**
     * 移除Android本地缓存数据
     */
    public static void removeStoredValue(JSONObject data) {
        PreferenceStore pref = PreferenceStore.getInstance(BusinessAppUtils.getApplication());
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Removal uses the same prefix-plus-key form as saving, so a key saved by saveStoredValue
        // can be removed by passing the same key.
        pref.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    public static String encodeParams(JSONObject params) {
        try {
            // A current timestamp is written into the caller's own JSON object before encoding, so
            // the object is changed even if encoding fails.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] input = params.toString().getBytes();
            byte[] output = QuickLz.compress(input, 3);
            // The JSON text is compressed with QuickLz at level 3 and then Base64-encoded without
            // line breaks, giving a single-line string.
            return new String(Base64.encode(output, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the plain JSON text is returned instead, which already includes the added
        // timestamp.
        return params.toString();
    }

    /**
     * 保存数据到Android本地缓存
     */
    public static boolean saveStoredValue(JSONObject data) {
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        PreferenceStore pref = PreferenceStore.getInstance(BusinessAppUtils.getApplication());
        pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        // The return value is whatever PreferenceStore.commit reports for the write.
        return pref.commit();
    }

    /**
     * 显示加载转圈弹框，无传入dialog实例，则创建一个；反之，更新信息
     */
    public static LoadingV2Dialog showLoading(Context context,
                                              LoadingV2Dialog dialog,
                                              JSONObject data)
    {
        // A dialog is created only when none is passed in. The activity comes from the given
        // context first, then from the top of ActivityStack.
        if (dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityStack.getInstance().getCurrentActivity();
            }
            if (activity != null) {
                dialog = new LoadingV2Dialog(activity);
            }
        }
        // With no activity available, nothing is shown and null is returned. Callers should keep
        // the returned instance to update it or pass it to dismissLoading.
        if (dialog != null) {
            if (data != null) {
                String url = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // Cancelable defaults to false, so a loading dialog blocks back-dismissal unless
                // the script asks otherwise.
                boolean cancelable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                dialog.setImageUrl(url);
                dialog.setCancelable(cancelable);
            }
            dialog.show();
        }
        return dialog;
    }

    public static void clearCache(Context context, CompletionHandler handler) {
        RouterManager.getInstance().getMainService().clearCache();
        // The handler always gets an empty JSON object once the main service's clearCache call
        // returns.
        handler.complete(new JSONObject().toString());
    }

    public static void showToast(JSONObject data) {
        if (data == null) {
            return;
        }

        String text = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The toast is posted to the main thread, so this method can be called from a bridge
        // thread; empty text is dropped before posting.
        MainThreadRunner.postToMainThread(() -> ToastUtils.makeToast(BusinessAppUtils.getApplication(), text, 0).show());
    }

    public static String getUserInfoJson() {
        // The account service's user object is serialized with fastjson rather than org.json.
        return JSON.toJSONString(RouterManager.getInstance().getAccountService().getUserInfo());
    }

    public static void vibrate(JSONObject data) {
        // Duration defaults to 500 ms when the payload lacks the key.
        int ms = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) BusinessAppUtils.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Devices without vibration hardware are skipped silently.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(ms);
        }
    }
}
