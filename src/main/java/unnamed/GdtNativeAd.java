/*
 * Adapts a native ad data object from the com.qq.e ads library to the BaseAdWrapper contract.
 * Getters map the data's fields onto title, description, icon, image list, button text and source
 * name. getAdView lazily creates a MediaView for pattern type 2. onRegisterViews then binds the
 * data to a NativeAdContainer and a list of click views, forwards exposure and click events to
 * postShowed and postClicked, and reports errors to StatisticsManager. Video is bound only when
 * getAdView created the MediaView before registration, so getAdView must run first for video ads.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通 原生
 */
public class GdtNativeAd extends BaseAdWrapper<NativeUnifiedADData> {
    /**
     * Side length, in pixels, of the anchor view that receives forwarded clicks; 15 dp is
     * converted through DensityUtils once, when the class loads.
     */
    private static final int CLICK_AREA_SIZE = DensityUtils.dpToPx(15.0F);
    /**
     * pageKey, slotKey and sourceKey are not used to load anything here; they are passed unchanged
     * to reportAdError when the ad reports an error.
     */
    private final String pageKey;
    private final String slotKey;
    private final String sourceKey;
    /**
     * May be null; onRegisterViews then replaces it with a default-built option and keeps that
     * default for later registrations.
     */
    private VideoOption videoOption;
    /**
     * Stays null until getAdView runs for pattern type 2; a non-null value is what makes
     * onRegisterViews bind video playback.
     */
    private MediaView mediaView;

    public GdtNativeAd(NativeUnifiedADData nativeADDataRef, VideoOption videoOption, String pageKey, String slotKey, String sourceKey, IAdListener adListener) {
        super(nativeADDataRef, adListener);
        this.pageKey = pageKey;
        this.slotKey = slotKey;
        this.sourceKey = sourceKey;
        this.videoOption = videoOption;
    }


    /**
     * Delegates with a null VideoOption, so default video options are built at binding time if a
     * MediaView exists.
     */
    public GdtNativeAd(NativeUnifiedADData nativeADDataRef, String pageKey, String slotKey,String sourceKey, IAdListener adListener) {
        this(nativeADDataRef, (VideoOption) null, pageKey, slotKey, sourceKey, adListener);
    }

    @Override
    public void render() {
        long _lancet = System.currentTimeMillis();
        try {
            if (data != null) {
                data.destroy();
            }
        } catch (Exception ignore) {}
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    protected void onRegisterView(@NonNull ViewGroup container, @NonNull View clickView) {
        long _lancet = System.currentTimeMillis();
        boolean registerMethodExists = false;
        try {
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ViewGroup.class, List.class);
            registerMethodExists = true;
        } catch (NoSuchMethodException noSuchMethodException) {
            // The failure is only printed; execution continues to the fallback registration below.
            noSuchMethodException.printStackTrace();
        }
        // Register through the list overload only when the base class does not declare it
        if (!registerMethodExists) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onRegisterViews(container, clickViews);
        }
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Starts at the container's direct parent, so the container itself is never checked. The loop
     * runs for i from 0 to 5, checking the parent, then the grandparent, and so on up to the sixth
     * ancestor. It returns the first NativeAdContainer found, or null when the parent chain ends
     * or no match lies within those six levels.
     */
    private NativeAdContainer findNativeAdContainer(ViewGroup container) {
        long _lancet = System.currentTimeMillis();
        ViewParent v = container.getParent();
        for (int i = 0; i <= 5; i++) {
            if (v instanceof NativeAdContainer) {
                long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return (NativeAdContainer) v;
            }
            if (v == null) {
                break;
            }
            v = v.getParent();
        }
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return null;
    }

