package com.telmeno.core.deviceActivate;

/**
 * 自然量预判数据
 */
public class PrejudgeNatureBean {

    /** 是否自然量渠道 */
    public boolean isNatureChannel;
}
