/*
 * Decides whether a rate-limited action may run, using a day index and a per-day count kept in
 * user preferences together with a JSON rule list stored there. checkDailyLimit picks the first
 * rule whose device-id tail equals the device id's last character and derives today's day index
 * from the saved date. It can bump and save the count, then hands the rule's two tiers and the
 * counters to checkRule. checkRule maps each tier pair to a condition on day and count. A missing
 * preference, bad JSON, empty device id, unmatched rule or a date difference of -1 all give false.
 */
package com.syvetor.business.utils;

import unnamed.AppLogger;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.FrequencyRule;

public class FrequencyChecker {

    /**
     * 核准频控规则
     * @param first  天数档位：0 要求非首日，1 要求首日，2 不限天数
     * @param firstTime 次数档位：0 要求非当天首次，1 要求当天首次，2 不限次数
     * @param day  当前天数
     * @param time  当天次数
     * @return 是否满足规则
     */
    public static boolean checkRule(int first, int firstTime, int day, int time) {

        // Each branch joins two tests: tier 0 needs the value above 1, tier 1 needs it equal to 1,
        // and tier 2 skips the test; first applies to day and firstTime to time. Example: first=0,
        // firstTime=1, day=3, time=1 returns true from the second branch, while time=2 falls
        // through to false.
        if (first == 0 && firstTime == 0) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (day > 1 && time > 1) {
                return true;
            }
        } else if (first == 0 && firstTime == 1) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (day > 1 && time == 1) {
                return true;
            }
        } else if (first == 0 && firstTime == 2) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (day > 1) {
                return true;
            }
        } else if (first == 1 && firstTime == 0) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (day == 1 && time > 1) {
                return true;
            }
        } else if (first == 1 && firstTime == 1) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (day == 1 && time == 1) {
                return true;
            }
        } else if (first == 1 && firstTime == 2) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (day == 1) {
                return true;
            }
        } else if (first == 2 && firstTime == 0) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (time > 1) {
                return true;
            }
        }else if (first == 2 && firstTime == 1) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (time == 1) {
                return true;
            }
        }else if (first == 2 && firstTime == 2) {
            // With both tiers unrestricted, the result is true whatever day and time are.
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // This is reached when the chosen branch's condition fails, or when either tier is outside
        // 0 to 2, so unknown tiers always deny.
        return false;
    }

    /**
     * 按设备号尾数匹配规则，可选先累加当天次数，再校验是否满足规则
     */
    public static boolean checkDailyLimit(boolean isAdd) {
        PreferenceStore prefs = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());

        int savedDays = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int savedTimes = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String saveDate = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        String configJson = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+savedDays+StringDecoder.decode(new byte[]{}, new byte[]{})+savedTimes+StringDecoder.decode(new byte[]{}, new byte[]{})+saveDate);
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+configJson);


        // The defaults -1 and "" stand for absent keys, so the result stays false until the day,
        // the count, the start date and the rule JSON have all been stored.
        if (TextUtils.isEmpty(saveDate) || savedDays == -1 || savedTimes == -1 || TextUtils.isEmpty(configJson)) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // fastjson maps each array element onto a FrequencyRule, and malformed JSON throws and
            // is turned into false by the catch below.
            List<FrequencyRule> ruleList = JSON.parseArray(configJson, FrequencyRule.class);
            if(ruleList == null) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // 根据device_id尾数筛选规则
            String deviceId = RequestHelper.getDeviceId(BusinessAppUtils.getApplication());
            if(TextUtils.isEmpty(deviceId)) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Only the final character is compared, as a string, with each rule's deviceIdTail.
            // The loop breaks on the first match, so a later rule with the same tail is ignored.
            String lastChar = deviceId.substring(deviceId.length() - 1);
            Integer times = null;
            Integer days = null;
            for(FrequencyRule rule : ruleList) {
                if(lastChar.equals(rule.deviceIdTail)) {
                    days = rule.firstDay;
                    times = rule.firstTime;
                    AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rule.deviceIdTail + StringDecoder.decode(new byte[]{}, new byte[]{}) + days + StringDecoder.decode(new byte[]{}, new byte[]{}) + times);
                    break;
                }
            }

            // With no matching rule the tiers stay null and the action is denied.
            if(times == null || days == null) {
                return false;
            }

            String curTime = DateUtils.formatDate(new Date());

            // 已经存储的时间与当前时间，相差天数
            int diff = DateUtils.daysBetween(curTime, saveDate);
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + curTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + saveDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + diff);

            // A diff of -1 is taken as a failed date calculation; otherwise diff + 1 is the
            // 1-based day index, so a diff of 0 makes day 1.
            if(diff == -1) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }



            // If the stored day index equals today's, the count goes up by one; on a new day index
            // the index is saved and the count restarts at 1. Example: stored day 2 with times 3
            // and diff 1 gives times 4, while diff 2 gives day 3 with times 1. Only this branch
            // writes the counters, and saveDate is never changed here.
            if (isAdd) {
                if (savedDays == diff + 1) {
                    savedTimes = savedTimes + 1;
                } else {
                    savedDays = diff + 1;
                    prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), savedDays);
                    savedTimes = 1;
                }
                prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), savedTimes);
                prefs.commit();
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + savedTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + savedDays);
            } else if (savedDays != diff + 1) {
                savedDays = diff + 1;
                savedTimes = 0;
            }

            // The rule's tiers go first, then the day index and today's count, matching
            // checkRule's parameter order.
            boolean ret = checkRule(days, times, savedDays, savedTimes);
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
            return ret;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
