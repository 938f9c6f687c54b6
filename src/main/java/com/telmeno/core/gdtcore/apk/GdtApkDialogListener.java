/*
 * Callback pair for the app download reminder: one when the dialog shows, one on a click.
 */
package com.telmeno.core.gdtcore.apk;

/**
 * 广点通下载应用的提示弹窗的回调：弹窗显示（或没有可提示的应用），用户点了弹窗的按钮
 */
public interface GdtApkDialogListener {

    void onDialogShow(GdtApkType.Type type);

    void onDialogClick(GdtApkType.Type type);
}
