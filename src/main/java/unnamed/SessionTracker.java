/*
 * Measures how long the app stays in the foreground once a target activity, matched by canonical
 * class name, has come forward, and counts that activity's visits per day. onActivityVisible adds
 * a visit for the target and saves it. onActivityForeground creates a RepeatingTimer the first
 * time the target comes forward and starts timing when no start time is set. onActivityStopped
 * refreshes the elapsed time and, when the reported stack size is zero, pauses the timer and marks
 * a pending resume. Each timer tick saves the state, queues a SessionReportTask, then posts
 * flushTask to the main thread to reset the start time.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.common.SessionReportTask;

import java.util.Calendar;

/**
 * 按目标 Activity 统计停留时长和每日活跃次数。
 */
public class SessionTracker {

    /**
     * Tag used for every log line of this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String PREFS_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String SESSION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Substrings matched against simple class names; while the array is empty, isIgnoredClass
     * returns false for every name.
     */
    public static final String[] IGNORED_CLASS_NAMES = {};
    /**
     * Passed to the timer as its initial delay, with PERIOD_MS as its repeat period.
     */
    private static final int INITIAL_DELAY_MS = 60 * 1000;
    // 每3分钟更新一次时长
    private static final int PERIOD_MS = 3 * 60 * 1000;
    /**
     * Compared with getCanonicalName, so it must be the dotted, fully qualified form of the class
     * name.
     */
    private final String activityName;
    /**
     * Null until the target activity first comes to the foreground; it is never set back to null
     * here, so isTimerRunning stays true once it is created, even while paused.
     */
    private RepeatingTimer timer;
    /**
     * Zero means no timing is in progress; onActivityForeground starts timing only from this
     * state.
     */
    private long startTimeMillis = 0; // 开始统计时长的时间
    private KeyValueStore prefs;
    /**
     * Visit count for the day held in dayOfYear; both are persisted together by saveState.
     */
    private int dailyCount;
    private int dayOfYear;

    private long elapsedMillis = 0L; // 统计的时长

    // 周期上报后重置计时起点
    private final Runnable flushTask;
    /**
     * Set when every activity has stopped, and consumed by the next updateStartTime.
     */
    private boolean pendingResume = false;
    public SessionTracker(String activityName) {
        this.activityName = activityName;
        // Bound to this tracker and posted to the main thread by SessionTimerTask after each
        // report.
        this.flushTask = () -> this.onFlushTick();
        // Loading in the constructor makes the count and day ready before any lifecycle callback,
        // and needs the context from AdCoreFlags to be available.
        loadState();
    }

