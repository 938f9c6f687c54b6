/*
 * Loads one express banner ad through the TTAdNative loader, renders it, and places its view in
 * the banner container from params when shown. loadAd builds the request slot, keeps the first
 * returned ad in expressAd, and creates the interaction listener that turns render, show and click
 * events into IAdListener calls. doShow attaches that same listener again and adds the view.
 * Request failures and render failures both call loadNext. getBidToken builds the same kind of
 * slot to get a bidding token, and onDestroy releases the held ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.business.view.ViewVisibilityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲 banner广告
 */
public class ExpressBannerAdWorker extends BiddingAdLoader {

    /**
     * Height passed to setExpressViewAcceptedSize; it is read each time a slot is built, so a
     * change takes effect on the next loadAd or getBidToken.
     */
    protected int expressHeight = 0;
    /**
     * The loaded ad, set in onNativeExpressAdLoad and cleared in onDestroy; while it is null,
     * doShow does nothing.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Created when an ad loads and attached again in doShow, so render, show and click events all
     * reach the same callbacks.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public ExpressBannerAdWorker(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams params, String logTag) {
        super(context, adsource, positionConfig, listener, params, logTag);
    }


    /**
     * 广告位参数
     */
    private AdSlot buildAdSlot6() {
        long currentTimeMillis = System.currentTimeMillis();

        // Fallback width, kept when there is no container or it has no measured width yet; a
        // container not yet laid out reports width 0, so containerWidth is not positive and the
        // request uses 320.
        int width = 320;
        if (params != null && params.getBannerContainer() != null)
        {
            ViewGroup container = params.getBannerContainer();

            // Usable width is the container's pixel width minus start and end padding; for
            // example, 1080 wide with 24 padding on each side gives 1032 before conversion.
            int containerWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (containerWidth > 0) {
                // The pixel width is converted with DensityUtils.pxToDp before it becomes the
                // express width.
                containerWidth = DensityUtils.pxToDp(containerWidth);
                width = containerWidth;
            }
        }
        // Asks for a single ad for positionId, with deep links allowed, an image size of 640 by
        // 320, and the width and expressHeight worked out above.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, expressHeight).setImageAcceptedSize(640, 320);
        // withBid is called only when adm holds text; a null or empty adm makes an ordinary
        // request.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // Extra parameters go in through setCsjSeqParams before build, since the built slot is
        // returned as is.
        setCsjSeqParams(builder);
        AdSlot adSlot = builder.build();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1697626611935l) {
            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;

    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        // The getParent check stops the view from being added twice, because addView throws for a
        // view that already has a parent; a second doShow therefore does nothing, and so does a
        // call without a loaded ad or without a banner container.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {

                // A new DownloadTracker and the stored interaction listener are attached right
                // before the view is placed.
                expressAd.setDownloadListener(new DownloadTracker(this));
                expressAd.setExpressInteractionListener(expressInteractionListener);

                // The dislike callback is bound to the showing activity, so it is set here and not
                // at load time.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        long currentTimeMillis = System.currentTimeMillis();

                        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis1 > 1697626611935l) {
                            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {

                        long currentTimeMillis = System.currentTimeMillis();

                        // Choosing a dislike option takes the view out of its container and
                        // reports a close; expressAd is checked because onDestroy sets it to null.
                        if (expressAd != null) {
                            ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis1 > 1697626611935l) {
                            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }


                    }

                    @Override
                    public void onCancel() {
                        long currentTimeMillis = System.currentTimeMillis();

                        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis1 > 1697626611935l) {
                            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // The view is added last, after every callback is attached.
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1697626611935l) {
            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad's extra info by reflection on its inner ad object.
     */
    protected JSONObject getMediaExtraInfo2() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        // The field name and the method name below come from StringDecoder. getDeclaredField
        // searches only the ad's own class, so a missing field throws NoSuchFieldException to the
        // caller, and a null expressAd throws NullPointerException.
        Field declaredField = expressAd.getClass().getDeclaredField( StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object adobj = declaredField.get(expressAd);
        // getDeclaredMethod also looks only at the inner object's own class, and invoke passes no
        // arguments.
        Method mediaExtraInfo = adobj.getClass().getDeclaredMethod( StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataObj = mediaExtraInfo.invoke(adobj);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1697626611935l) {
            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A result that is not a JSONObject throws ClassCastException, while a null result is
        // returned as null.
        return (JSONObject) dataObj;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        // Any reflection failure from getMediaExtraInfo2 propagates as the declared Throwable.
        JSONObject dodj2 = getMediaExtraInfo2();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1697626611935l) {
            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dodj2;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();

        // A new slot is built on every load, so the container width and adm are read fresh each
        // time.
        AdSlot adSlot = buildAdSlot6();
        final TTAdNative adNativeLoader = createTtAdNative();

        // loadAd returns nothing itself; the outcome is reported only through the callbacks below.
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();

                // The failure text joins the code and the message around a decoded separator, and
                // loadFailStat records it before loadNext is called.
                String string = code +  StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                loadFailStat(string);
                loadNext();
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1697626611934l) {
                    System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long currentTimeMillis = System.currentTimeMillis();

                // A null or empty list returns early, leaving expressAd and the listener field
                // unchanged.
                if (list == null || list.size() == 0) {
                    long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis1 > 1697626611934l) {
                        System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, matching setAdCount(1) in the slot.
                expressAd = list.get(0);
                // Request ids are read from the ad's extra info through applyRequestIds as soon as
                // the ad arrives.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new DownloadTracker(ExpressBannerAdWorker.this));
                // Kept in a field so that doShow can attach the same listener again.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        AppLogger.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis1 > 1697626611934l) {
                            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();

                        // Both flags are set to false before onAdShowed is reported, so values
                        // from an earlier display do not carry over.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        AppLogger.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis1 > 1697626611934l) {
                            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long currentTimeMillis = System.currentTimeMillis();

                        // A render failure calls loadNext just as a request error does, but it
                        // does not go through loadFailStat.
                        loadNext();
                        AppLogger.error(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis1 > 1697626611934l) {
                            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long currentTimeMillis = System.currentTimeMillis();

                        // A load is reported only here, after rendering succeeds, and not when the
                        // ad list arrives.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        AppLogger.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis1 > 1697626611934l) {
                            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before render, so the render result reaches
                // onRenderSuccess or onRenderFail.
                expressAd.setExpressInteractionListener(expressInteractionListener);
                expressAd.render();
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1697626611934l) {
                    System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626611935l) {
            System.out.println(currentTimeMillis2 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {

        long currentTimeMillis = System.currentTimeMillis();

        // super.onDestroy runs first; then the ad is destroyed and the field cleared, so doShow
        // and the dislike callback see null.
        super.onDestroy();

        if (expressAd != null) {

            expressAd.destroy();
            expressAd = null;

        }

        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1697626611935l) {
            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {

        long currentTimeMillis = System.currentTimeMillis();

        // Builds a new slot with the current width and adm and passes it to the SDK ad manager to
        // get a bidding token.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 1);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;

        if (currentTimeMillis1 > 1697626611935l) {
            System.out.println(currentTimeMillis1 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
