/*
 * Single-method callback that receives an ad event as JSON text.
 */
package com.syvetor.business.cocos.feed_display_support;

/**
 * 广告的事件（json）交给页面
 */
public interface AdEventCallback {
    void onEvent(String json);
}
