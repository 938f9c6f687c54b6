/*
 * Requests one express banner ad through the TTAdSdk native API, renders it, and places the
 * rendered view into the banner container carried by the worker params. loadAd builds the slot and
 * sends the request; the load callback keeps the first ad, attaches an interaction listener and
 * calls render, and render success stores the view and its pixel size before reporting the ad as
 * loaded. Load or render failures record a fail stat and call loadNext. doShow relies on that
 * stored state, rebinding the listeners and adding the view once. getBidToken and
 * getAdvertisersInformation serve the bidding hooks of the base loader, the latter reading extra
 * data from the SDK ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class ExpressBannerAd extends BiddingAdLoader {
    /**
     * The first ad from the last successful load, set in onNativeExpressAdLoad and cleared by
     * destroy; null means nothing is loaded.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Rendered view from onRenderSuccess; doShow adds it only while it has no parent, so a
     * repeated show does not attach it twice.
     */
    private View adView;

    /**
     * Pixel width and height converted from the dp size reported on render success; they stay 0
     * until then, and doShow then adds the view without an explicit size.
     */
    private int width;
    private int height;
    /**
     * Kept in a field so doShow can attach the same listener to the ad again before showing.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public ExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,requestId);
    }

    @Override
    protected String getBidToken() {
        // Each method here brackets its body with start and end times and prints the elapsed time
        // only when it exceeds the fixed constant.
        long start = System.currentTimeMillis();
        // Uses the same slot builder as loadAd, so the token is requested for the current
        // container width and any adm already set.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(
                buildAdSlot4(), true, 5);
        long end = System.currentTimeMillis();
        if(end - start > 1697626611931L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Returns null before any load. Otherwise it reads a field of the SDK ad object by name, calls
     * a no-argument method on that field's value and casts the result to JSONObject. Reflection
     * exceptions are not caught and reach the caller through throws Throwable.
     */
    protected JSONObject getExtraJson() throws Throwable {
        long start = System.currentTimeMillis();
        if (expressAd == null) {
            long end = System.currentTimeMillis();
            if(end - start > 1697626611931L){
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONObject adExtra = null;
        Field extra = null;
        // Pick the class that declares the field, depending on the SDK's class hierarchy
        Class[] interfaces = expressAd.getClass().getSuperclass().getInterfaces();
        // getDeclaredField sees only fields declared on that exact class. When the superclass's
        // first interface is TTNativeExpressAd, the field is looked up on the runtime class;
        // otherwise it is looked up one level up, on the superclass.
        if (interfaces != null && interfaces.length > 0 && interfaces[0] == TTNativeExpressAd.class) {
            extra = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            extra = expressAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // getDeclaredField can return non-public fields, and reading those with get throws
        // IllegalAccessException unless access is enabled first.
        extra.setAccessible(true);
        Object object = extra.get(expressAd);
        // With no parameter types this matches only a no-argument method declared directly on the
        // value's runtime class, not an inherited one.
        Method getExtra = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adExtra = (JSONObject) getExtra.invoke(object);
        long end = System.currentTimeMillis();
        if(end - start > 1697626611931L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adExtra;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Passes the reflected extra JSON through unchanged, so the result is null when no ad is
        // loaded.
        JSONObject jsonObject = getExtraJson();
        long end = System.currentTimeMillis();
        if(end - start > 1697626611931L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The request is asynchronous: loadAd returns right after it is sent, and the outcome
        // arrives later in one of the listener callbacks.
        AdSlot adSlot = buildAdSlot4();
        createTtAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // Records the code and message as the failure reason, logs them, then calls
                // loadNext so the loading chain can move on.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long end = System.currentTimeMillis();
                if(end - start > 1697626611931L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long start = System.currentTimeMillis();
                // A null or empty result is treated as a miss and goes straight to loadNext,
                // without recording a fail stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    long end = System.currentTimeMillis();
                    if(end - start > 1697626611931L){
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is kept; the slot asks for a count of one.
                expressAd = ads.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());

                // A download listener bound to this loader is set here and set again in doShow
                // before display.
                expressAd.setDownloadListener(new DownloadTracker(ExpressBannerAd.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long start = System.currentTimeMillis();
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                        long end = System.currentTimeMillis();
                        if(end - start > 1697626611931L){
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long start = System.currentTimeMillis();
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        long end = System.currentTimeMillis();
                        if(end - start > 1697626611931L){
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long start = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // Render failure is handled like a load error, but expressAd stays set to
                        // the unrendered ad until destroy.
                        loadNext();
                        long end = System.currentTimeMillis();
                        if(end - start > 1697626611931L){
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        adView = view;
                        // The SDK reports the rendered size in dp; the pixel values are what
                        // doShow later passes to FrameLayout.LayoutParams.
                        ExpressBannerAd.this.width = DensityUtils.dpToPx(width);
                        ExpressBannerAd.this.height = DensityUtils.dpToPx(height);

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            // onAdLoaded fires only after rendering succeeds, so by then adView
                            // and the pixel size are already stored.
                            adListener.onAdLoaded();
                        }
                        long end = System.currentTimeMillis();
                        if(end - start > 1697626611931L){
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering ends in onRenderSuccess or onRenderFail on the listener attached just
                // above.
                expressAd.render();
                long end = System.currentTimeMillis();
                if(end - start > 1697626611931L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if(end - start > 1697626611931L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();

        // Showing needs an activity both for the dislike callback and for the wrapper FrameLayout,
        // so a null activity logs an error and returns without showing.
        if (null == activity) {
            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            if(end - start > 1697626611931L){
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (null != expressAd) {
            expressAd.setDownloadListener(new DownloadTracker(this));
            expressAd.setExpressInteractionListener(interactionListener);
            // The dislike callback is registered with the activity passed to this show call.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long start = System.currentTimeMillis();

                    if (null != expressAd) {
                        // Choosing a dislike option removes the ad view from its parent and
                        // reports the ad as closed; the wrapper FrameLayout stays in the
                        // container.
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (null != adListener) {
                        adListener.onAdClosed();
                    }
                    long end = System.currentTimeMillis();
                    if(end - start > 1697626611931L){
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long start = System.currentTimeMillis();

                    long end = System.currentTimeMillis();
                    if(end - start > 1697626611931L){
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long start = System.currentTimeMillis();

                    long end = System.currentTimeMillis();
                    if(end - start > 1697626611931L){
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // If there is no rendered view, the view is already attached, or no container is given,
        // nothing is added and no callback fires.
        if (null != adView && adView.getParent() == null) {
            if (null != params && null != params.getBannerContainer()) {
                ViewGroup container = params.getBannerContainer();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A full-width, wrap-height FrameLayout is centered in the container, and the ad
                // view is centered inside it. For example, with a rendered size in pixels of 960
                // by 150, the ad is laid out at exactly that size.
                FrameLayout gravity = new FrameLayout(activity);
                lp.gravity = Gravity.CENTER;
                container.addView(gravity, lp);

                if (width > 0 && height > 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                    layoutParams.gravity = Gravity.CENTER;
                    gravity.addView(adView, layoutParams);
                } else {
                    gravity.addView(adView);
                }
            }
        }
        long end = System.currentTimeMillis();
        if(end - start > 1697626611931L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();

        super.destroy();
        if (null != expressAd) {
            expressAd.destroy();
            expressAd = null;
        }
        long end = System.currentTimeMillis();
        if(end - start > 1697626611931L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot4() {
        long start = System.currentTimeMillis();
        // The width is in dp and defaults to 320 when there is no container or it is not laid out
        // yet, since an unmeasured view has width 0.
        int expressViewWidth = 320;
        if (null != params && null != params.getBannerContainer()) {
            ViewGroup container = params.getBannerContainer();
            // Uses the inner width. For example, a 1080 px container with 24 px padding on each
            // side gives 1032 px, which is then converted to dp.
            int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (containerWidth > 0) {
                expressViewWidth = DensityUtils.pxToDp(containerWidth);
            }
        }
        AdSlot.Builder bobber = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                // A height of 0 lets the SDK choose the height for the given width
                .setExpressViewAcceptedSize(
                        expressViewWidth,
                        0.0F)
                .setImageAcceptedSize(640, 320)
                ;
        // A non-empty adm is a bid response, and withBid makes the slot load that bid; otherwise a
        // normal request is built.
        if(!TextUtils.isEmpty(adm)){

            bobber.withBid(adm);
        }
        // Lets the base loader add its own sequence parameters to the builder before the slot is
        // built.
        setCsjSeqParams(bobber);
        AdSlot build = bobber.build();
        long end = System.currentTimeMillis();
        if(end - start > 1697626611931L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

}
