/*
 * Loads one express draw-feed ad through the ByteDance ad SDK as a BiddingAdLoader and shows it in
 * the banner container from params. loadAd builds a slot with buildAdSlot5, requests the ad, keeps
 * the first result in expressAd, attaches listeners and calls render. Only a successful render
 * reports the ad as loaded to adListener. doShow then puts the ad view into the container, and
 * destroy releases it. The expressAd field is the state shared by the load callback, doShow,
 * getExtraInfo and destroy. Load and render failures record a failure stat and hand over to the
 * next source through loadNext. getBidToken builds its slot the same way as loadAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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
 * 穿山甲沉浸式全屏广告
 */

public class ExpressFeedAd extends BiddingAdLoader {
    /**
     * Null until onNativeExpressAdLoad stores a result, and null again after destroy, so doShow
     * and destroy check it; getExtraInfo does not check it and fails on null.
     */
    TTNativeExpressAd expressAd;
    public ExpressFeedAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,IAdListener adListener,AdWorkerParams params,String adm) {
        super(ctx,adSource, positionConfigItem,adListener,params,adm);
    }

    /**
     * Uses the app screen size unless the banner container reports a positive width and height. A
     * container not yet laid out reports 0, so a 1080x0 container falls back to the screen size.
     * The slot serves both loading and bid tokens.
     */
    private AdSlot buildAdSlot5() {
        long startTime = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup groupParam = params.getBannerContainer();
            int w = groupParam.getWidth();
            int h = groupParam.getHeight();
            if (w > 0 && h > 0) {
                width = w;
                height = h;
            }
        }

        // The express view size goes in as dp through DensityUtils.pxToDp, while the image size
        // stays in raw pixels; exactly one ad is requested.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(width), DensityUtils.pxToDp(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(1);
        //竞价广告
        if (!TextUtils.isEmpty(adm)) {
            // A non-empty adm attaches the bid response so the SDK serves that bid; a null or
            // empty adm gives an ordinary request.
            builder.withBid(adm);
        }
        // Runs before build() so that anything it sets on the builder is part of the slot.
        setCsjSeqParams(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it passes the fixed limit; the same check closes
        // the other methods.
        if(elapsed >1697626611932L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Reads a field declared two superclass levels above expressAd's runtime class, calls a
     * no-argument declared method on that field's value and casts the result to JSONObject. It
     * throws if expressAd is null, if the field or method is absent, or if the result is not a
     * JSONObject, so callers must handle Throwable.
     */
    protected JSONObject getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 通过反射读取广告对象祖父类中的字段，再调用其方法取得 JSON 信息
        Class clazz = expressAd.getClass().getSuperclass().getSuperclass();
        Field feild = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField can return a non-public field, and reading it without this throws
        // IllegalAccessException.
        feild.setAccessible(true);
        Object mediaExtraInfo = feild.get(expressAd);
        Method m = mediaExtraInfo.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject objectx = (JSONObject) m.invoke(mediaExtraInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed >1697626611932L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return objectx;
    }


    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs first. The SDK ad is then destroyed and the reference cleared, so a
        // second destroy and any later doShow skip it.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed >1697626611933L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Android throws IllegalStateException when a view that already has a parent is added, so
        // repeated doShow calls add nothing. Nothing is shown without a container.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null) {
            if (params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed >1697626611932L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Thin wrapper around getExtraInfo; its exceptions pass through unchanged.
        Object o = getExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed >1697626611933L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // A fresh slot per load picks up the container size at call time.
        AdSlot slot = buildAdSlot5();
        TTAdNative adNativeLoader = createTtAdNative();
        adNativeLoader.loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long errorStartTime = System.currentTimeMillis();
                // Logs the code and message, records them as a failure stat, then moves on to the
                // next source.
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long errorElapsed = System.currentTimeMillis() - errorStartTime;
                if(errorElapsed >1697626611932L){
                    System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long loadStartTime = System.currentTimeMillis();
                // A null or empty result moves to the next source without calling loadFailStat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long loadElapsed = System.currentTimeMillis() - loadStartTime;
                    if(loadElapsed >1697626611932L){
                        System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, matching the count of 1 in the slot.
                expressAd = list.get(0);
                // Request ids come from the ad's media extra info before any listener is attached.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new DownloadTracker(ExpressFeedAd.this));
                // Set before render() so the render result callbacks reach this listener.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        long clickStartTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long clickElapsed = System.currentTimeMillis() - clickStartTime;
                        if(clickElapsed >1697626611932L){
                            System.out.println(clickElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long showStartTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long showElapsed = System.currentTimeMillis() - showStartTime;
                        if(showElapsed >1697626611932L){
                            System.out.println(showElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long failStartTime = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // Render failure also moves to the next source, but here loadNext runs
                        // before loadFailStat, the reverse of onError.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long failElapsed = System.currentTimeMillis() - failStartTime;
                        if(failElapsed >1697626611932L){
                            System.out.println(failElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long renderStartTime = System.currentTimeMillis();
                        if (adListener != null) {
                            // Loaded is signalled only after rendering succeeds, not when the ad
                            // data arrives, so onAdLoaded means the view is ready for doShow.
                            adListener.onAdLoaded();
                        }
                        long renderElapsed = System.currentTimeMillis() - renderStartTime;
                        if(renderElapsed >1697626611932L){
                            System.out.println(renderElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The result of rendering comes back through onRenderSuccess or onRenderFail
                // above.
                expressAd.render();
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if(loadElapsed >1697626611932L){
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed >1697626611932L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token is requested for the same slot shape that loadAd uses, so the container size
        // at call time affects it too.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed >1697626611932L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  token;
    }
}
