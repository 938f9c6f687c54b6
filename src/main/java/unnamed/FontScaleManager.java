/*
 * Process-wide singleton that snaps the system font scale to one of three levels and forces a
 * chosen scale onto Resources configurations. The first scale call reads fontScale once and caches
 * the snapped target and its two-decimal rounding. Later calls reuse those values even if the
 * system setting changes.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.webkit.WebView;

import java.math.BigDecimal;

public class FontScaleManager {
    public static FontScaleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private FontScaleManager() {
    }

    public void init() {

    }

    private static class SingletonHolder {
        private static final FontScaleManager INSTANCE = new FontScaleManager();
    }

    /**
     * 当前缩放比例
     */
    private float targetScale = -1;

    /**
     * 最后缩放比例
     */
    private float lastFontScale = -1;
    /**
     * 四舍五入后的缩放比例
     */
    private double roundedScale;

    /**
     * 更新缩放比例
     */
    private void updateScale(Resources res) {
        // -1 marks the scale as not yet read, so this lookup runs once for the singleton.
        if (lastFontScale == -1f) {
            lastFontScale = res.getConfiguration().fontScale;
            if (targetScale == -1f) {
                // Example: a system scale of 1.2 is above 1.04 and at most 1.29, so it becomes
                // 1.15.
                if (lastFontScale <= 1.04) {
                    targetScale = 1;
                } else if (lastFontScale <= 1.29) {
                    targetScale = 1.15f;
                } else {
                    targetScale = 1.3f;
                }
                roundedScale
                        = new BigDecimal(targetScale).setScale(2,
                        BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
    }

    /**
     * 重置WebView文字缩放，重置到默认(100)
     */
    public void resetTextZoom(WebView webView, String from) {
        webView.getSettings().setTextZoom(100);
    }

    /**
     * 应用目标缩放比例
     */
    public Resources applyTargetScale(Resources res) {
        updateScale(res);
        return applyFontScale(res, this.targetScale);
    }

    /**
     * 应用缩放比例
     */
    public Resources applyFontScale(Resources res, float fontScale) {
        updateScale(res);
        // Calls updateConfiguration only when the value actually differs.
        if (res.getConfiguration().fontScale != fontScale) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = fontScale;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 应用默认缩放比例
     */
    public Resources applyDefaultScale(Resources res) {
        return applyFontScale(res, 1.0f);
    }

    /**
     * 获取四舍五入后的缩放比例
     */
    public double getRoundedScale(Resources res) {
        updateScale(res);
        return roundedScale;
    }

}
