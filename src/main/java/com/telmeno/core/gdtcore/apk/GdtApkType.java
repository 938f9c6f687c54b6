/*
 * Wraps the state enum passed to the GdtApkDialogListener callbacks.
 */
package com.telmeno.core.gdtcore.apk;

/**
 * 广点通广告下载的应用所处的状态
 */
public class GdtApkType {

    public enum Type {
        // 已下载未安装
        INSTALL,
        // 已安装未打开
        OPEN,
        // 没有这样的应用
        NO_APP
    }
}
