/*
 * Global ad config sent by the server and parsed by fastjson in AdConfigCenter; fields without
 * initializers are false, 0 or null when the server omits them.
 */
package com.telmeno.core.adcore.ad.loader.config;

import java.util.List;

/**
 * 广告全局配置（服务端下发）：渠道并发、竞价开关、加载限制
 */
public class GlobalConfigBean {

    /**
     * Null when the server omits it.
     */
    public ChannelConcurrentConfig channelConcurrentConfig;
    // 竞价成功后不把价格宏替换进 adm
    public boolean bidPriceReplaceDisabled;
    // 穿山甲主流量代码位
    public boolean csjPrimeRitEnabled;
    // 穿山甲服务端竞价用自定义协议
    public boolean customBidding;
    // 服务端竞价请求用 json（否则 protobuf）
    public boolean jsonBidding;
    // 竞价请求里的应用包名
    public String biddingPackage;
    // 1 = 优量汇走服务端竞价
    public int biddingMode;
    // 配置版本，随统计上报
    public String configValue;
    // 意向 ecpm
    public boolean intendEcpmEnabled;
    /**
     * Boxed, so a missing value is null rather than 0.
     */
    public Double intendEcpm;
    // 滑动窗口内最多加载次数
    public int loadLimitWindowSeconds;
    /**
     * Passed to the window limiter together with loadLimitWindowSeconds by LoadGuards.
     */
    public int loadLimitMaxCount;
    // 当天出过限制错误后按概率拦截
    public int dailyLimitChance;
    /**
     * Passed to the daily guard together with dailyLimitChance; null when omitted.
     */
    public List<String> dailyLimitWhitelist;

    /**
     * 各渠道最多同时加载的 loader 数
     */
    public static class ChannelConcurrentConfig {
        /**
         * Each concurrency value is 1 unless the server sends another value for that field.
         */
        public int channelOneConcurrency = 1;
        public int channelTwoConcurrency = 1;
        public int channelThreeConcurrency = 1;
        public int channelFourConcurrency = 1;
        public int otherChannelsConcurrency = 1;
    }
}
