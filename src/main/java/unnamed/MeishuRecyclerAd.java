/*
 * Adapts a Meishu recycler ad's data to the BaseAdWrapper contract. The getters expose its text,
 * icon and image URLs. onRegisterViews binds the given views to the SDK and forwards clicks
 * through postClicked. Ads of pattern type 2 also get their media bound into the resolved
 * container. setActivity must be called before views are registered, because the stored activity
 * is what gets passed to the SDK binding.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class MeishuRecyclerAd extends BaseAdWrapper<RecyclerAdData> {

    public MeishuRecyclerAd(RecyclerAdData data, @Nullable IAdListener adListener) {
        super(data, adListener);
    }

    @Override
    public void render() {
        // Destroys the wrapped ad data when present; any exception the SDK throws is swallowed, so
        // this call does not fail because of it.
        if (data != null) {
            try {
                data.destroy();
            }catch (Exception e) {
                // ignore
            }

        }
    }
    private Activity activity;
    public  void setActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onRegisterViews(@NonNull ViewGroup adContainer, @NonNull List<View> scrollView) {
        // Nothing is bound without data or at least one view to register.
        if (data == null || scrollView == null || scrollView.size() <= 0)  {
            return;
        }
        // When no container is given, it is derived from the first view: the view itself if it is
        // a ViewGroup, otherwise its parent.
        if(adContainer == null){
            View view = scrollView.get(0);
            if(view instanceof ViewGroup){
                adContainer = (ViewGroup) view;
            }else{
                if (view.getParent() == null) {
                    adContainer = null;
                }else {
                    adContainer = (ViewGroup) view.getParent();
                }
            }
        }
        ViewGroup finalAdContainer;

        List<View> creativeViews = new ArrayList<>(scrollView);
        finalAdContainer = adContainer;
        // The binding receives the container's parent, not the container itself, as its root. The
        // view list is copied, so the SDK holds a list separate from the caller's.
        data.bindAdToView(activity, (ViewGroup) adContainer.getParent(), creativeViews, new RecylcerAdInteractionListener() {
            @Override
            public void onAdClicked() {
                postClicked();
            }
        });
        int patternType = data.getAdPatternType();
        // Only pattern type 2 binds a media view, and every media callback is empty, so no video
        // event is reported onward.
        if (patternType == 2) {
            data.bindMediaView(finalAdContainer, new RecyclerAdMediaListener() {
                @Override
                public void onVideoLoaded() {

                }

                @Override
                public void onVideoError() {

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
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getTitle() {
        return data.getInteractionType() == 1 ? "" : "";
    }

    @Override
    public String getDescription() {
        return data.getContent();
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built once, from the first image URL only, and the same list is returned on
        // later calls.
        if (tags == null) {
            tags = new ArrayList<>();
            tags.add(data.getImgUrls()[0]);
        }
        return tags;
    }

    @Override
    public String getButtonText() {
        return data.getFrom();
    }

    @Override
    public String getBrandName() {
        return "bingomobi";
    }

    @Override
    public boolean isVideoAd() {
        // Interaction type 1 counts as video.
        return data.getInteractionType() == 1;
    }


    @Override
    public String getSourceId() {
        return data.getTitle();
    }
}
