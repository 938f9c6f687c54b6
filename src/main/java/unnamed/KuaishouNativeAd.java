/*
 * Adapts a Kuaishou native ad, held in the base class's data field, to the BaseAdWrapper
 * interface. The getters read text, icon, image, video and type information straight from the SDK
 * object, some with fixed decoded fallbacks. Registering views hands the click views and a
 * container to the SDK, whose click and show callbacks are forwarded to postClicked and
 * postShowed. Single-view registration goes through the multi-view path only when a reflective
 * lookup on BaseAdWrapper finds no matching method.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAd extends BaseAdWrapper<KsNativeAd> {

    /**
     * Hands the SDK ad and listener to BaseAdWrapper; the ad becomes the data field that every
     * getter below reads.
     */
    public KuaishouNativeAd(KsNativeAd ksAd, IAdListener listener) {
        super(ksAd, listener);
    }

    /**
     * Does no rendering work of its own.
     */
    @Override
    public void render() {
        long currentTimeMillis1 = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the wrapped SDK object itself, giving callers direct access to SDK calls that this
     * wrapper does not expose.
     */
    public KsNativeAd getNativeAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsNativeAd ksNativeAd = this.data;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }

    /**
     * Looks up, by reflection, a method of BaseAdWrapper that takes a ViewGroup and a List, under
     * a name decoded at runtime. Only when that lookup fails does this method register the single
     * view itself.
     */
    @Override
    protected void onRegisterView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean  currentTimeMillisCheck=false;
        try {
            // getDeclaredMethod sees only methods declared on BaseAdWrapper itself, not inherited
            // ones, and throws NoSuchMethodException when there is no match.
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{ViewGroup.class, List.class});
            currentTimeMillisCheck=true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup found the method, nothing is registered here.
        if (!currentTimeMillisCheck) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the one view in a list so the multi-view registration does the work; for
            // example, one button becomes a list of size 1.
            List<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            onRegisterViews(viewGroup, arrayList);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long currentTimeMillis = System.currentTimeMillis();
        // Registration is skipped entirely when the ad is null or no click views are given, so an
        // empty list attaches no callbacks.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup container2 = null;
            // Without a container, the first click view stands in. It is used directly if it is a
            // ViewGroup, otherwise its parent is used; a plain view with no parent leaves
            // container2 null.
            if (container == null) {
                View view2 = clickViews.get(0);
                if (view2 instanceof ViewGroup) {
                    container2 = (ViewGroup) view2;
                } else if (view2.getParent() != null) {
                    container2 = (ViewGroup) view2.getParent();
                }
            } else {
                container2 = container;
            }
            // The SDK reports clicks and impressions through this listener, which forwards them to
            // the base class's postClicked and postShowed. The download-tips callbacks do nothing.
            data.registerViewForInteraction(container2, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long currentTimeMillis = System.currentTimeMillis();
                    postClicked();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1697626610190L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long currentTimeMillis = System.currentTimeMillis();
                    postShowed();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1697626610190L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1697626610190L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1697626610190L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1697626610190L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns false and never uses the given click listener, so this wrapper takes
                    // no part in the download dialog.
                    return false;
                }
            });
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1697626610190L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the id of a drawable resource from the Kuaishou core R class, not a layout resource.
     */
    @Override
    public int getLayoutRes() {
        long currentTimeMillis = System.currentTimeMillis();
        int sceneadsdk_kuaishow_ks_ad_tag = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneadsdk_kuaishow_ks_ad_tag;
    }

    /**
     * Builds a new play config with sound disabled on each call and asks the SDK for a video view
     * using the context from AdCoreFlags.
     */
    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl kSAdVideoPlayConfigImpl = new KSAdVideoPlayConfigImpl();
        kSAdVideoPlayConfigImpl.setVideoSoundEnable(false);
        View videoView = data.getVideoView(AdCoreFlags.getContext(), kSAdVideoPlayConfigImpl);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * Uses the ad's action description as the title. TextUtils.isEmpty covers both null and "",
     * and either case falls back to a fixed decoded string.
     */
    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String actionDescription = data.getActionDescription();
        actionDescription = TextUtils.isEmpty(actionDescription) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : actionDescription;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionDescription;
    }

    /**
     * Returns the SDK's ad description with no fallback, unlike getTitle.
     */
    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String adDescription = data.getAdDescription();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    /**
     * The icon is the advertised app's icon URL.
     */
    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String appIconUrl = data.getAppIconUrl();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the URL list once and caches it in the inherited tags field, so later calls
        // return that same list even if the SDK's image list changes. A null image list gives an
        // empty list, not null.
        if (tags == null) {
            tags = new ArrayList<String>();
            List<KsImage> imageList = data.getImageList();
            if (imageList != null) {
                for (KsImage imageData : imageList) {
                    tags.add(imageData.getImageUrl());
                }
            }
        }
        List<String> imageUrls = tags;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    /**
     * The button text comes from the SDK's ad source value.
     */
    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        String adSource = data.getAdSource();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    /**
     * The brand name is one fixed decoded string, the same for every ad.
     */
    @Override
    public String getBrandName() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    /**
     * The source id is the advertised app's name.
     */
    @Override
    public String getSourceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String appName = data.getAppName();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    /**
     * Counts as a video ad only when the SDK interaction type is exactly 1; every other value,
     * including 0, returns false.
     */
    @Override
    public boolean isVideoAd() {
        long currentTimeMillis = System.currentTimeMillis();
        int interactionType = data.getInteractionType();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1697626610190L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interactionType == 1;
    }
}
