/*
 * Keeps a process-wide counter and a "reported" flag, both read from an MMKV store when the single
 * instance is first built and written back on each change. increment bumps the counter atomically
 * and persists the new value, and setReported persists the flag. sendReport sets the in-memory
 * flag before sending a one-field JSON event through EventReporter, so further calls skip sending
 * while that request is pending. A success callback persists true through setReported, while an
 * error clears only the in-memory flag so a later call sends again. Each method times itself and
 * prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.EventReporter;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟踪上报状态的数据
 */
public final class ReportState {
    /**
     * Key under which increment writes the counter value.
     */
    private static final String COUNTER_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Key under which setReported writes the flag.
     */
    private static final String FLAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * In-memory counter seeded by the constructor; being atomic, concurrent increment calls each
     * get a distinct new value.
     */
    private final AtomicLong counter = new AtomicLong(0);
    private final AtomicBoolean reported = new AtomicBoolean(false);

    // 私有构造
    private ReportState() {
        // 从 MMKV 读取初始值
        MMKV prefs = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Missing entries fall back to 0 and false, so a first run starts with a count of 0 and
        // nothing reported.
        counter.set(prefs.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        reported.set(prefs.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    /**
     * The instance is built on first access to SingletonHolder, and JVM class initialisation runs
     * that constructor once even under concurrent callers, so the first call also pays for the
     * MMKV reads.
     */
    public static ReportState getInstance() {
        long startMillis = System.currentTimeMillis();
        ReportState instance = ReportState.SingletonHolder.INSTANCE;
        long cost = System.currentTimeMillis() - startMillis;
        // The elapsed time is printed only when it exceeds this fixed threshold; the same check
        // closes every method below.
        if (cost > 1697626609932L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void increment() {
        long startMillis = System.currentTimeMillis();
        // incrementAndGet returns the value after the increment (4 becomes 5, and 5 is written),
        // so the stored value matches this call's result.
        long current = counter.incrementAndGet();
        MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(ReportState.COUNTER_KEY, current);
        AppLogger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + current);
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609932L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getCount() {
        long startMillis = System.currentTimeMillis();
        // Concatenation uses AtomicLong.toString, so the log reads the counter separately from the
        // value returned below.
        AppLogger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);

        long count = counter.get();
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609932L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public boolean isReported() {
        long startMillis = System.currentTimeMillis();
        // Reads memory only; the store is consulted just once, in the constructor.
        boolean isReported = reported.get();
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609932L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isReported;
    }

    public void setReported(boolean reported) {
        long startMillis = System.currentTimeMillis();
        // Memory is updated before the store, so readers in this process see the new value even
        // before it is persisted.
        this.reported.set(reported);
        MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(ReportState.FLAG_KEY, reported);
        AppLogger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609932L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报
    public void sendReport() {
        long startMillis = System.currentTimeMillis();
        // getInstance returns the only instance, so this checks the same flag as this object.
        if (!getInstance().isReported()) {
            // Set before the request so a second call before the response sees true and does not
            // send; this is not persisted, so only the success callback writes it to the store.
            reported.set(true);
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true);

                EventReporter.getInstance().report(data,
                        response -> {
                            long callbackStartMillis = System.currentTimeMillis();
                            // Persisting true on success makes the flag survive a restart through
                            // the constructor's read.
                            ReportState.getInstance().setReported(true);
                            long callbackCost = System.currentTimeMillis() - callbackStartMillis;
                            if (callbackCost > 1697626609932L) {
                                System.out.println(callbackCost
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        },
                        error -> onReportError(error));
            } catch (JSONException e) {
                // The JSONException is rethrown unchecked; the in-memory flag stays true because
                // it was set before the try.
                RuntimeException exception = new RuntimeException(e);
                long cost = System.currentTimeMillis() - startMillis;
                if (cost > 1697626609932L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
        }
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609932L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onReportError(VolleyError error) {
        long startMillis = System.currentTimeMillis();
        // Only the in-memory flag is cleared and the store is left as is, so the next sendReport
        // in this process sends again.
        reported.set(false);
        long cost = System.currentTimeMillis() - startMillis;
        if (cost > 1697626609932L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 单例持有者
    private static class SingletonHolder {
        private static final ReportState INSTANCE = new ReportState();
    }
}
