/*
 * Caches the status bar height in a static field and uses it to push content margins, padding or
 * view heights below the bar. It also sets the bar colour and the 0x2000 visibility bit on the
 * Activity's window, with separate branches for API 19, 21 and 23 and up. Every method that needs
 * the height calls getStatusBarHeight, which loads the cache on its first call.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 状态栏相关操作
 */
public class StatusBarUtils {
    /**
     * The cached height in pixels; 0 or less means not loaded. Once positive, it is never
     * recomputed, not for another Activity and not after a configuration change.
     */
    private static int statusBarHeight = 0;

    /**
     * Sets the top margin of the content frame's first child to the bar height, replacing any
     * margin it had. The cast requires that child's params to be FrameLayout.LayoutParams, and a
     * missing child is skipped.
     */
    public static void offsetContentByStatusBar(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) content;
            View child = root.getChildAt(0);
            if (child != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                lp.topMargin = statusBarHeight;
                child.setLayoutParams(lp);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            loadStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    public static void loadStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect rect = new Rect();
            Window window = activity.getWindow();
            // rect.top of the visible frame is the bar height when the window lies below the bar.
            // It can be 0 before layout or when the bar is hidden, which leads to the resource
            // lookup.
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
            if (statusBarHeight <= 0) {
                Resources resources = activity.getResources();
                // The fallback looks up a dimension resource by decoded name, type and package.
                // getIdentifier returns 0 when nothing matches, and getDimensionPixelSize then
                // throws Resources.NotFoundException.
                int resourceId = resources.getIdentifier(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    /**
     * Subtracts the bar height from the first child's top margin only when the margin is at least
     * that large, so the margin never goes negative. For example, with a 60 px bar a margin of 60
     * becomes 0, while 40 is left as is.
     */
    public static void clearContentTopMargin(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) content;
            View child = root.getChildAt(0);
            if (child != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                if (lp != null) {
                    int topMargin = lp.topMargin;
                    if (topMargin >= statusBarHeight) {
                        lp.topMargin = topMargin - statusBarHeight;
                        child.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    /**
     * Makes mainView as tall as the bar plus mainHeight; for example, a 48 px bar and a 56 px
     * toolbar give 104 px. Any exception, such as from null layout params or a failed height
     * lookup, is printed and ignored.
     */
    public static void setMainHeight(Activity activity, View mainView, int mainHeight) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = mainView.getLayoutParams();
            layoutParams.height = statusBarHeight + mainHeight;
            mainView.setLayoutParams(layoutParams);
            mainView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Height 0 leaves the view exactly as tall as the status bar, not collapsed.
     */
    public static void resetMainHeight(Activity activity, View mainView) {
        setMainHeight(activity, mainView, 0);
    }

    /**
     * OR-ing in 0x2000 keeps every other visibility flag; below API 23 the method does nothing.
     */
    public static void setLightStatusBar(Activity activity) {//白底黑字
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | 0x2000);
        }
    }

    /**
     * AND-NOT clears only the 0x2000 bit and leaves the other flags untouched.
     */
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~0x2000);
        }
    }

    /**
     * Below API 23 the bit is neither set nor read, so the result there is false.
     */
    public static boolean isLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            return (activity.getWindow().getDecorView().getSystemUiVisibility() & 0x2000) == 0x2000;
        }
        return false;
    }

    /**
     * 状态栏亮色模式(黑色字)，设置状态栏颜色
     */
    public static void applyStatusBarStyle(@NonNull Activity activity, boolean statusBarLightMode, int statusBarColorAboveM, int statueBarColorCompat) {
        // On API 21 and up, the translucent flag is cleared and content is laid out under the bar,
        // starting at the screen top. setSystemUiVisibility replaces all earlier flags, including
        // 0x2000, and that bit is set again only on API 23 and up when statusBarLightMode is true.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            // setStatusBarColor has a visible effect only while the window draws system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(statusBarColorAboveM);
                if (statusBarLightMode) {
                    setLightStatusBar(activity);
                }
            } else {
                // API 21 and 22 get the compat colour, and statusBarLightMode is ignored there.
                window.setStatusBarColor(statueBarColorCompat);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 方法2： 这个利用的是KitKat 4.4 中出现的windows属性，如果没实现就当没处理
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On API 19 the bar is made translucent and tinted through StatusBarTint; any
            // exception from the tint is swallowed, leaving a plain translucent bar.
            try {
                StatusBarTint tint = new StatusBarTint(activity);
                tint.setTintEnabled(true);
                tint.setTintColor(statueBarColorCompat);
            } catch (Exception ignored) {
            }
        }
    }
    /**
     * 兼容方法，可用系统原生方法就使用原生方法，否则使用StatusBarTint
     *
     * @param color 颜色
     */
    public static void setStatusBarColorCompat(Activity activity, int color) {
        // Below API 19 this does nothing. On API 21 and up only the colour is set, so it shows
        // only if FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is already on, as applyStatusBarStyle sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 方法1：API 21或以上使用官方api
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(color);
            } else {
                // 方法2： 这个利用的是KitKat 4.4 中出现的windows属性，如果没实现就当没处理
                try {
                    StatusBarTint tint = new StatusBarTint(activity);
                    tint.setTintEnabled(true);
                    tint.setStatusBarTintColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 还原状态栏颜色
     */
    public static void resetStatusBarColor(Activity activity) {
        // On API 21 and up this repeats applyStatusBarStyle's window setup with colour 0, a fully
        // transparent bar, and the replaced visibility flags drop the 0x2000 bit. On API 19 it
        // turns the tint off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 方法1：API 21或以上使用官方api
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);

            } else {
                // 方法2： 这个利用的是KitKat 4.4 中出现的windows属性，如果没实现就当没处理
                try {
                    StatusBarTint tint = new StatusBarTint(activity);
                    tint.setTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }


    /**
     * 设置topMargin为状态栏高度
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setTopMargin(Activity context, View mainView) {
        // Writes the bar height into mainView's existing MarginLayoutParams. A params object of
        // any other type throws ClassCastException, which is caught and printed.
        try {
            int statusBarHeight = getStatusBarHeight(context);
            ViewGroup.MarginLayoutParams margin=(ViewGroup.MarginLayoutParams)mainView.getLayoutParams();
            margin.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用setPadding
     */
    public static void setPaddingTopStatusBar(Activity context, View mainView) {
        // Only the top padding changes, set to the bar height while the other three sides are
        // kept, so calling this twice still gives one bar height, not two.
        try {
            int statusBarHeight = getStatusBarHeight(context);
            int paddingLeft = mainView.getPaddingLeft();
            int paddingTop = statusBarHeight;
            int paddingRight = mainView.getPaddingRight();
            int paddingBottom = mainView.getPaddingBottom();
            mainView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            mainView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
