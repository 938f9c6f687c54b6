package unnamed;

/**
 * 频控规则（服务端下发的 json）：设备号尾数对应的天数档位和次数档位，由 FrequencyChecker.checkRule 判断
 */
public class FrequencyRule {
    // 设备号最后一位
    public String deviceIdTail;
    // 天数档位：0 非首日，1 首日，2 不限
    public Integer firstDay;
    // 次数档位：0 非当天首次，1 当天首次，2 不限
    public Integer firstTime;
}
