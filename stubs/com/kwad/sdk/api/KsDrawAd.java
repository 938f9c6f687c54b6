package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for a loaded Kuaishou draw (full-screen feed) ad (com.kwad.sdk.api.KsDrawAd). Its view is a
 * placeholder (the same one each time it is asked for): onAdShow once it is first on screen, onAdClicked
 * when it is clicked.
 */
public class KsDrawAd {

    private final Map<String, Object> mediaExtra;
    private AdInteractionListener listener;
    private View view;

    KsDrawAd(KsScene scene) {
        mediaExtra = KsStandIn.mediaExtra(scene.codeId());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = KsStandIn.placeholder(context, null, () -> { if (listener != null) listener.onAdClicked(); });
            KsStandIn.whenShown(view, () -> { if (listener != null) listener.onAdShow(); });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