    private void onFlushTick() {
        long startMillis = System.currentTimeMillis();
        AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        updateStartTime();
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportSession() {
        long startMillis = System.currentTimeMillis();
        // 计算当前时长
        this.elapsedMillis = computeElapsedMillis();


        // 不累加次数，仅在跨天时重置
        updateDailyCount(false);

        // 保存状态
        saveState();

        // The task receives primitive copies, so later changes to these fields do not alter the
        // queued report.
        TaskExecutor.execute(
                new SessionReportTask(elapsedMillis, dailyCount)
        );
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private long computeElapsedMillis() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - this.startTimeMillis;
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsed;
    }

    // 使用系统日期判断是否跨天
    private void updateDailyCount(boolean increment) {
        long startMillis = System.currentTimeMillis();
        // With dayOfYear 45: today 45 and increment true raises the count by one, and increment
        // false leaves it; today 46 sets the count to 1 and dayOfYear to 46 either way.
        int curDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.dayOfYear == curDayOfYear) {
            if (increment == true) {
                this.dailyCount = this.dailyCount + 1;
            }
        } else {
            // 缓存时间改变或者第一次统计
            this.dailyCount = 1;
            this.dayOfYear = curDayOfYear;
        }
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getElapsedSeconds() {
        long startMillis = System.currentTimeMillis();
        // Integer division truncates, so 179999 ms gives 179 seconds.
        int seconds = (int) (elapsedMillis / 1000);
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return seconds;
    }

    private void updateStartTime() {
        long startMillis = System.currentTimeMillis();
        // After a pause the start time becomes 0 so the next onActivityForeground restarts timing
        // and resumes the timer; otherwise the next period is measured from now. elapsedMillis is
        // zeroed in both cases.
        if (pendingResume) {
            this.pendingResume = false;
            this.startTimeMillis = 0; // 暂停了, 不要统计啦~
        } else {
            this.startTimeMillis = System.currentTimeMillis();
        }
        this.elapsedMillis = 0;
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadState() {
        long startMillis = System.currentTimeMillis();
        // The store is opened once and kept in prefs for saveState.
        this.prefs = new KeyValueStore(AdCoreFlags.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 缓存中的最新dailycount
        this.dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int curDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // On a new day the loaded count becomes 0 rather than 1, since no visit has happened yet;
        // the first onActivityVisible then hits the same-day branch and makes it 1.
        if (this.dayOfYear != curDayOfYear) {
            this.dailyCount = 0;
            this.dayOfYear = curDayOfYear;
        }
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveState() {
        long startMillis = System.currentTimeMillis();
        // Count and day are written after every change so the next loadState sees a matching pair.
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        prefs.putInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), dayOfYear);
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isIgnoredClass(String clsName) {
        long startMillis = System.currentTimeMillis();
        for(String ignoredCls: IGNORED_CLASS_NAMES) {
            // A substring match, so an entry such as "Splash" would also match "SplashActivity".
            if (clsName.contains(ignoredCls)) {
                long cost = System.currentTimeMillis() - startMillis;
                if (cost > 1697626609741L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private boolean isTargetActivity(Activity activity) {
        long startMillis = System.currentTimeMillis();
        boolean isTarget = activity.getClass().getCanonicalName().equals(this.activityName);
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isTarget;
    }

    private boolean isTimerRunning() {
        long startMillis = System.currentTimeMillis();
        // Reports only that the timer was created, not whether it is paused.
        boolean running = this.timer != null;
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    public void onActivityVisible(final Activity activity) {
        long startMillis = System.currentTimeMillis();
        // Only the target activity counts; each visible event for it adds one visit, which is
        // saved at once.
        if (!isTargetActivity(activity)) {
            long cost = System.currentTimeMillis() - startMillis;
            if (cost > 1697626609741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 累加每日活跃次数
        updateDailyCount(true);
        // 保存状态
        saveState();
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityForeground(final Activity activity, int mActivityStackSize) {
        long startMillis = System.currentTimeMillis();
        // 首次进入目标 Activity 时创建周期计时器
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatingTimer();
            timer.schedule(
                    new SessionTimerTask(),
                    INITIAL_DELAY_MS,
                    PERIOD_MS
            );
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (!isTimerRunning()) {
            long cost = System.currentTimeMillis() - startMillis;
            if (cost > 1697626609741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String instance = activity.getClass().getSimpleName();
        // A nonzero start means timing is under way and only the elapsed time is refreshed;
        // otherwise timing begins now and the paused timer is resumed, unless the class is
        // ignored.
        if (startTimeMillis != 0) {
            // 已经在统计了，更新当前时长
            elapsedMillis = computeElapsedMillis();
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (isIgnoredClass(instance)) {
                AppLogger.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance);
            } else {
                startTimeMillis = System.currentTimeMillis();
                if (this.timer != null) {
                    timer.resume();
                }
                AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityStopped(final Activity activity, int stackSize) {
        long startMillis = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long cost = System.currentTimeMillis() - startMillis;
            if (cost > 1697626609741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 当前时长
        this.elapsedMillis = computeElapsedMillis();
        // Zero stack size, as passed by the caller, is the only case that pauses the timer.
        if (0 == stackSize) {
            String activityName = activity.getClass().getSimpleName();
            if (isIgnoredClass(activityName)) {
                AppLogger.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName() );
                long cost = System.currentTimeMillis() - startMillis;
                if (cost > 1697626609741L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The next flushTask run consumes this flag in updateStartTime, which zeroes
            // startTimeMillis so the following foreground call restarts timing.
            this.pendingResume = true;
            // 所有页面都已停止，暂停计时器
            timer.pause();
        }
        AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports first, then posts flushTask to the main thread, so the start-time reset comes after
     * reportSession has read the old start time.
     */
    private class SessionTimerTask implements Runnable {
        @Override
        public void run() {
            long startMillis = System.currentTimeMillis();
            reportSession();
            MainThreadRunner.postToMainThread(flushTask);
            long cost = System.currentTimeMillis() - startMillis;
            if (cost > 1697626609741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
