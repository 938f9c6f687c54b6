package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * 统计事件的属性名
 */
public class StatisticsConfig {

    public static final String START_FROM = StringDecoder.decode(new byte[]{}, new byte[]{});
}
