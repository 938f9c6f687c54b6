/*
 * Decides whether to block a repeat of one target popup: onRecordChanged records keys for which
 * the target popup appeared today, and shouldBlock blocks a later matching request by chance.
 * setConfig holds the configuration; until it receives a non-empty whitelist both entry points
 * return early. The recorded keys are cleared when the calendar day changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyLimitGuard implements GuardStrategy {

    // 目标弹窗标识
    private final int targetType = 20001;

    // 目标弹窗的校验字段
    private final String expectedToken = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Read as a percentage against a roll in 0..99, so 0 never blocks and 100 or more always
     * blocks an already recorded key.
     */
    private int chancePercent;                 // 命中后拦截概率
    /**
     * Holds the caller's list reference, so later changes to that list affect lookups.
     */
    private List<String> whitelist;            // 白名单
    private boolean enabled;                   // 是否启用

    // —— 记录目标弹窗的状态 —— //
    private int lastDay = -1;                  // 上次记录的日期
    /**
     * Filled and emptied by onRecordChanged and read by shouldBlock; it is cleared on a day
     * change.
     */
    private Set<String> seenKeys = new HashSet<>(); // 本日已记录的key集合

    public DailyLimitGuard() {
        this.enabled = false; // 默认关闭，直到配置更新
    }

    /**
     * 每次调用先检查是否跨天，跨天就清空 seenKeys
     */
    private void resetDailyIfNeeded() {
        long start = System.currentTimeMillis();
        int currentDay = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = currentDay;
        } else if (lastDay != currentDay) {
            seenKeys.clear(); // 跨天重置
            lastDay = currentDay;
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1697626609849L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the key unchanged; the timing check around it has no effect on the result.
     */
    private String logTiming(String key) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1697626609849L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return key;
    }

    @Override
    public int shouldBlock(String activityName,
                           String key,
                           String entrancetype,
                           boolean taskbyEcpm,
                           boolean isFirstComingLogic){
        long start = System.currentTimeMillis();
        if (!enabled) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1697626609849L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return 0;
        }
        // 仅针对目标 key
        if (!StringDecoder.decode(new byte[]{},new byte[]{}).equals(key)) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1697626609849L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return 0;
        }

        // 入口限制
        if (taskbyEcpm || isFirstComingLogic) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1697626609849L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return 0;
        }

        // 白名单限制
        if (TextUtils.isEmpty(entrancetype) || whitelist == null || !whitelist.contains(entrancetype)) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1697626609849L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return 0;
        }

        // 检查是否跨天
        resetDailyIfNeeded();

        // 如果今天已经记录过 -> 按概率拦截
        if (seenKeys.contains(logTiming(activityName))) {
            Random random = new Random();
            // nextInt(100) gives 0..99; with chancePercent 30, roll 29 blocks and roll 30 passes.
            int roll = random.nextInt(100);
            if (roll < chancePercent) {
                EventLogger.getInstance().log(StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{}) + activityName);
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1697626609849L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return 5;
            } else {
                // A recorded key that survives the roll is logged but still falls through to
                // return 0.
                EventLogger.getInstance().log(StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{}) + activityName);
            }
        }

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1697626609849L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 0;
    }

    @Override
    public void onRecordChanged(String entrancetype,
                                String key,
                                String title,
                                int guardReason,
                                String stir){
        long start = System.currentTimeMillis();
        if (!enabled) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1697626609849L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{},new byte[]{}).equals(title)) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1697626609849L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // 每次变更前检查是否跨天
        resetDailyIfNeeded();

        // Both conditions are needed; a matching guardReason with a different stir takes the
        // removal branch.
        if (guardReason == targetType && expectedToken.equals(stir)) {
            // 目标弹窗，记录今天出现过
            if(seenKeys.add(logTiming(key))) {
                EventLogger.getInstance().log(StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{}) + key + "   " + entrancetype);
            }
        } else {
            // 非目标弹窗，清理记录
            if(seenKeys.remove(logTiming(key))) {
                EventLogger.getInstance().log(StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{}) + key + "   " + entrancetype + guardReason + "  " + stir);
            }
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1697626609849L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onNotify(String activityName,
                         String key,
                         String entranceType){
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1697626609849L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 更新配置
     */
    public void setConfig(int chancePercent, List<String> whitelist) {
        long start = System.currentTimeMillis();
        this.chancePercent = chancePercent;
        this.whitelist = whitelist;
        // An empty or null whitelist disables the guard, so shouldBlock and onRecordChanged return
        // early.
        this.enabled = (whitelist != null && whitelist.size() > 0);
        // Turns a null whitelist into a decoded placeholder before it is concatenated into the log
        // message.
        String wlog = whitelist != null ? whitelist.toString() : StringDecoder.decode(new byte[]{},new byte[]{});
        EventLogger.getInstance().log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + chancePercent + StringDecoder.decode(new byte[]{},new byte[]{}) + wlog + StringDecoder.decode(new byte[]{},new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{}))+StringDecoder.decode(new byte[]{},new byte[]{}));
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1697626609849L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
