/*
 * Adjusts an activity's status bar (colour, translucency, dark icons) and measures its height,
 * picking a code path by API level. getStatusBarHeight caches the height in a static field after
 * trying three sources in turn: a resource id read by reflection, a dimension resource looked up
 * by name, then a 36 dp default; the Compat and view-sizing methods build on it, and
 * setStatusBarTranslucent routes through setStatusBarColor. Each method times itself and prints
 * only when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具类，用于处理状态栏颜色、透明度和样式设置
 * <p>
 * 每个方法都会统计自身耗时，超过阈值时打印
 */
public class StatusBarUtil {
    // 默认状态栏高度（dp）
    private static final int DEFAULT_STATUS_BAR_DP = 36;
    
    // 缓存的状态栏高度
    private static int cachedStatusBarHeight = 0;

    /**
     * 设置状态栏为浅色模式（白底黑字）
     * @param activity Activity实例
     */
    public static void setLightStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        // ORs the light-status-bar bit into the existing visibility flags so the others survive;
        // below API 23 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = activity.getWindow().getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610378L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取默认状态栏高度
     * @return 默认状态栏高度（px）
     */
    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        int y = DensityUtils.dipToPx(36.0F);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610378L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return y;
    }

    /**
     * 获取状态栏高度
     * @param resources Resources实例
     * @return 状态栏高度（px）
     */
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // A null Resources skips the cache entirely and returns the default without storing it.
        if (resources == null) {
            int y = getDefaultStatusBarHeight();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1697626610378L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return y;
        }
        // The cache counts as empty while zero or negative, so each source below runs only if the
        // earlier ones gave no positive height; once positive, later calls return it with no
        // lookup.
        if (cachedStatusBarHeight <= 0) {
            try {
                // 通过反射读取资源 id
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = clazz.newInstance();
                int resId = Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cachedStatusBarHeight <= 0) {
            // A failed name lookup returns -1, which keeps the cache non-positive so the default
            // step runs.
            cachedStatusBarHeight = getStatusBarHeightFromResources(resources);
        }
        if (cachedStatusBarHeight <= 0) {
            // The default is cached too, so later calls keep returning it for the life of the
            // process.
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        int y2 = cachedStatusBarHeight;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610378L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return y2;
    }

    /**
     * 从资源文件获取状态栏高度
     * @param resources Resources实例
     * @return 状态栏高度（px），未找到返回-1
     */
    private static int getStatusBarHeightFromResources(Resources resources) {
        long startTime = System.currentTimeMillis();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when no resource matches, hence the > 0 test and the -1 result.
        int y = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : -1;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610378L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return y;
    }

    /**
     * 兼容方式获取状态栏高度（API 19+）
     * @param resources Resources实例
     * @return 状态栏高度（px）
     */
    public static int getStatusBarHeightCompat(Resources resources) {
        long startTime = System.currentTimeMillis();
        // Below API 19 the height is reported as 0 rather than measured.
        int y = Build.VERSION.SDK_INT >= 19 ? getStatusBarHeight(resources) : 0;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610378L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return y;
    }

    /**
     * 设置视图高度为状态栏高度
     * @param context 上下文
     * @param view 目标视图
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        long startTime = System.currentTimeMillis();
        // Below API 19 the view is untouched, and a view whose getLayoutParams is null is skipped
        // since there is nothing to set the height on.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeightCompat = getStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = statusBarHeightCompat;
                view.setLayoutParams(layoutParams);
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610378L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏颜色
     * @param activity Activity实例
     * @param isDarkText 是否使用深色文字（状态栏背景为浅色）
     * @param color 状态栏颜色
     * @param statusBarColor 兼容版本状态栏颜色
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean isDarkText, int color, int statusBarColor) {
        long startTime = System.currentTimeMillis();
        Window window = activity.getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        // API 21+: clears the translucent flag, lets content lay out beneath the bar, and adds
        // Integer.MIN_VALUE, the value of FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the window paints
        // the bar itself and setStatusBarColor takes effect.
        if (sdkInt >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(Integer.MIN_VALUE);
            // API 23+ uses color and, if isDarkText, dark icons; API 21 and 22 lack the dark-icon
            // flag, so they use statusBarColor and ignore isDarkText.
            if (sdkInt >= 23) {
                window.setStatusBarColor(color);
                if (isDarkText) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(statusBarColor);
            }
        } else if (sdkInt >= 19) {
            // API 19 and 20: a translucent bar plus a StatusBarTint set to statusBarColor, with
            // tint failures swallowed; below 19 nothing changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                StatusBarTint systemBarTint = new StatusBarTint(activity);
                systemBarTint.setTintEnabled(true);
                systemBarTint.setTintColor(statusBarColor);
            } catch (Exception e) {
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610378L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 使状态栏透明（API 21+）
     * @param activity Activity实例
     */
    public static void makeStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                int sdkInt = Build.VERSION.SDK_INT;
                // Same API 21+ sequence as setStatusBarColor but with colour 0, fully transparent;
                // a null activity or window does nothing.
                if (sdkInt >= 21) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(0);
                } else if (sdkInt >= 19) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610378L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏半透明
     * @param activity Activity实例
     * @param isDisableTranslucent 是否禁用半透明
     */
    public static void setStatusBarTranslucent(Activity activity, boolean isDisableTranslucent) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1697626610378L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // When isDisableTranslucent is false, dark text is requested and a non-zero colour
            // goes to the pre-23 paths; when true, neither. The API 23+ colour is 0 either way.
            boolean z = !isDisableTranslucent;
            setStatusBarColor(activity, z, 0, z ? 855638016 : 0);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1697626610378L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 设置窗口透明标志
     * @param window 目标窗口
     */
    public static void setTranslucentWindowFlags(Window window) {
        long startTime = System.currentTimeMillis();
        // setFlags with equal value and mask sets only those bits; 1024 is FLAG_FULLSCREEN and
        // 67108864 is FLAG_TRANSLUCENT_STATUS.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(67108864, 67108864);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610378L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
