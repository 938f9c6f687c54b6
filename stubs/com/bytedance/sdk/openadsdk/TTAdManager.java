// Stand-in for the CSJ (Pangle) ad SDK's TTAdManager: makes ad loaders and bidding tokens.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class TTAdManager {

    private final AtomicInteger tokens = new AtomicInteger();

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The token the app sends to its bidding server for this request: built from the slot's code id,
     * the ad type and a counter, so each call gets its own.
     */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        String codeId = adSlot == null ? null : adSlot.getCodeId();
        return "csj-" + codeId + "-" + adType + (express ? "-e-" : "-n-") + tokens.incrementAndGet();
    }
}