    @Override
    protected void onRegisterViews(@NonNull final ViewGroup container, @NonNull List<View> clickViews) {
        long _lancet = System.currentTimeMillis();
        if (container == null || clickViews == null || clickViews.size() <= 0) {
            long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        Context context = container.getContext();
        NativeAdContainer adContainer = findNativeAdContainer(container);
        List<View> bindViews;
        if (adContainer == null) {
            // No ad container above: add one and forward clicks of the first view to an anchor inside it
            adContainer = new NativeAdContainer(context);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the new ad
            // container fills the host container.
            container.addView(adContainer, -1, -1);
            final View clickAnchorView = new View(context);
            bindViews = new ArrayList<View>();
            bindViews.add(clickAnchorView);
            // The anchor is the only view bound to the ad in this branch, so clicks reach the SDK
            // only when they are routed through it.
            adContainer.addView(clickAnchorView, CLICK_AREA_SIZE, CLICK_AREA_SIZE);
            // Only the first view in clickViews receives the forwarding listener; any others are
            // left unbound in this branch. setOnClickListener replaces any listener already set on
            // that view.
            clickViews.get(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long _lancet = System.currentTimeMillis();
                    // performClick on the anchor triggers the click handling that bindAdToView
                    // attached to it, so a tap on the visible view is counted as an ad click.
                    clickAnchorView.performClick();
                    // Reports the click to the Sensors Data analytics library, because replacing
                    // the listener bypasses that library's automatic click tracking.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
            });
        } else {
            // An existing container was found above the host, so the caller's views are bound
            // directly and the SDK handles their clicks without an anchor.
            bindViews = clickViews;
        }
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickViews.size());
        data.bindAdToView(context, adContainer, null, bindViews);
        // Each registration installs a new listener, replacing the one set before.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long _lancet = System.currentTimeMillis();
                // Exposure reported by the SDK becomes the base class's shown notification.
                postShowed();
                long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onADStatusChanged() {
                long _lancet = System.currentTimeMillis();
                long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onADClicked() {
                long _lancet = System.currentTimeMillis();
                // SDK click callbacks become the base class's clicked notification, whether they
                // come from a forwarded anchor click or from a directly bound view.
                postClicked();
                long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onADError(AdError error) {
                long _lancet = System.currentTimeMillis();
                // The message is built as the error code, then a decoded separator, then the SDK's
                // message text.
                String errorMsg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg();
                // The error is reported with the literal 1 as its first argument, followed by the
                // keys captured at construction.
                StatisticsManager.getInstance(AdCoreFlags.getApplication()).reportAdError(1, pageKey, slotKey, sourceKey, errorMsg);
                long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });
        // Media binding depends on the earlier getAdView call; if it returned null, or was never
        // called, no video listener is attached.
        if (mediaView != null) {
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // Every media callback below only measures elapsed time; none changes state or
            // notifies the base class.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoLoading() {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoReady() {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoStart() {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoPause() {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoResume() {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoCompleted() {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoError(AdError error) {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoStop() {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoClicked() {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }

                @Override
                public void onVideoLoaded(int duration) {
                    long _lancet = System.currentTimeMillis();
                    long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
            });
        }
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }}

    @Override
    public int getLayoutRes() {
        long _lancet = System.currentTimeMillis();
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return 0;
    }

    @Override
    public View getAdView() {
        long _lancet = System.currentTimeMillis();
        if (data.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(AdCoreFlags.getApplication());
            }
            long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return mediaView;
        }
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return null;
    }

    @Override
    public String getTitle() {
        long _lancet = System.currentTimeMillis();
        String __retValue = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __retValue;
    }

    @Override
    public String getDescription() {
        long _lancet = System.currentTimeMillis();
        String __retValue = data.getDesc();
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __retValue;
    }

    @Override
    public String getIconUrl() {
        long _lancet = System.currentTimeMillis();
        String __retValue = data.getIconUrl();
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __retValue;
    }

    @Override
    public List<String> getImageUrls() {
        long _lancet = System.currentTimeMillis();
        if (tags == null) {
            tags = new ArrayList<>();
            List<String> imgList = data.getImgList();
            if (imgList != null && !imgList.isEmpty()) {
                tags.addAll(imgList);
            } else {
                tags.add(data.getImgUrl());
            }
        }
        List<String> __retValue = tags;
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __retValue;
    }

    @Override
    public String getButtonText() {
        // Uses the ad data's title as the button text.
        long _lancet = System.currentTimeMillis();
        String __retValue = data.getTitle();
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __retValue;
    }

    @Override
    public String getBrandName() {
        // Returns a decoded constant rather than a value read from the ad data.
        long _lancet = System.currentTimeMillis();
        String __retValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __retValue;
    }

    @Override
    public String getSourceId() {
        long _lancet = System.currentTimeMillis();
        if (data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            String __retValue = data.getAppMiitInfo().getAppName();
            long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return __retValue;
        }
        String __retValue = data.getTitle();
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __retValue;
    }

    @Override
    public boolean isVideoAd() {
        long _lancet = System.currentTimeMillis();
        boolean __retValue = data.isAppAd();
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626611984L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __retValue;
    }
}
