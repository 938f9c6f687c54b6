/*
 * Helpers for statistics payloads: a shallow JSON merge, a manufacturer-plus-model string, and a
 * portrait-normalized screen size derived from the display rotation.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 统计参数的辅助方法
 */
public class StatisticsDataAUtils {

    /**
     * 把 source 的键值合并进 dest（同名覆盖）
     */
    public static void mergeJson(JSONObject source, JSONObject dest) {
        // Null on either side leaves dest unchanged and raises no error.
        if (source == null || dest == null) {
            return;
        }
        for (Iterator<String> it = source.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                // Source keys overwrite dest keys: merging {"a":2} into {"a":1,"b":3} yields
                // {"a":2,"b":3}.
                dest.put(key, source.get(key));
            } catch (JSONException ignored) {
                // source 里的值都合法
            }
        }
    }

    /**
     * 设备型号
     */
    public static String getDeviceValue() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 竖屏方向的屏幕宽度
     */
    public static int getScreenWidth(int rotation, int width, int height) {
        // Rotation 90 or 270 swaps the axes, so width 2400 and height 1080 at ROTATION_90 returns
        // 1080.
        return isLandscape(rotation) ? height : width;
    }

    /**
     * 竖屏方向的屏幕高度
     */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isLandscape(rotation) ? width : height;
    }

    private static boolean isLandscape(int rotation) {
        // ROTATION_0 and ROTATION_180 count as portrait and leave width and height as given.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
