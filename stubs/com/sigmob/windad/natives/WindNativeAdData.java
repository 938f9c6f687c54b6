package com.sigmob.windad.natives;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStandIn;

import java.util.List;

/**
 * Stand-in for a loaded Sigmob native ad (com.sigmob.windad.natives.WindNativeAdData): plain texts built
 * from the placement id, no icon, and a placeholder as its video (pattern type 1, which the caller reads as
 * video). Once views are bound: onAdExposed when the container is first on screen, onAdClicked when a bound
 * view or the placeholder is clicked; the media view gets the placeholder, with video load, start and
 * completion posted in order.
 */
public class WindNativeAdData {

    private final String placementId;
    private NativeADEventListener eventListener;

    WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getTitle() {
        return "Sigmob ad " + placementId;
    }

    public String getDesc() {
        return "Stand-in ad for placement id " + placementId;
    }

    public String getCTAText() {
        return "View";
    }

    public String getIconUrl() {
        return "";
    }

    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        eventListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> click());
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> click());
        }
        WindStandIn.whenShown(container, () -> { if (eventListener != null) eventListener.onAdExposed(); });
    }

    /** Image views get the placeholder colour: the stand-in ad has no images. */
    public void bindImageViews(List<ImageView> imageViews, int option) {
        for (ImageView imageView : imageViews) {
            imageView.setBackgroundColor(Color.rgb(30, 100, 200));
        }
    }

    public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
        mediaLayout.addView(WindStandIn.placeholder(mediaLayout.getContext(), getTitle(), this::click));
        WindStandIn.post(listener::onVideoLoad, listener::onVideoStart, listener::onVideoCompleted);
    }

    private void click() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
    }

    /** The placeholder plays no video: nothing to pause, resume or release. */
    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void destroy() {
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
