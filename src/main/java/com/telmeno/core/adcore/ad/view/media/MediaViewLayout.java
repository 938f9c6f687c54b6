/*
 * Frame layout holding one inner full-width container, created in the constructor, into which the
 * SDK places the ad's image or video; the inner container wraps its height.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 原生广告的视频/图片区域：SDK 把素材放进 getMediaContainer()
 */
public class MediaViewLayout extends FrameLayout {

    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public FrameLayout getMediaContainer() {
        return mediaContainer;
    }
}
