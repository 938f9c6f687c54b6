/*
 * False when Utils holds no Application; otherwise true only if the app's ApplicationInfo has
 * FLAG_DEBUGGABLE set.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/**
 * 调试开关：调试包（manifest 中 debuggable）即为调试模式
 */
public final class DebugFlags {

    public static boolean isEnabled() {
        Application app = Utils.getApp();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
