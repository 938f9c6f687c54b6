/*
 * Singleton that measures process uptime as elapsed realtime now minus the process start, so time
 * the device spends in deep sleep counts too.
 */
package unnamed;

import android.os.Process;
import android.os.SystemClock;

/**
 * 用户本次使用应用的时长
 */
public class UserTimeTracker {

    private static final UserTimeTracker INSTANCE = new UserTimeTracker();

    public static UserTimeTracker getInstance() {
        return INSTANCE;
    }

    /**
     * 进程启动至今的毫秒数
     */
    public long getUserTime() {
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }
}
