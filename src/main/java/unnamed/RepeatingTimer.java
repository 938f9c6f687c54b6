/*
 * Main-thread repeating task. schedule replaces any previous tick. pause stops the next run and
 * runs the task once immediately if it was active. resume reposts the tick after a full period.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上的周期任务：首次延迟后每个周期执行一次，可暂停和继续（暂停时把这一段执行一次，继续后隔一个周期再执行）
 */
public class RepeatingTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;
    private Runnable task;
    private long period;
    private boolean paused;

    public void schedule(final Runnable task, long initialDelay, long period) {
        this.period = period;
        this.task = task;
        paused = false;
        // Drops the previous tick so two schedules never run side by side.
        handler.removeCallbacks(tick);
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                // Reads the field at each run and reposts itself, so the loop continues until
                // pause or the next schedule removes it.
                handler.postDelayed(this, RepeatingTimer.this.period);
            }
        };
        handler.postDelayed(tick, initialDelay);
    }

    public void pause() {
        // Only an active, scheduled timer runs the task on pause; a second pause in a row does not
        // run it again.
        boolean running = !paused && task != null;
        paused = true;
        handler.removeCallbacks(tick);
        if (running) {
            task.run();
        }
    }

    public void resume() {
        // Does nothing unless paused after a schedule. The wait is a full period, not the part
        // left before the pause.
        if (paused && tick != null) {
            paused = false;
            handler.postDelayed(tick, period);
        }
    }
}
