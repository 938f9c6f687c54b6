/*
 * Adds a status-bar-high colored strip at the top of the activity's decor view. The strip is
 * hidden until tinting is enabled.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 系统不能给状态栏着色时（Android 4.4 的半透明状态栏），在状态栏下面放一块同高的色块
 */
public class StatusBarTint {

    private final View tintView;

    public StatusBarTint(Activity activity) {
        // Assumes the decor view is a ViewGroup. The strip's height is fixed from the status bar
        // height at construction time.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView = new View(activity);
        // Starts as GONE, so creating the object changes nothing on screen until
        // setTintEnabled(true).
        tintView.setVisibility(View.GONE);
        decorView.addView(tintView, params);
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }

    /**
     * Same as setTintColor; it only changes the color, not visibility.
     */
    public void setStatusBarTintColor(int color) {
        setTintColor(color);
    }
}
