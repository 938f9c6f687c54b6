package com.meishu.sdk.core.ad.recycler;

/**
 * Stand-in for the Meishu SDK's feed ad video callbacks (com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener).
 */
public interface RecyclerAdMediaListener {

    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError();
}
