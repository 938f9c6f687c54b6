/*
 * Wraps four StatsReporter singleton calls (log, query, batch, update) with timing: each reads
 * System.currentTimeMillis() before and after the call and prints the elapsed milliseconds to
 * standard output only when they exceed UMAX. Only queryTimed passes the reporter's result back;
 * the others return nothing. If the reporter call throws, the exception propagates and no timing
 * is printed.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class TimedStore {
    /**
     * 检测store和query性能
     */
    private static final long UMAX = 1697626609847L;

    //检测store和query性能
    public static void logTimed(String tableName, String defValue, String data, int user, String store){
        long starTimeStore = System.currentTimeMillis();
        StatsReporter.getInstance().log(tableName, defValue, data, user, store);
        long lastTimeStore = System.currentTimeMillis() - starTimeStore;
        // The comparison is strict, so a duration equal to UMAX prints nothing.
        if(lastTimeStore > UMAX){
            System.out.println(lastTimeStore + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 检测store和query性能，返回调用结果
    public static int queryTimed(String tableName, String defValue, String collectValue, boolean active, boolean collectDatas) {
        long starTime = System.currentTimeMillis();
        // The result is kept before the timing check, so the caller gets it whether or not the
        // duration is printed.
        int value = StatsReporter.getInstance().query(tableName, defValue, collectValue, active, collectDatas);
        long lastTime = System.currentTimeMillis() - starTime;
        if(lastTime > UMAX){
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    // 检测store和query性能
    public static void batchTimed(int tableName, int defValue, int collectValue, List<String> collectIds) {
        long starTime = System.currentTimeMillis();
        StatsReporter.getInstance().batch(tableName, defValue, collectValue, collectIds);
        long lastTime = System.currentTimeMillis() - starTime;
        if(lastTime > UMAX){
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 检测store和query性能
    public static void updateTimed(String tableName, String couponId, String value) {
        long starTime = System.currentTimeMillis();
        StatsReporter.getInstance().update(tableName, couponId, value);
        long lastTime = System.currentTimeMillis() - starTime;
        if(lastTime > UMAX){
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
