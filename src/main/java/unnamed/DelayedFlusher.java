/*
 * Buffers JSON events in an EventQueue and flushes them from a Handler 15 seconds after a flush is
 * requested. report adds an event, raises the queue threshold to 20 and requests a flush.
 * scheduleFlush posts this Runnable only when no post is pending, and run clears that flag before
 * flushing so that later reports can schedule again. The constructor gives the queue this object
 * as its Flushable, initialises the queue with a threshold of 1 and requests a first flush.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 延迟数据发送器
 */
public final class DelayedFlusher implements EventReporter, Runnable, Flushable {

    /**
     * Set as the queue threshold after each report; the constructor starts with 1 instead.
     */
    private static final int MAX_BATCH_SIZE = 20;

    /** Delay before a scheduled flush */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS
            .toMillis(15L);

    /**
     * Created through StatHelper in the constructor; cancelFlush sets it to null after removing
     * the pending callback.
     */
    private Handler handler;
    private final EventQueue queue;
    /**
     * True from the moment a flush is posted until run starts; volatile so that calls on other
     * threads see the current value.
     */
    private volatile boolean scheduled;

    public DelayedFlusher(JsonCallback callback) {
        // The queue receives this object as its Flushable.
        queue = new EventQueue(callback, this);
        handler = StatHelper
                .newHandler(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        queue.init();
        queue.setThreshold(1);
        // The threshold is set to 1 before the initial flush request; the reason codes 1 and 3
        // only feed the debug log lines.
        scheduleFlush(1);
    }

    @Override
    public void report(String name, JSONObject data) {
        long startTime = System.currentTimeMillis();
        queue.enqueue(name, data);
        queue.setThreshold(MAX_BATCH_SIZE);
        scheduleFlush(3);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626609644L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Schedules a flush later unless one is already scheduled
     *
     * @param reason Reason for the flush (for logging purposes only)
     */
    @Override
    public void scheduleFlush(int reason) {
        long startTime = System.currentTimeMillis();
        StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        // A pending post already covers this request, so the call returns and the 15-second wait
        // is not restarted.
        if (scheduled) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1697626609645L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        handler.postDelayed(this, FLUSH_DELAY_MS);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626609645L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels any flush that may be scheduled for later
     */
    public void cancelFlush() {
        long startTime = System.currentTimeMillis();
        // Callbacks are removed only while a flush is marked pending and a handler exists.
        if ((scheduled) && (handler != null)) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626609645L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Enqueues an event
     *
     * @param event The event to enqueue
     */
    public void enqueue(JSONObject event) {
        long startTime = System.currentTimeMillis();
        // Unlike report, this overload adds the event without changing the threshold or scheduling
        // a flush.
        queue.enqueue(event);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626609645L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Flushes the queue immediately */
    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        queue.flush();
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626609645L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // Cleared before flushing, so a report that arrives during the flush posts a fresh run.
        scheduled = false;
        queue.flush();
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626609645L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
