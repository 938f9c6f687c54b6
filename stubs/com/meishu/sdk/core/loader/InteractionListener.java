package com.meishu.sdk.core.loader;

/**
 * Stand-in for the Meishu SDK's click callback (com.meishu.sdk.core.loader.InteractionListener).
 */
public interface InteractionListener {

    void onAdClicked();
}
