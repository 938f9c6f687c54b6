/*
 * Loads, shows and reports a splash ad through the ad SDK for one ad position, as a bidding
 * loader. loadAd builds an AdSlot with buildAdSlot11 and requests the splash. Only on a successful
 * render does it store the ad in splashAd and signal onAdLoaded; both failure callbacks call
 * loadNext and loadFailStat instead. doShow later puts the stored ad's view into the banner
 * container from params, and when useIcon is set it binds a SplashClickEye listener and the shared
 * SplashEyeHelper singleton, so the ad can shrink into a small click-eye window.
 * getAdvertisersInformation and getBidToken give the bidding base class the ad's data and a
 * bidding token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashEyeHelper;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashLoader extends BiddingAdLoader {
    /**
     * Set only in onSplashRenderSuccess and null until then, so getAdInstance, doShow and
     * readAdvertiserInfo all depend on a render having succeeded first.
     */
    private CSJSplashAd splashAd;
    /**
     * Holds the listener that bindClickEye registers with the shown ad; a new one replaces it each
     * time doShow runs with useIcon.
     */
    private SplashClickEye clickEye;
    /**
     * Read once from the position config; it picks the slot-building path in buildAdSlot11 and
     * decides whether the click-eye steps run on show and on close.
     */
    private final boolean useIcon;

    /**
     * Assigned only in bindClickEye, so checkAdState skips the eye-state check when the ad was
     * never shown with useIcon.
     */
    private SplashEyeHelper clickEyeManager;


    public CsjSplashLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem sdkPosConfig,
              IAdListener listener, AdWorkerParams params, String adPosId) {
        // sdkPosConfig must be non-null, since its isUseIcon flag is read right after the base
        // constructor.
        super(ctx, adSource, sdkPosConfig, listener, params, adPosId);
        useIcon = sdkPosConfig.isUseIcon();
    }

    @Override
    protected Object getAdInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611943L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Any reflection failure in readAdvertiserInfo propagates to the caller as a Throwable.
        JSONObject ajson =  readAdvertiserInfo();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611943L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ajson;
    }

    /**
     * Reads a non-public field from the ad object and calls a no-argument method on the field's
     * value that returns the ad's data as a JSONObject; both names come from StringDecoder. A
     * missing field or method throws, and so does a result that is not a JSONObject, since the
     * cast fails.
     */
    protected JSONObject readAdvertiserInfo() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField only searches the class it is called on, so the lookup starts from the
        // superclass of the ad's runtime class, where the field is declared.
        Class<?> clzAd = splashAd.getClass().getSuperclass();
        Field field =  clzAd.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed so field.get can read the field even though it is not public.
        field.setAccessible(true);
        Object nativeAdInfo = field.get(splashAd);
        // getDeclaredMethod only finds methods declared directly on the value's own class, not
        // inherited ones.
        Method toResp = nativeAdInfo.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject ajson = (JSONObject) toResp.invoke(nativeAdInfo);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611943L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ajson;
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same slot builder as loadAd, so the token request and the later load see the
        // same code id, size and bid settings.
        AdSlot tempSlot = buildAdSlot11();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        String bidToken = ttAdManager.getBiddingToken(tempSlot, true, 3);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611943L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    /**
     * Loads the splash ad; it is kept and reported as loaded once it has rendered.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot11();

        // The final 5000 is the load timeout in milliseconds; each outcome comes back through one
        // of the four callbacks below.
        createTtAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // splashAd is stored before onAdLoaded fires, so a show triggered from that
                // callback already finds the ad.
                splashAd = csjSplashAd;
                applyRequestIds(csjSplashAd.getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // 4: download-type ad
                if (csjSplashAd.getInteractionType() == 4) {
                    // Only that interaction type gets a DownloadTracker bound to this loader;
                    // other ads get no download listener.
                    csjSplashAd.setDownloadListener(new DownloadTracker(CsjSplashLoader.this));
                }
                // Forwards show, click and close events from the ad to adListener; each forward is
                // skipped when adListener is null.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611942L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611942L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                        // Runs before the close is reported, so the eye state is logged ahead of
                        // the listener event.
                        checkAdState();

                        // Codes 2 and 4 report onVideoFinish in place of onAdClosed, while 1, 3
                        // and any other code report onAdClosed. For example, a close with i = 4
                        // fires only onVideoFinish.
                        switch (i) {
                            case 1:
                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                        }

                        // With useIcon, the shared helper is released at once only when no eye
                        // window is showing; a showing eye is left alone and released later by
                        // onSplashClickEyeClose or by the eye callback's onReady.
                        boolean eye = SplashEyeHelper.getInstance().isEyeShowing();
                        if (useIcon && ! eye) {
                            SplashEyeHelper.getInstance().release();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611942L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1697626611942L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long currentTimeMillis = System.currentTimeMillis();
                // loadNext runs before the failure is recorded. The stat text is the error code
                // and the message joined by a decoded string, and a render failure is handled
                // exactly like a load failure.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611942L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611942L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                long currentTimeMillis = System.currentTimeMillis();
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611942L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611943L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With useIcon it builds its own slot from the code id, an accepted image size, an optional
     * bid and the sequence parameters; without useIcon it returns the base class's buildAdSlot
     * result unchanged.
     */
    private AdSlot buildAdSlot11() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = null;
        if (this.useIcon) {
            // The 1080 by 1920 size is only a default and is overwritten below whenever a
            // container is present.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(this.positionId)
                    .setImageAcceptedSize(1080, 1920);

            // prefer the container's size, else the app screen size
            ViewGroup vg = params.getBannerContainer();
            // With no container the 1080 by 1920 default stays. A laid-out container of 720 by
            // 1280 gives that size, while a width or height of 0, as before layout, falls back to
            // the app screen size.
            if (vg != null) {
                int w = vg.getWidth();
                int h = vg.getHeight();
                if (w > 0 && h > 0) {
                    builder.setImageAcceptedSize(w,h);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(),ScreenUtils.getAppScreenHeight());
                }
            }

            // 设置竞价金额
            if (!TextUtils.isEmpty(adm)) {
                builder.withBid(adm);
            }

            // The sequence parameters are applied to the builder after the bid, just before build.
            setCsjSeqParams(builder);
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611943L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Shows only when the ad has rendered and a container exists; otherwise it does nothing
        // and fires no listener event.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                AppLogger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getSplashView is read after showSplashView, so the click-eye binding gets the
                // view that was just placed in the container.
                bindClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611943L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611943L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed to SPLASH for every instance of this loader.
        return AdSourceType.SPLASH;
    }

    /**
     * Attaches the click-eye (icon) listener and the eye helper to the shown splash view.
     *
     * @param activity
     * @param csjSplashAd
     * @param view
     */
    private void bindClickEye(Activity activity, CSJSplashAd csjSplashAd, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (csjSplashAd != null && view != null) {
            // The listener gets the banner container as the target for the small window, and the
            // animation flag from params that showClickEye checks before running.
            clickEye = new SplashClickEye(activity, csjSplashAd, params.getBannerContainer(), view, params.isShouldShowTTSplashAnim());
            csjSplashAd.setSplashClickEyeListener(clickEye);

            clickEyeManager = SplashEyeHelper.getInstance();
            // The helper tracks the ad, its splash view and the activity's decor view; activity
            // must be non-null here, since its window is read.
            clickEyeManager.attach(csjSplashAd, view, activity.getWindow().getDecorView());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611943L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs. With useIcon and a bound helper it logs the eye state, and it also shows that
     * state as a toast when AdCoreFlags enables toasts and the eye is not showing. Without useIcon
     * it writes one debug line, and with useIcon but no helper it does nothing.
     */
    private void checkAdState() {
        long currentTimeMillis = System.currentTimeMillis();
        if (useIcon && clickEyeManager != null) {
            boolean showing = clickEyeManager.isEyeShowing();
            String stateStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + showing;
            AppLogger.warn(null, stateStr);
            if (AdCoreFlags.isToastEnabled() && ! showing) {
                Toast.makeText(context, stateStr, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611943L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the ad's click-eye callbacks and, when allowed, runs the shared helper's eye
     * animation into the container before the ad's own small window is shown there.
     */
    public static class SplashClickEye implements CSJSplashAd.SplashClickEyeListener {
        /**
         * A SoftReference, so this listener does not strongly hold the activity; showClickEye and
         * closeActivity both check get() for null.
         */
        private SoftReference<Activity> activityRef;

        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View clickEyeView;

        /**
         * When false, showClickEye returns before starting the eye animation, so no small window
         * is shown from this listener.
         */
        private boolean shouldShowAnim = false;
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        public SplashClickEye(Activity activity, CSJSplashAd splashAd, ViewGroup container, View clickEyeView, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.clickEyeView = clickEyeView;

            this.shouldShowAnim = shouldShowAnim;
        }


        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long currentTimeMillis = System.currentTimeMillis();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The helper is marked ready before showClickEye runs, so the flag is set even when
            // showClickEye returns early.
            SplashEyeHelper.getInstance().setEyeReady(true);
            //广告小窗口即将显示时回调,代表广告此时可以开始展示
            showClickEye(csjSplashAd);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1697626611942L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long currentTimeMillis = System.currentTimeMillis();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1697626611942L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long currentTimeMillis = System.currentTimeMillis();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The shared helper is released whatever its showing state was.
            SplashEyeHelper eyeHelper = SplashEyeHelper.getInstance();
            boolean isEye = eyeHelper.isEyeShowing();
            eyeHelper.release();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1697626611942L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void showClickEye(CSJSplashAd splashAd) {
            long currentTimeMillis = System.currentTimeMillis();
            // The null check reads the field this.splashAd, while onReady below uses the splashAd
            // parameter passed in by the SDK callback.
            if (activityRef.get() == null || this.splashAd == null || container == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611942L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!shouldShowAnim) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611942L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // move the eye view into the container, then let the SDK show its click-eye view there
            SplashEyeHelper.getInstance().startEye(clickEyeView, container, new SplashEyeHelper.EyeCallback() {
                @Override
                public void onReady() {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    // Once the helper reports ready, the ad's small window is shown in the
                    // container and the helper is released, ending the eye state that
                    // onSplashAdClose checks.
                    splashAd.showSplashClickEyeView(container);
                    SplashEyeHelper.getInstance().release();
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1697626611942L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onProgress(int currentTime) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1697626611942L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1697626611942L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void closeActivity() {
            long currentTimeMillis = System.currentTimeMillis();
            // Does nothing once the activity has been collected; otherwise the activity is
            // finished.
            if (activityRef.get() != null) {
                activityRef.get().finish();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1697626611942L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
