/*
 * Loads one feed ad through the KsAdSDK load manager and later places its view in the banner
 * container. loadAd builds a scene for a single ad sized to the container, waits for the SDK, and
 * then calls loadFeedAd. On success, the first ad is stored and muted, and an interaction listener
 * is attached that forwards show, click and dislike to adListener before onAdLoaded is reported.
 * An error or an empty result moves on to the next source and records a failure. doShow and
 * getAdvertisersInformation both rely on feedAd having been set by a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWrapper extends KsRewardVideoBidLoader{
    /**
     * Null until onFeedAdLoad receives a usable ad; doShow skips work while it is null, and
     * getAdvertisersInformation needs it non-null.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can attach the same listener again before the view is added.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWrapper(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParam, String sceneAdId) {
        super(context, sourceConfig, positionConfigItem, adListener, requestParam, sceneAdId);
    }

    private void loadFeedAd(final KsScene.Builder sceneBuilder) {
        long st = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long st = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On an SDK error, control passes to the next source, and the error code and
                // message are joined into the failure reason.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long time = System.currentTimeMillis() - st;if(time > 1697626610200L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                long st = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, which matches the adNum(1) request; a null list, an
                // empty list or a null first entry all take the failure branch.
                if(list != null && list.size() > 0 && list.get(0) != null){
                    feedAd = list.get(0);
                    // Passes the ad's media extra info to putPlacementRequestId so the request can
                    // be tied to this placement.
                    putPlacementRequestId(feedAd.getMediaExtraInfo());
                    // Video sound starts disabled.
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {

                        @Override
                        public void onDislikeClicked() {
                            long st = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A dislike is reported to the listener as the ad being closed.
                            if(adListener != null) adListener.onAdClosed();
                            long time = System.currentTimeMillis() - st;if(time > 1697626610199L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long st = System.currentTimeMillis();
                            long time = System.currentTimeMillis() - st;if(time > 1697626610199L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long st = System.currentTimeMillis();
                            long time = System.currentTimeMillis() - st;if(time > 1697626610199L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }

                        @Override
                        public void onAdShow() {
                            long st = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null) adListener.onAdShowed();
                            long time = System.currentTimeMillis() - st;if(time > 1697626610199L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }

                        @Override
                        public void onAdClicked() {
                            long st = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null) adListener.onAdClicked();
                            long time = System.currentTimeMillis() - st;if(time > 1697626610199L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }
                    };
                    // The listener is attached before onAdLoaded, so callbacks from a show that
                    // follows at once are not lost.
                    feedAd.setAdInteractionListener(interactionListener);
                    if(adListener != null) adListener.onAdLoaded();
                } else {
                    // An empty result is handled like onError: the next source is tried and a
                    // failure is recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long time = System.currentTimeMillis() - st;if(time > 1697626610200L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        long time = System.currentTimeMillis() - st;if(time > 1697626610200L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void doShow(Activity activity) {
        long st = System.currentTimeMillis();
        // The getParent() check stops the same view being added a second time; on Android, adding
        // a view that already has a parent throws IllegalStateException.
        if(feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null){
            if(params != null && params.getBannerContainer() != null ){
                // Attaches the interaction listener again just before the view is added to the
                // container.
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
        long time = System.currentTimeMillis() - st;if(time > 1697626610200L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long st = System.currentTimeMillis();
        // 通过反射读取广告对象内部的广告信息字段
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read a field that is not public on the SDK's ad class.
        field.setAccessible(true);
        // The field's value is cast to AdInfo; a value of another type ends in a
        // ClassCastException.
        AdInfo info = (AdInfo) field.get(feedAd);
        long time = System.currentTimeMillis() - st;if(time > 1697626610200L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return info;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long st = System.currentTimeMillis();
        long time = System.currentTimeMillis() - st;if(time > 1697626610200L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }

    @Override
    protected void loadAd() {
        long st = System.currentTimeMillis();
        KsScene.Builder sceneBuilder = buildScene();
        // Requests a single ad; onFeedAdLoad uses only the first entry anyway.
        sceneBuilder.adNum(1);
        if (this.params != null && this.params.getBannerContainer() != null) {
            //按容器宽度设置广告宽度
            int width = this.params.getBannerContainer().getWidth();
            // A container that has not been laid out yet reports width 0; the width is then left
            // unset, so the SDK's own default applies.
            if (width != 0) {
                sceneBuilder.width(width);
            }
        }
        // The request waits until the SDK is ready; the lambda captures the builder, so the ad
        // count and width set above still apply when it runs.
        runWhenSdkReady(() -> loadFeedAd(sceneBuilder));
        long time = System.currentTimeMillis() - st;if(time > 1697626610200L){System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
