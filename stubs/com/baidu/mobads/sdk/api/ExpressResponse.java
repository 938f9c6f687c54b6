// Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.ExpressResponse: one express (SDK-rendered) ad.
// render() makes its view, the placeholder, and calls back render success; once the view is on a window it
// calls back exposure; a click on it is the ad click.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ExpressResponse extends BaiduStandInAd {

    /** getStyleType() of a plain express ad (BaiduExpressAdWorker treats 41 as a full-width one). */
    static final int STYLE_PLAIN = 0;

    private final Context context;
    private final RequestParameters request;
    private ExpressInteractionListener listener;
    private Activity interactionActivity;
    private View view;

    ExpressResponse(Context context, String codeId, RequestParameters request) {
        super(codeId);
        this.context = context;
        this.request = request;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (view == null) {
            view = BaiduStandIn.placeholder(context, null, () -> {
                if (listener != null) listener.onAdClick();
            });
            BaiduStandIn.whenShown(view, () -> {
                if (listener != null) listener.onAdExposed();
            });
        }
        float width = request == null ? 0 : request.width;
        float height = request == null ? 0 : request.height;
        BaiduStandIn.post(() -> {
            if (listener != null) listener.onAdRenderSuccess(view, width, height);
        });
    }

    public boolean isAdAvailable() {
        return view != null;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return STYLE_PLAIN;
    }

    public void bindInteractionActivity(Activity activity) {
        interactionActivity = activity;
    }

    public interface ExpressInteractionListener {

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);

        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();
    }
}
