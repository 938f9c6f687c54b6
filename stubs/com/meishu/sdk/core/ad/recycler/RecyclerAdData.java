package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdDetail;
import com.meishu.sdk.core.loader.MeishuStandIn;

import java.util.List;

/**
 * Stand-in for a loaded Meishu feed ad (com.meishu.sdk.core.ad.recycler.RecyclerAdData): plain texts built
 * from the position id, one empty image URL, and a placeholder as its video (pattern type 2 and interaction
 * type 1, which the callers read as video). Once bound: the loader listener's onAdExposure when the
 * container is first on screen, onAdClicked when a bound view or the placeholder is clicked; the media
 * container gets the placeholder, with video loaded, start and completion posted in order.
 */
public class RecyclerAdData {

    private final String positionId;
    private final RecyclerAdListener loadListener;
    private final AdDetail data;
    private RecylcerAdInteractionListener interactionListener;

    RecyclerAdData(String positionId, RecyclerAdListener loadListener) {
        this.positionId = positionId;
        this.loadListener = loadListener;
        this.data = new AdDetail(positionId);
    }

    public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews,
                             RecylcerAdInteractionListener listener) {
        interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> click());
        }
        View shownView = container != null ? container : clickViews.get(0);
        MeishuStandIn.whenShown(shownView, loadListener::onAdExposure);
    }

    public void bindMediaView(ViewGroup mediaContainer, RecyclerAdMediaListener listener) {
        mediaContainer.addView(MeishuStandIn.placeholder(mediaContainer.getContext(), getTitle(), this::click));
        MeishuStandIn.post(listener::onVideoLoaded, listener::onVideoStart, listener::onVideoCompleted);
    }

    private void click() {
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
    }

    public int getAdPatternType() {
        return 2;
    }

    public int getInteractionType() {
        return 1;
    }

    public String getTitle() {
        return "Meishu ad " + positionId;
    }

    public String getContent() {
        return "Stand-in ad for position id " + positionId;
    }

    public String getFrom() {
        return "Meishu";
    }

    public String getIconUrl() {
        return "";
    }

    public String[] getImgUrls() {
        return new String[]{""};
    }

    public AdDetail getData() {
        return data;
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }
}
