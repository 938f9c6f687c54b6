// Stand-in for the CSJ (Pangle) ad SDK's TTNativeAd: a loaded self-rendered ad: its texts, and a
// placeholder view. Registering views reports the show once they are on a window, and a click on them.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TTNativeAd extends StandInAd {

    private final String title;
    private View adView;
    private AdInteractionListener listener;
    private boolean shown;

    TTNativeAd(Context context, AdSlot slot) {
        super(context, slot);
        this.title = "CSJ ad " + slot.getCodeId();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "Placeholder ad for code id " + slot.getCodeId();
    }

    public String getButtonText() {
        return "Open";
    }

    public String getSource() {
        return "CSJ";
    }

    /** The stand-in has no images to point at (no host serves them): no icon. */
    public TTImage getIcon() {
        return null;
    }

    /** No images either: an empty list. */
    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    /** The ad's media view: a placeholder; a click on it is a click on the ad once views are registered. */
    public View getAdView() {
        if (adView == null) {
            adView = placeholder(context, title, v -> {
                if (listener != null && !destroyed) {
                    listener.onAdCreativeClick(v, this);
                }
            });
        }
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.listener = listener;
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (this.listener != null && !destroyed) {
                        this.listener.onAdClicked(v, this);
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> {
                    if (this.listener != null && !destroyed) {
                        this.listener.onAdCreativeClick(v, this);
                    }
                });
            }
        }
        View shownView = container != null ? container
                : clickViews != null && !clickViews.isEmpty() ? clickViews.get(0) : null;
        if (shownView != null) {
            whenShown(shownView, () -> {
                if (!shown && !destroyed && this.listener != null) {
                    shown = true;
                    this.listener.onAdShow(this);
                }
            });
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
