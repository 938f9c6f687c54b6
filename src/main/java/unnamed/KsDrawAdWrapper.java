/*
 * Loads a Kuaishou draw ad through the SDK load manager, keeps the first ad returned and later
 * adds its view to a banner container. loadAd defers to requestDrawAd, whose callback does one of
 * two things. On success it stores the ad and an interaction listener, then calls onAdLoaded on
 * adListener. On an empty result or an error it calls loadNext and loadFailStat. doShow depends on
 * the stored ad, so it adds a view only after a successful load. getAdvertisersInformation reads a
 * private field of the stored ad by reflection and returns the first entry of its adInfoList.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

public class KsDrawAdWrapper extends KsRewardVideoBidLoader {

    /**
     * Null until the first successful load; each later successful load replaces it with that
     * load's first ad.
     */
    private KsDrawAd drawAd;

    public KsDrawAdWrapper(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        // requestDrawAd is not called directly but passed as a callback to runWhenSdkReady, so the
        // request happens only when that callback runs.
        runWhenSdkReady(()->{
            requestDrawAd();

        });
    }

    private void requestDrawAd() {
        // A fresh scene builder is taken from buildScene for every request and built once for the
        // loadDrawAd call.
        KsScene.Builder builder = buildScene();
        KsAdSDK.getLoadManager().loadDrawAd(builder.build(), new KsLoadManager.DrawAdListener() {
                                                @Override
                                                public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {

                                                    AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                                    // Only index 0 is used. A null list, an empty list
                                                    // or a null first element all take the failure
                                                    // branch. With two ads returned, index 0 is kept and
                                                    // index 1 is ignored.
                                                    if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                                                        drawAd = adList.get(0);

                                                        // The media extra info goes to putPlacementRequestId
                                                        // before onAdLoaded is reported.
                                                        putPlacementRequestId(drawAd.getMediaExtraInfo());

                                                        // Kept in a field so doShow can reattach the same
                                                        // instance. Clicks and shows are forwarded to
                                                        // adListener, while the five video callbacks only
                                                        // log.
                                                        interactionListener = new KsDrawAd.AdInteractionListener() {
                                                            @Override
                                                            public void onAdClicked() {
                                                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                if (adListener != null) {
                                                                    adListener.onAdClicked();
                                                                }
                                                            }

                                                            @Override
                                                            public void onAdShow() {
                                                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                if(adListener!=null){
                                                                    adListener.onAdShowed();
                                                                }
                                                            }

                                                            @Override
                                                            public void onVideoPlayEnd() {
                                                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                                            }

                                                            @Override
                                                            public void onVideoPlayError() {
                                                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                            }

                                                            @Override
                                                            public void onVideoPlayPause() {
                                                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                            }

                                                            @Override
                                                            public void onVideoPlayResume() {
                                                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                            }

                                                            @Override
                                                            public void onVideoPlayStart() {
                                                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                            }
                                                        };
                                                        // Attached here on load and again in doShow before
                                                        // the view is added.
                                                        drawAd.setAdInteractionListener(interactionListener);
                                                        if (adListener != null) {
                                                            adListener.onAdLoaded();
                                                        }

                                                    } else {
                                                        // Both failure paths call loadNext before
                                                        // loadFailStat.
                                                        loadNext();
                                                        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    }


                                                }

                                                @Override
                                                public void onError(int code, String msg) {
                                                    // The error code and message are joined around
                                                    // StringDecoder results, once for the log and once
                                                    // for the failure stat.
                                                    AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                                    loadNext();
                                                    loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                                }
                                            }

        );
    }

    /**
     * Assigned only inside onDrawAdLoad, so it stays null until a load succeeds.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    @Override
    protected void doShow(Activity activity) {
        // Showing requires a loaded ad and a non-null activity. The parent check skips the add
        // when the draw view already sits in some view group, so a repeated doShow call does not
        // add it a second time.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            // Without params or a banner container nothing is shown and no listener method is
            // called.
            if (params != null && params.getBannerContainer() != null) {
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true unconditionally for this ad type.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // If drawAd is null, this line throws a NullPointerException. A missing field raises
        // NoSuchFieldException, which the throws clause passes to the caller.
        java.lang.reflect.Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        com.kwad.sdk.core.response.model.AdTemplate adTemplate = (com.kwad.sdk.core.response.model.AdTemplate) field.get(drawAd);

        // Returns the first adInfoList entry, or null when the field holds no template or the list
        // is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }
}
