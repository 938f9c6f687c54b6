/*
 * Keeps a running total of ad eCPM values and a derived ARPU, and persists them as JSON in MMKV.
 * The total restarts whenever the formatted current time differs from the time saved with the last
 * update. collectFromLoader takes the position id and eCPM from an AdLoader, and recordEcpm
 * converts the eCPM to BigDecimal and synchronously calls accumulate. Under a write lock,
 * accumulate resets if needed, adds the value, recomputes ARPU, may notify the listener and saves
 * the record. A single instance is created lazily by a holder class, and its constructor restores
 * the last saved record.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告ECPM收益统计管理器
 */
public class EcpmStatsManager implements AdLoadStrategy {
    private static final String logTag=StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards the counters; accumulate is the only method that takes it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Its output serves both as the saved date and as the value the current time is compared
     * against; accumulate uses it while holding the write lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV mmkv = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Number of values added since the last reset; it is restored from the cache and saved by
     * every accumulate.
     */
    private int showCount = 0;
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;
    /**
     * Formatted time of the last accumulate. It stays null until an accumulate runs or a record is
     * restored, and a null value makes the first accumulate reset the totals.
     */
    private String lastUpdateDate;
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private EcpmStatsManager() {
        // 从缓存中读取已保存的数据
        String cacheCpmData = mmkv.getString(statsKey, null);
        if (!TextUtils.isEmpty(cacheCpmData)) {
            StatsRecord cacheRecord = JSON.parseObject(cacheCpmData, StatsRecord.class);
            if (cacheRecord != null) {
                showCount = cacheRecord.showCount;
                accumulativeEcpm = new BigDecimal(cacheRecord.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(cacheRecord.accumulativeArpu);
                lastUpdateDate = cacheRecord.cacheDayArpu;
            }
        }
        // Reached with null after a missing or unparsable cache.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }

    }


    /**
     * 记录一次广告的ECPM值
     */
    private void recordEcpm(String positionId, double ecpm, Listener listener) {
        long startTime = System.currentTimeMillis();
        // The callback runs synchronously inside convertAndForward, so accumulate has finished
        // when this call returns.
        convertAndForward(ecpm, decimal -> accumulate(positionId, listener, decimal));
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610009L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class InstanceHolder {
        /**
         * The holder class loads on the first getInstance call, so the constructor and its MMKV
         * read run once, at that point, under the JVM's class-initialisation lock.
         */
        private static final EcpmStatsManager INSTANCE = new EcpmStatsManager();
    }

    public static EcpmStatsManager getInstance() {
        long startTime = System.currentTimeMillis();
        EcpmStatsManager instance = InstanceHolder.INSTANCE;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610009L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 检查缓存的日期是否为当天，没有缓存时记下当天日期
     */
    private boolean checkAndMarkToday() {
        long startTime = System.currentTimeMillis();
        // Reads lastDateKey, a key separate from statsKey. Only the empty case writes it: a first
        // call stores the current formatted date and returns true, while a stored value is
        // compared but not replaced.
        String cacheDay = mmkv.getString(lastDateKey, null);
        if (TextUtils.isEmpty(cacheDay)) {
            mmkv.putString(lastDateKey, dateFormat.format(System.currentTimeMillis()));
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1697626610009L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean booleanValue = cacheDay.equals(dateFormat.format(System.currentTimeMillis()));
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610009L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return booleanValue;
    }

    /**
     * Returns false for null or empty input, so a manager with no restored date resets on its
     * first accumulate.
     */
    private boolean isTodayDate(String cacheDay) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(cacheDay)) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1697626610009L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean booleanValue = cacheDay.equals(dateFormat.format(System.currentTimeMillis()));
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610009L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return booleanValue;
    }

    /**
     * 累计计算ecpm，并由累计值计算ARPU
     */
    private void accumulate(String positionId, Listener resultListener, BigDecimal ecpmValue) {
        long startTime = System.currentTimeMillis();
        // The lock is taken before the try. The catch unlocks and rethrows, and the normal path
        // unlocks after the try, so every exit releases it exactly once.
        lock.writeLock().lock();
        try {
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue);
            // If the saved formatted date differs from the current one, count and totals go to
            // zero before this value is added.
            if (!isTodayDate(lastUpdateDate)) {
                // 当日的第一次数据
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpmValue);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // 保留3位小数，向上取整
            BigDecimal calculateArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + calculateArpu.toString());
            // The listener is called only if the date-key check passes and the new ARPU differs
            // from the previous one; compareTo ignores scale, so 1.2 and 1.200 count as equal.
            if (checkAndMarkToday()) {
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (calculateArpu.compareTo(accumulativeArpu) != 0) {
                    AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 与缓存中的数据不一样才触发回调
                    if (resultListener != null) {
                        resultListener.onResult(calculateArpu.toString());
                    }
                }
            } else {
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stored whether or not the listener was called, so the next comparison is made
            // against this value.
            accumulativeArpu = calculateArpu;
            lastUpdateDate = dateFormat.format(System.currentTimeMillis());
            // 将统计数据保存入本地
            String saveJson = StatsRecord.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString(), lastUpdateDate);
            mmkv.putString(statsKey, saveJson);
        } catch (Throwable throwable) {
            lock.writeLock().unlock();
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1697626610009L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw throwable;
        }
        lock.writeLock().unlock();
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610009L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface DecimalCallback {
        void onResult(BigDecimal value);
    }

    @Override
    public int getLoadCount() {
        long startTime = System.currentTimeMillis();
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610009L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    @Override
    public void collect(Listener listener) {
        long startTime = System.currentTimeMillis();
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610009L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class StatsRecord {
        /**
         * These JSON names define the persisted format; renaming them would stop previously saved
         * records from filling these fields.
         */
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        /**
         * Holds lastUpdateDate, a formatted time, whatever the JSON name says.
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * Builds a record and serialises it with fastjson; the constructor parses the same shape
         * back.
         */
        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            StatsRecord record = new StatsRecord();
            record.showCount = showCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            record.cacheDayArpu = cacheDayArpu;
            String strJson = JSON.toJSONString(record);
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1697626610008L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return strJson;
        }
    }

    @Override
    public void collectFromLoader(AdLoader adLoader, Listener resultListener) {
        long startTime = System.currentTimeMillis();
        // A null loader is ignored: nothing is recorded and the listener is not called.
        if (adLoader == null) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1697626610009L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 记录ecpm
        recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(), resultListener);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610009L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the ARPU from the last accumulate, or the restored or zero value if none has run.
     */
    public BigDecimal getAccumulativeArpu() {
        long startTime = System.currentTimeMillis();
        BigDecimal decimal = this.accumulativeArpu;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610009L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decimal;
    }

    /**
     * 将ecpm转为BigDecimal后回调
     * @param tenThousandEcpm ecpm值
     * @param callback 处理结果回调
     */
    public void convertAndForward(double tenThousandEcpm, DecimalCallback callback) {
        long startTime = System.currentTimeMillis();
        // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 becomes exactly 0.1
        // rather than its long binary expansion; the callback runs on the caller's thread.
        callback.onResult(BigDecimal.valueOf(tenThousandEcpm));
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610009L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static final String lastDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String statsKey =StringDecoder.decode(new byte[]{}, new byte[]{});
 }
