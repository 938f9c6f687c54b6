/*
 * Ad formats with fixed int codes 1 to 6, from reward video to banner; getType returns the code.
 */
package com.telmeno.core.adcore.global;

/**
 * 广告类型
 */
public enum AdSourceType {
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    SPLASH(3),
    INTERACTION(4),
    FEED(5),
    BANNER(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
