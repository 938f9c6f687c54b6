/*
 * Runs a repeating statistics job and logs what it does. start() gets a PreferenceStore from
 * NamedStoreManager on its first call and reuses it afterwards. On each later call it first
 * cancels job 0x4, then schedules the job again with a five-minute period. On each tick, when an
 * Application is available, the job asks AdLoaderRegistry to report all loaders and dispatches an
 * empty JSON event through AdStatistics. Every tick writes a timestamped log line. Log lines go to
 * Logcat only in debug mode, and to the AppLogger for TAG only when params exist and enable
 * writing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class AppTimer {

    private static Timer timer;

    /**
     * Null until the first start(); after that the same store is kept, so a restart cancels and
     * reschedules the job on that one store.
     */
    private static PreferenceStore scheduler;

    /**
     * 5 * 60 * 1000 = 300000 ms, the period passed to schedule.
     */
    private final static int PERIOD_MS = 5 * 60 * 1000;
    /**
     * 25 * 60 * 1000 = 1500000 ms, passed to schedule right after the period.
     */
    private final static int MAX_DELAY_MS = 25 * 60 * 1000;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static void timeOperation(Context context) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610090L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-visible wrapper around logInfo, used by the tick callback to log its timestamped
     * line.
     */
    static void timeLogInfo(String info) {
        long startTime = System.currentTimeMillis();
        logInfo(info);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610090L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The two sinks are checked independently, so a line can go to both, to one, or to neither.
     */
    private static void logInfo(String info) {
        long startTime = System.currentTimeMillis();
        if (AdCoreFlags.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
        }
        // Checking getParams for null keeps write logging off until params are set, instead of
        // throwing.
        if (AdCoreFlags.getParams() != null ? AdCoreFlags.getParams().isWriteLogEnabled() : false) {
            AppLogger.forTag(TAG).appendLine(info);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610090L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
     * threads.
     */
    public static String currentDateTime() {
        long startTime = System.currentTimeMillis();
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = formatter.format(date);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610090L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 开启timer统计, 如果已经开启则会重新开启
     */
    public static void start() {
        long startTime = System.currentTimeMillis();
        // A non-null store means start() ran before; cancelling id 0x4 here gives the restart
        // behavior the Javadoc describes.
        if (scheduler != null) {
            scheduler.cancel(0x4);
        } else {
            // 初始化
            scheduler = NamedStoreManager.getInstance(AdCoreFlags.getApplication()).getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        logInfo(currentDateTime() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 启动定时器
        scheduler.schedule(0x4, PERIOD_MS, MAX_DELAY_MS, true, new PreferenceStore.Callback() {
            @Override
            public void onTick(int numEvents) {
                long startTime = System.currentTimeMillis();
                Application application = AdCoreFlags.getApplication();
                // Without an Application, reporting and event dispatch are skipped, but the tick
                // is still logged below.
                if (application != null) {
                    AdLoaderRegistry.getInstance().reportAll();
                    JSONObject object = new JSONObject();
                    AdStatistics.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
                    timeOperation(application);
                }
                timeLogInfo(currentDateTime() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1697626610090L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610090L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
