/*
 * Builds endpoint URLs from the configured host and reads the device's Android ID.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.provider.Settings;

/**
 * 接口地址和设备网络参数
 */
public class NetUtils {

    /**
     * 服务端地址
     */
    public static String getHost() {
        return NetConfig.getBaseUrl();
    }

    /**
     * 服务端地址 + 服务名 + 接口路径
     */
    public static String buildUrl(String host, String service, String path) {
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        // Adds a '/' before a part only when the text so far is non-empty and does not already end
        // in one, and skips null or empty parts; for example ("h/", "svc", "p") gives "h/svc",
        // then "h/svc/p".
        for (String part : new String[]{service, path}) {
            if (part != null && !part.isEmpty()) {
                if (url.length() > 0 && url.charAt(url.length() - 1) != '/') {
                    url.append('/');
                }
                url.append(part);
            }
        }
        return url.toString();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
