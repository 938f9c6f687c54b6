package com.telmeno.core.adcore.global;

/**
 * 广告类型
 */
public enum AdSourceType {
    REWARD_VIDEO
}
