/*
 * Keeps named repeating timers whose last firing time is stored in SharedPreferences under the
 * task id. A rescheduled task therefore waits only for what remains of its period, even after a
 * restart. Each tick records the current time, reschedules itself or drops itself, and tells the
 * callback how many whole periods have passed, capped by maxDelay.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * 按名字保存的定时任务：每个任务上次触发的时间记在同名的 SharedPreferences 里，应用重启后接着原来的节奏；
 * 触发时告诉回调距上次触发过了几个周期（最多算到 maxDelay）
 */
public class PreferenceStore {

    public interface Callback {
        void onTick(int numEvents);
    }

    private final SharedPreferences prefs;
    /**
     * Bound to the main looper, so every tick and callback runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most one pending runnable per id, which cancel looks up to remove.
     */
    private final SparseArray<Runnable> tasks = new SparseArray<>();

    public PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 每 periodMs 触发一次（repeat 为 false 时只触发一次）；同一 id 的任务先取消
     */
    public synchronized void schedule(final int id, final long periodMs, final long maxDelayMs, final boolean repeat,
                                      final Callback callback) {
        // Cancelling first replaces any earlier task with the same id instead of running both.
        cancel(id);
        final String key = String.valueOf(id);
        long last = prefs.getLong(key, 0);
        // The first run waits a full period. Otherwise it waits the remaining time. For example,
        // with a 60000 ms period last fired 20000 ms ago, it waits 40000. An overdue task gets 0,
        // and a saved time in the future is capped at one period.
        long delay = last == 0 ? periodMs : Math.max(0, Math.min(periodMs, last + periodMs - System.currentTimeMillis()));
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                long previous = prefs.getLong(key, 0);
                // Example: 250000 ms since the last firing, with maxDelay 300000 and period 60000,
                // gives 250000/60000 = 4. At 400000 ms the cap gives 5. The result is never below
                // 1.
                int numEvents = previous == 0 ? 1 : (int) Math.max(1, Math.min(maxDelayMs, now - previous) / periodMs);
                // The time is saved before the callback runs, so the next schedule measures from
                // this firing.
                prefs.edit().putLong(key, now).apply();
                if (repeat) {
                    // The same runnable is reposted, so it stays in tasks and cancel can still
                    // stop it.
                    handler.postDelayed(this, periodMs);
                } else {
                    // A one-shot task removes itself so a later cancel finds nothing.
                    tasks.remove(id);
                }
                callback.onTick(numEvents);
            }
        };
        tasks.put(id, tick);
        handler.postDelayed(tick, delay);
    }

    public synchronized void cancel(int id) {
        Runnable tick = tasks.get(id);
        if (tick != null) {
            handler.removeCallbacks(tick);
            tasks.remove(id);
        }
    }
}
