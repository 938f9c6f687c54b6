/*
 * Holds statistics property names as constants, decoded once when the class loads.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * 统计事件的属性名
 */
public class StatisticsConfig {

    /**
     * 分享渠道
     */
    public static final String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String START_FROM = StringDecoder.decode(new byte[]{}, new byte[]{});
}
