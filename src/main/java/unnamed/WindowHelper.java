/*
 * Static facade over status-bar and navigation-bar utilities: each method forwards its arguments
 * to a single StatusBarUtil call, or to BarUtils for the navigation bar height, and returns any
 * result unchanged. The method names here do not always match the delegate they reach, so check
 * the target call before changing one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.vipgift.StringDecoder;

public class WindowHelper {
    /**
     * Calls StatusBarUtil.setLightStatusBar with only the activity and no flag.
     */
    public static void prepareWindow(Activity activity) {
        long startTime = System.currentTimeMillis();

        StatusBarUtil.setLightStatusBar(activity);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610033L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns StatusBarUtil's height for the given resources as it is.
     */
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();

        int ret = StatusBarUtil.getStatusBarHeight(resources);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610033L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The value comes from BarUtils.getNavBarHeight(), which is called with no arguments.
     */
    public static int getNavigationBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();

        int ret = BarUtils.getNavBarHeight();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610033L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Passes context and targetView unchanged to StatusBarUtil.setViewHeightToStatusBar.
     */
    public static void applyView(Context context, View targetView) {
        long startTime = System.currentTimeMillis();

        StatusBarUtil.setViewHeightToStatusBar(context, targetView);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610033L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All four arguments go in the same order to StatusBarUtil.setStatusBarColor, which decides
     * what useView and viewId mean.
     */
    public static void applyInsets(@NonNull Activity activity, boolean useView, int viewId, int statusBarColor) {
        long startTime = System.currentTimeMillis();

        StatusBarUtil.setStatusBarColor(activity, useView, viewId, statusBarColor);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610033L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to StatusBarUtil.makeStatusBarTransparent and sets no flags of its own.
     */
    public static void applyLayoutFlags(Activity activity) {
        long startTime = System.currentTimeMillis();

        StatusBarUtil.makeStatusBarTransparent(activity);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610033L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The flag goes to StatusBarUtil.setStatusBarTranslucent; prepareWindow is the method that
     * reaches StatusBarUtil.setLightStatusBar.
     */
    public static void setLightStatusBar(Activity activity, boolean useLight) {
        long startTime = System.currentTimeMillis();

        StatusBarUtil.setStatusBarTranslucent(activity, useLight);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610033L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works on a Window rather than an Activity and passes it to
     * StatusBarUtil.setTranslucentWindowFlags.
     */
    public static void applyWindow(Window window) {
        long startTime = System.currentTimeMillis();

        StatusBarUtil.setTranslucentWindowFlags(window);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610033L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
