/*
 * Builds a three-line text: OS release with API level, then manufacturer and model, then the
 * common parameter value from AdCoreFlags.
 */
package com.telmeno.core.standard;

import android.os.Build;

import com.telmeno.core.adcore.core.AdCoreFlags;

/**
 * SDK 的运行环境：系统版本、机型、设备参数
 */
public class StandardInfo {

    public static String getInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + AdCoreFlags.getCommonParamValue();
    }
}
