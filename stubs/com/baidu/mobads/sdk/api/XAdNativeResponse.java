// Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.XAdNativeResponse: the feed ad the stand-in
// BaiduNativeManager hands out. It is a video feed ad (style 37) whose video is the placeholder XNativeView;
// registerViewForInteraction makes the given views its click views and calls back exposure once the container
// is on a window. It opens a page when clicked, not an app download. No picture URLs: nothing to fetch.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XAdNativeResponse extends BaiduStandInAd implements NativeResponse {

    /** getStyleType() of a video feed ad, which the loaders show through XNativeView. */
    static final int STYLE_VIDEO_FEED = 37;
    /** getAdActionType() of an ad that opens a page (the loaders read 2 as an app download). */
    static final int ACTION_OPEN_PAGE = 1;
    private static final int VIDEO_SECONDS = 15;

    private final String title;
    private AdInteractionListener listener;
    private final List<View> impressions = new ArrayList<>();
    private boolean videoMaterialPreloaded;

    XAdNativeResponse(String codeId) {
        super(codeId);
        title = "Baidu stand-in ad " + codeId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return "A placeholder feed ad for code id " + codeId;
    }

    @Override
    public String getBrandName() {
        return "Baidu stand-in";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    /** The video is the placeholder XNativeView shows; this names it, it is not fetched. */
    @Override
    public String getVideoUrl() {
        return "standin:video/" + codeId;
    }

    @Override
    public int getDuration() {
        return VIDEO_SECONDS;
    }

    @Override
    public int getStyleType() {
        return STYLE_VIDEO_FEED;
    }

    @Override
    public int getAdActionType() {
        return ACTION_OPEN_PAGE;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.listener = listener;
        List<View> all = new ArrayList<>();
        if (clickViews != null) {
            all.addAll(clickViews);
        }
        if (creativeViews != null) {
            all.addAll(creativeViews);
        }
        for (View view : all) {
            view.setOnClickListener(v -> clicked());
        }
        View exposed = container != null ? container : (all.isEmpty() ? null : all.get(0));
        if (exposed != null) {
            BaiduStandIn.whenShown(exposed, () -> {
                if (this.listener != null) this.listener.onADExposed();
            });
        }
    }

    /** A click on one of the ad's views (or its XNativeView): the registered click callback. */
    void clicked() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void recordImpression(View view) {
        impressions.add(view);
    }

    public void preloadVideoMaterial() {
        videoMaterialPreloaded = true;
    }
}
