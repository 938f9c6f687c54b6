package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 以自身字段作为事件参数上报的统计数据（AdStatistics.reportBeanJson 把子类字段转成 json）
 */
public class JsonReportBean {
}
