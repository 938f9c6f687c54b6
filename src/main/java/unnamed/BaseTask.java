/*
 * Schedules the subclass's run through one private tick runnable on a main-looper Handler. Both
 * start and onResume remove any pending tick before posting, so ticks never pile up. show and hide
 * simply map to start and stop.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上的定时任务：start 后等 delay 执行一次 run，之后每隔 period 再执行；
 * 应用退到后台（onPause）时停下，回到前台（onResume）时接着走
 */
public abstract class BaseTask implements LifecycleListener, Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * started is cleared before a one-shot run, so run may call start to reschedule. The tick
     * reposts only while still started with a positive period, so calling stop inside run ends the
     * loop.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timeCheck();
            if (period <= 0) {
                started = false;
            }
            BaseTask.this.run();
            if (started && period > 0) {
                handler.postDelayed(this, period);
            }
        }
    };
    private long period;
    private long delay;
    private boolean started;

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, Math.max(delay, 0));
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    /**
     * 每次执行前的时间检查
     */
    public void timeCheck() {
    }

    @Override
    public void onPause() {
        // started is left as it is, so onResume can tell whether to restart.
        handler.removeCallbacks(tick);
    }

    @Override
    public void onResume() {
        if (started) {
            handler.removeCallbacks(tick);
            // After a resume the task waits a full period, not delay; with a period of 0 the tick
            // runs at once and then stays off.
            handler.postDelayed(tick, period);
        }
    }

    @Override
    public void show() {
        start();
    }

    @Override
    public void hide() {
        stop();
    }
}
