/*
 * Adapts a Baidu NativeResponse to the BaseAdWrapper contract. The getters expose the response's
 * text, URLs and a lazily built video view. View registration hands the click views to the SDK and
 * turns its click and exposure callbacks into postClicked and postShowed. onRegisterView falls
 * back to the list path when the base class lacks a list variant, so both registration entry
 * points can end in onRegisterViews. Getter names and returned fields do not pair one to one: for
 * example, getButtonText returns the brand name and getSourceId returns the title.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseAdWrapper<NativeResponse> {
    private final Context context;
    protected XNativeView videoView;

    public BaiduNativeAd(Context context, NativeResponse data, IAdListener listener) {
        super(data, listener);
        this.context = context;

    }

    @Override
    public void render() {
    }

    @Override
    protected void onRegisterView(@NonNull ViewGroup parentView, @NonNull View adClickView) {
        // When the base class does not declare the list variant, register the single view as a list
        boolean support = true;
        try {
            // Looks up by reflection a method that BaseAdWrapper itself declares taking a
            // ViewGroup and a List; getDeclaredMethod ignores inherited methods, and only a
            // NoSuchMethodException clears support.
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            support = false;
        }

        // When the lookup succeeds nothing is registered here; otherwise the single click view is
        // wrapped in a one-element list so registration goes through onRegisterViews.
        if (!support) {
            AppLogger.warn((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> viewList = new ArrayList<>();
            viewList.add(adClickView);
            this.onRegisterViews(parentView, viewList);
        }

    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull final List<View> clickViews) {
        // Nothing is registered when the response is null or the list is empty, so no click or
        // exposure callbacks can arrive in that case.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            View clickView = container;
            // A null container is derived from the first click view: that view if it is a
            // ViewGroup, else its parent, else null. The derived container also becomes the view
            // later passed to recordImpression.
            if (container == null) {
                View parent = clickViews.get(0);
                if (parent instanceof ViewGroup) {
                    container = (ViewGroup)parent;
                } else if (parent.getParent() != null) {
                    container = (ViewGroup)parent.getParent();
                } else {
                    container = null;
                }

                clickView = container;
            }

            final View exposedView = clickView;
            // The same list is passed as both the click views and the creative views for the SDK.
            this.data.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    AppLogger.warn((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAd.this.postClicked();
                }

                @Override
                public void onADExposed() {
                    AppLogger.warn((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the SDK response before postShowed notifies
                    // the wrapper's listener.
                    BaiduNativeAd.this.data.recordImpression(exposedView);
                    BaiduNativeAd.this.postShowed();
                }

                @Override
                public void onADExposureFailed(int reason) {
                }

                @Override
                public void onADStatusChanged() {
                    AppLogger.warn((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdUnionClick() {
                    AppLogger.warn((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

    }

    @Override
    public int getLayoutRes() {
        // Returns a mipmap drawable id for the Baidu logo rather than a layout id.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getPosId() {
        AppLogger.info((String)null, StringDecoder.decode(new byte[]{}, new byte[]{})
                + this.data.getBaiduLogoUrl());
        return this.data.getBaiduLogoUrl();
    }

    @Override
    public View getAdView() {
        // A video view is built only when the response has a non-empty video URL and a positive
        // duration; for example, a duration of 0 returns null even when a URL is present.
        if (TextUtils.isEmpty(this.data.getVideoUrl()) || this.data.getDuration() <= 0) {
            AppLogger.info((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        } else {
            // Built once and cached in videoView, so later calls return the same instance bound to
            // this response.
            if (this.videoView == null) {
                this.videoView = new XNativeView(this.context);
                this.videoView.setShowProgress(true);
                // Progress colors are packed ARGB ints: opaque gray for the bar and opaque black
                // for its background.
                this.videoView.setProgressBarColor(-7829368);
                this.videoView.setProgressBackgroundColor(-16777216);
                this.videoView.setProgressHeightInDp(1);
                this.videoView.setNativeItem(this.data);
                this.videoView.render();
            }

            return this.videoView;
        }
    }

    @Override
    public String getTitle() {
        // The label follows isVideoAd: the download text when it is true, the detail text
        // otherwise.
        return AdCoreFlags.getApplication().getResources().getString(this.isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public String getDescription() {
        return this.data.getDesc();
    }

    @Override
    public String getIconUrl() {
        return this.data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Image URLs are collected once into the inherited tags list. A single image URL wins over
        // the multi-picture list, and with neither the list stays empty; later calls return the
        // same cached list.
        if (this.tags == null) {
            this.tags = new ArrayList<>();
            if (!TextUtils.isEmpty(this.data.getImageUrl())) {
                this.tags.add(this.data.getImageUrl());
            } else if (this.data.getMultiPicUrls() != null && this.data.getMultiPicUrls().size() > 0) {
                this.tags.addAll(this.data.getMultiPicUrls());
            }
        }

        return this.tags;
    }

    @Override
    public String getButtonText() {
        return this.data.getBrandName();
    }

    @Override
    public String getBrandName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSourceId() {
        return this.data.getTitle();
    }

    @Override
    public boolean isVideoAd() {
        // True only when the SDK's action type equals 2.
        return this.data.getAdActionType() == 2;
    }

}
