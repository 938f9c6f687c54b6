package com.sigmob.windad;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Sigmob SDK's singleton (com.sigmob.windad.WindAds). The loaders only ask it for the
 * SDK token sent with a server bid request; it takes no request, so the token is built from a counter.
 */
public final class WindAds {

    private static final WindAds SHARED = new WindAds();

    private final AtomicInteger tokens = new AtomicInteger();

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return SHARED;
    }

    public String getSDKToken() {
        return "sigmob-token-" + tokens.incrementAndGet();
    }
}
