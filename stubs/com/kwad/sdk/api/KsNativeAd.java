package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a loaded Kuaishou native ad (com.kwad.sdk.api.KsNativeAd): plain texts built from the code
 * id, no images, and a placeholder in place of its video (so it answers interaction type 1, which the
 * caller reads as a video ad). Once views are registered: onAdShow when the container is first on screen,
 * onAdClicked when a registered view or the placeholder is clicked.
 */
public class KsNativeAd {

    private final String codeId;
    private final Map<String, Object> mediaExtra;
    private AdInteractionListener listener;

    KsNativeAd(KsScene scene) {
        codeId = scene.codeId();
        mediaExtra = KsStandIn.mediaExtra(codeId);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        this.listener = listener;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(this::click);
        }
        View shownView = container != null ? container : clickViews.get(0);
        KsStandIn.whenShown(shownView, () -> listener.onAdShow(this));
    }

    public View getVideoView(Context context, KsVideoPlayConfig config) {
        return KsStandIn.placeholder(context, getActionDescription(), () -> click(null));
    }

    private void click(View view) {
        if (listener != null) {
            listener.onAdClicked(view, this);
        }
    }

    public String getActionDescription() {
        return "Kuaishou ad " + codeId;
    }

    public String getAdDescription() {
        return "Stand-in ad for code id " + codeId;
    }

    public String getAppIconUrl() {
        return "";
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    public String getAppName() {
        return "Kuaishou";
    }

    public int getInteractionType() {
        return 1;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
