/*
 * Wraps a Sigmob native ad for the shared BaseAdWrapper. setupMediaView builds a media layout and
 * uses the ad's pattern type to decide between video and a single image. onRegisterViews then
 * binds the views, the image views and, for video, the media container. Show errors, exposures and
 * clicks from the SDK are forwarded to the ad listener, postShowed and postClicked. setupMediaView
 * must run before onRegisterViews; otherwise isVideo stays false, imageViews stays null, and only
 * the interaction binding happens.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAd extends BaseAdWrapper<WindNativeAdData>{
    /**
     * Set only by setupMediaView, and true only for pattern type 1.
     */
    private boolean isVideo;
    private MediaViewLayout mediaView;
    /**
     * Holds one image view for patterns 2 and 3; it is null for other patterns or before setup.
     */
    private List<ImageView> imageViews;

    public SigmobNativeAd(WindNativeAdData ad, @Nullable final IAdListener adListener) {
        super(ad, adListener);
    }

    @Override
    public void render() {
        // Destroys the SDK ad data if present and ignores any exception that call throws.
        if (data != null) {
            try {
                data.destroy();
            }catch (Exception e) {

            }
        }
    }

    void setupMediaView(Activity activity) {
        mediaView = new MediaViewLayout(activity);
        // The media layout spans the full width, takes content height, and is centred within a
        // FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(layoutParams);
        // 视频
        int patternType = data.getAdPatternType();
        // Pattern 1 is video, and patterns 2 and 3 get a single image view inside the media
        // container. Any other pattern leaves isVideo and imageViews as they were.
        if (patternType == 1) {
            isVideo = true;
            AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (patternType == 3 || patternType == 2) {
            // 图文 + 多图
            isVideo = false;
            ImageView imageView = new ImageView(activity);
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            mediaView.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup adContainer, @NonNull List<View> scrollView) {
        // The same view list is passed to the SDK twice in this binding.
        data.bindViewForInteraction(adContainer, scrollView, scrollView, null, new NativeADEventListener() {
            @Override
            public void onAdError(WindAdError adError) {
                // Listeners implementing IAdListener2 receive the SDK error code and message in an
                // ErrorInfo; plain listeners only learn that showing failed.
                if (adListener != null) {
                    if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(adError.getErrorCode(), adError.getMessage()));
                    }else {
                        adListener.onAdShowFailed();
                    }
                }
            }

            @Override
            public void onAdClicked() {
                postClicked();
            }

            @Override
            public void onAdExposed() {
                postShowed();
            }

            @Override
            public void onAdDetailShow() {

            }

            @Override
            public void onAdDetailDismiss() {

            }
        });
        // Image views exist only after setupMediaView has handled pattern 2 or 3.
        if(imageViews != null){
            data.bindImageViews(imageViews, 0);
        }
        // Video media is bound into the container created by setupMediaView, and every media
        // callback is empty.
        if (isVideo){
            data.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(WindAdError windAdError) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }
                @Override
                public void onVideoCompleted() {

                }
            });
        }
    }
    @Override
    public int getLayoutRes() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public View getAdView() {
        // Stays null until setupMediaView has run.
        return mediaView;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDesc();
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getButtonText() {
        return data.getCTAText();
    }


    @Override
    public String getBrandName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public String getSourceId() {
        return data.getTitle();
    }


}
