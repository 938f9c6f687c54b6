package com.meishu.sdk.core.ad.recycler;

/**
 * Stand-in for the Meishu SDK's feed ad click callback (com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener,
 * spelled as the SDK spells it).
 */
public interface RecylcerAdInteractionListener {

    void onAdClicked();
}
