/*
 * Wraps one Baidu NativeResponse, held in the inherited data field, as a native ad for the ad
 * core. Callers register their views, and the SDK interaction listener turns clicks into
 * postClicked and exposures into recordImpression followed by postShowed. The getters read fields
 * from the response, or from fixed resources, each returning what its own body reads. Video
 * content is drawn by a single lazily built XNativeView. Image URLs are gathered once into the
 * inherited tags list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduVideoNativeAd extends BaseAdWrapper<NativeResponse> {

    /**
     * Used only to build the XNativeView; getTitle reads its resources from the AdCoreFlags
     * context instead.
     */
    private Context context;
    /**
     * Built on the first getAdView call whose response has video, then reused; stays null for
     * non-video responses.
     */
    private XNativeView nativeView;

    public BaiduVideoNativeAd(Context context, NativeResponse adResponse, IAdListener adListener) {
        super(adResponse, adListener);
        this.context = context;
    }

    /**
     * Draws nothing itself; the video view is rendered inside getAdView when it is first built.
     */
    @Override
    public void render() {
        long starta = System.currentTimeMillis();
        long enda = System.currentTimeMillis() - starta;
        if (enda > 1697626610747L) {
            System.out.println(enda + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onRegisterView(@NonNull ViewGroup adContainer, @NonNull View ownerView) {
        // Reflection searches only the methods BaseAdWrapper declares itself, looking for one that
        // takes a ViewGroup and a List. If that method exists, nothing is registered here;
        // otherwise ownerView alone is forwarded to onRegisterViews.
        long start = System.currentTimeMillis();
        boolean found = false;
        try {
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            found = true;
        } catch (NoSuchMethodException e) {
            // A missing method is the fallback case: the stack trace is printed and found stays
            // false.
            e.printStackTrace();
        }
        // Without the list-based variant on the base class, register the single view here
        if (!found) {
            List<View> clickableViews = new ArrayList<>();
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            clickableViews.add(ownerView);
            onRegisterViews(adContainer, clickableViews);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickableViews) {
        long start = System.currentTimeMillis();
        // With no response, or with a null or empty view list, nothing is registered and the
        // method returns without error.
        if (data != null) {
            if (clickableViews != null && clickableViews.size() > 0) {
                ViewGroup newAdContainer = adContainer;
                View anchorView = newAdContainer;
                // When the container is null, a first clickable view that is a ViewGroup becomes
                // both container and anchor; otherwise its parent does. For example, a TextView
                // inside a FrameLayout makes that FrameLayout both. A detached view that is not a
                // ViewGroup leaves both null.
                if (newAdContainer == null) {
                    View clickableView = clickableViews.get(0);
                    if (clickableView instanceof ViewGroup) {
                        anchorView = (ViewGroup) clickableView;
                        newAdContainer = (ViewGroup) clickableView;
                    } else if (clickableView.getParent() != null) {
                        ViewParent parent = clickableView.getParent();
                        anchorView = (ViewGroup) parent;
                        newAdContainer = (ViewGroup) parent;
                    } else {
                        newAdContainer = null;
                    }
                }
                // Copied into a local so the anonymous listener can capture it; this is the view
                // later passed to recordImpression.
                View impressionView = anchorView;
                // The same list is passed as both the clickable views and the creative views, so
                // every registered view reacts in the same way.
                data.registerViewForInteraction(newAdContainer, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {

                    @Override
                    public void onAdClick() {
                        long start = System.currentTimeMillis();
                        AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only clicks reach the ad core here; union clicks, exposure failures and
                        // status changes below report nothing.
                        BaiduVideoNativeAd.this.postClicked();
                        long end = System.currentTimeMillis() - start;
                        if (end > 1697626610747L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long start = System.currentTimeMillis();
                        long end = System.currentTimeMillis() - start;
                        if (end > 1697626610747L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADExposed() {
                        long start = System.currentTimeMillis();
                        AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The impression is recorded on the SDK before postShowed notifies the ad
                        // core, using the anchor chosen above, which may be null.
                        BaiduVideoNativeAd.this.data.recordImpression(impressionView);
                        BaiduVideoNativeAd.this.postShowed();
                        long end = System.currentTimeMillis() - start;
                        if (end > 1697626610747L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADExposureFailed(int reason) {
                        long start = System.currentTimeMillis();
                        long end = System.currentTimeMillis() - start;
                        if (end > 1697626610747L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        long start = System.currentTimeMillis();
                        long end = System.currentTimeMillis() - start;
                        if (end > 1697626610747L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                });
            }
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getLayoutRes() {
        long start = System.currentTimeMillis();
        // Returns a mipmap logo resource id, not a layout id.
        int R$mipmap_sceneadsdk_module_baidu_ad_logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R$mipmap_sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getPosId() {
        long start = System.currentTimeMillis();
        // Returns the Baidu logo URL from the response.
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // A response with no video URL, or with a duration of zero or less, gets null and nothing
        // is built; data is read without a null check, so it must be set.
        if (TextUtils.isEmpty(data.getVideoUrl()) || data.getDuration() <= 0) {
            return null;
        }
        // Built once and cached, so repeated calls return the same view and render happens only on
        // the first call. The colour ints are ARGB 0xFF888888 for the bar and 0xFF000000 for its
        // background.
        if (this.nativeView == null) {
            this.nativeView = new com.baidu.mobads.sdk.api.XNativeView(context);
            this.nativeView.setShowProgress(true);
            this.nativeView.setProgressBarColor(-7829368);
            this.nativeView.setProgressBackgroundColor(-16777216);
            this.nativeView.setProgressHeightInDp(1);
            this.nativeView.setNativeItem(data);
            this.nativeView.render();
        }
        XNativeView nativeView = this.nativeView;
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeView;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        int resString;
        // Picks the download label when isVideoAd is true (action type 2) and the detail label
        // otherwise.
        if (isVideoAd()) {
            resString = R.string.baidu_ad_btn_ad_download;
        } else {
            resString = R.string.baidu_ad_btn_ad_detail;
        }
        String btnString = AdCoreFlags.getContext().getResources().getString(resString);
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnString;
    }

    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        String desc = data.getDesc();
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // Filled only on the first call and then cached in tags. A single image URL wins;
        // otherwise all multi-picture URLs are used. For example, an empty image URL with two
        // multi-picture URLs gives those two. If neither exists, an empty list is cached and later
        // calls return it without looking again.
        if (tags == null) {
            tags = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                tags.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                tags.addAll(data.getMultiPicUrls());
            }
        }
        List<String> imageUrls = tags;
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        // Returns the response's brand name as the button text.
        String brandName = data.getBrandName();
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getBrandName() {
        long start = System.currentTimeMillis();
        // Returns a fixed decoded string, not a field of the response.
        String brandName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getSourceId() {
        long start = System.currentTimeMillis();
        // Returns the response title as the source id.
        String title = data.getTitle();
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isVideoAd() {
        long start = System.currentTimeMillis();
        // True only when the response's action type equals 2; getTitle relies on this to choose
        // its label.
        boolean eq = data.getAdActionType() == 2;
        long end = System.currentTimeMillis() - start;
        if (end > 1697626610747L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eq;    }

}
