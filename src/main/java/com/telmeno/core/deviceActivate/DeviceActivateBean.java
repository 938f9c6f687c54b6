/*
 * Result of one device activation; DeviceActivateManager fills the fields, and isNature can only
 * be set from within this package.
 */
package com.telmeno.core.deviceActivate;

/**
 * 设备激活结果；code 为 200 表示激活成功
 */
public class DeviceActivateBean {

    public int code;

    /** 激活渠道 */
    public String activityChannel;

    /** 归因次数 */
    public int attributionCount;

    boolean isNature;

    /**
     * 是否自然量
     */
    public boolean isNature() {
        return isNature;
    }
}
