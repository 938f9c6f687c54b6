// Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.NativeResponse: one self-render (feed) ad, as the
// loaders and ad wrappers read it. The stand-in's ads are XAdNativeResponse.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {

    String getTitle();

    String getDesc();

    String getBrandName();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getVideoUrl();

    /** Video length in seconds. */
    int getDuration();

    int getStyleType();

    int getAdActionType();

    String getECPMLevel();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);

    void biddingSuccess(String price);

    void biddingFail(String price, HashMap<String, Object> info);

    interface AdInteractionListener {

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
