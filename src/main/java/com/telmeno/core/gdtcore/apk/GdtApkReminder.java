/*
 * Reports the download reminder state to a listener; as shown, the show callback always receives
 * NO_APP.
 */
package com.telmeno.core.gdtcore.apk;

/**
 * 广点通广告下载的应用：有下载未安装或安装未打开的应用时弹窗提示
 */
public class GdtApkReminder {

    /**
     * 广点通 SDK（这里是替身）不下载应用，所以没有可提示的应用：回调 NO_APP
     */
    public static void showOpenOrInstallAppDialog(GdtApkDialogListener listener) {
        if (listener != null) {
            listener.onDialogShow(GdtApkType.Type.NO_APP);
        }
    }
}
