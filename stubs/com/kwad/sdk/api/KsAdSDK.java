package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's entry point (com.kwad.sdk.api.KsAdSDK). The loaders only ask it for
 * the load manager; nothing in the app initialises it, so the manager is always there.
 */
public final class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
