/*
 * A sliding-window limiter on ad loads that counts loads still in progress together with loads
 * completed inside the window. record adds a key for the group and platform, release removes that
 * key and, if it was there, appends a completion time, and checkLimit drops expired times before
 * comparing both counts with maxCount. Until setLimits is called with two positive values, record,
 * release and checkLimit do nothing, and checkLimit returns 0. Each of those three methods also
 * goes on only when one of its ids equals a decoded string.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 滑动窗口限流器
 */
public class SlidingWindowLimiter implements GuardStrategy {

    /**
     * Window length in seconds and the load cap. Both stay at zero, and the limiter stays
     * disabled, until setLimits changes them.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;

    private boolean enabled = false;
    /**
     * Holds elapsedRealtime values in ascending order, because release only ever appends the
     * current time. evictExpired relies on that order to stop at the first entry that is still in
     * the window.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    /**
     * A set, so recording the same group and platform twice while a load is in progress counts
     * only once.
     */
    private Set keys = new HashSet();

    private void evictExpired() {
        long currentTime = System.currentTimeMillis();

        Long timestamp = timestamps.peekFirst();
        // The window is converted to milliseconds in int arithmetic. For example, with
        // windowSeconds 60 an entry taken at 10000 ms is evicted once the clock reaches 70000 ms.
        // Values above 2147483 seconds overflow.
        while ((timestamp != null) && (SystemClock.elapsedRealtime() - timestamp >= windowSeconds * 1000)) {
            timestamps.poll();
            timestamp = timestamps.peekFirst();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1697626609848L) {
            System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void record(String groupKey, String platformId, String adPositionId) {
        long currentTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime > 1697626609848L) {
                System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adPositionId)) {
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime > 1697626609848L) {
                System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Marks a load as in progress, and it counts against the limit until release removes it.
        keys.add(buildKey(groupKey, platformId));

        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1697626609848L) {
            System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The key joins groupKey, a decoded separator and the second argument. A null argument becomes
     * the text "null" in the key.
     */
    private String buildKey(String groupKey, String adPositionId) {
        long currentTime = System.currentTimeMillis();
        String _return = groupKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId;
        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1697626609848L) {
            System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _return;
    }

    @Override
    public int checkLimit(String groupKey, String platformId, String adPositionId, boolean isCacheAd, boolean isHighChannelScene) {
        long currentTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime > 1697626609848L) {
                System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }


        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformId)) {
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime > 1697626609848L) {
                System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Loads of cached ads bypass the limit entirely.
        if (isCacheAd) {
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime > 1697626609848L) {
                System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Evicting first means only completions inside the current window are counted.
        evictExpired();
        // For example, with a 60-second window and maxCount 3, two completions in the last minute
        // plus one load in progress make 3. Since 3 >= 3, the method returns 6.
        int current = timestamps.size() + keys.size();

        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuffer.append(groupKey);
        stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuffer.append(timestamps.size());
        stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuffer.append(keys.size());
        stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A return of 6 signals that the limit has been reached, while 0 lets the load go ahead.
        // Both outcomes are logged together with the two counts.
        if (current >= maxCount) {
            // exceed limit
            stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventLogger.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuffer.toString());
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime > 1697626609848L) {
                System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }

        EventLogger.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuffer.toString());
        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1697626609848L) {
            System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void release(String groupKey, String platformId, String adPositionId, int error, String errorMessage) {
        long currentTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime > 1697626609848L) {
                System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adPositionId)) {
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime > 1697626609848L) {
                System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only a release that matches an earlier record adds a timestamp. A repeated or unmatched
        // release is ignored, so each recorded load is timed at most once.
        if (!keys.remove(buildKey(groupKey, platformId))) {
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime > 1697626609848L) {
                System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Time is taken on release, so a load is held in the window from the moment it finishes.
        timestamps.offer(SystemClock.elapsedRealtime());

        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1697626609848L) {
            System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载多少次
     *
     * @param slideSecs 限制时间秒
     * @param maxCount  最大加载次数
     */
    public void setLimits(int slideSecs, int maxCount) {
        long currentTime = System.currentTimeMillis();
        this.windowSeconds = slideSecs;
        this.maxCount = maxCount;
        // Zero or a negative value in either argument disables the limiter, for example
        // setLimits(0, 5). Stored timestamps and keys are not cleared when the limits change.
        this.enabled = slideSecs > 0 && maxCount > 0;
        // The log entry shows the new window, the cap and whether the limiter is now enabled.
        EventLogger.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + slideSecs + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.enabled ? StringDecoder.decode(new byte[]{-89, 48, -62, 105, -46, 35}, new byte[]{}) : StringDecoder.decode(new byte[]{97, -60, 55, -88, 19, -20}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1697626609848L) {
            System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
