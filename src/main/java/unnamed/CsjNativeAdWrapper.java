/*
 * Adapts a native ad object from the TT ad SDK, held in the base class field data, to the getters
 * and hooks of BaseAdWrapper. Most getters read one field straight from the ad object.
 * getImageUrls builds its URL list once and caches it in the inherited tags field. Registration
 * runs from onRegisterView, which may fall back to onRegisterViews with a one-element list.
 * onRegisterViews binds the views to the ad, attaches a DownloadTracker built from the stored
 * loader, and routes the SDK's click and show callbacks to postClicked and postShowed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAdWrapper extends BaseAdWrapper<TTNativeAd> {

    /**
     * Used only to build the DownloadTracker that onRegisterViews attaches.
     */
    private AdLoader adLoader;
    public CsjNativeAdWrapper(TTNativeAd ad, IAdListener listener, AdLoader adLoader) {
        super(ad, listener);
        this.adLoader = adLoader;
    }

    @Override
    public void render() {
        long a = System.currentTimeMillis();
        try {
            // Render destroys the held ad object. Any exception from destroy is swallowed, so
            // render never throws.
            data.destroy();
        }catch (Exception e){
        }
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRegisterView(@NonNull ViewGroup container, @NonNull View view) {
        long a = System.currentTimeMillis();
        boolean exist = false;
        try {
            // getDeclaredMethod looks only at methods declared in BaseAdWrapper itself, not
            // inherited ones. The lookup needs a method taking (ViewGroup, List) whose name is
            // decoded at runtime. The method found is never called; the lookup only sets exist.
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            exist = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // If the lookup failed, a warning is logged and the single view is wrapped in a list so
        // that registration still runs through onRegisterViews. If the lookup succeeded, this
        // method registers nothing itself.
        if (!exist) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickableList = new ArrayList<>();
            clickableList.add(view);
            onRegisterViews(container, clickableList);
        }
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注册被点击或创建的view
     * @param container 父容器
     * @param clickableViews 可点击的View的集合
     */
    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        long a = System.currentTimeMillis();
        // Nothing is bound when there is no ad object or the view list is null or empty. Only a
        // non-empty list reaches get(0) below.
        if (data != null && clickableViews != null && clickableViews.size() > 0) {

            // When no container is passed, the first clickable view becomes the container if it is
            // a ViewGroup; otherwise its parent is used. If the view has no parent, container
            // stays null.
            if (container == null) {
                View view = clickableViews.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                }else if (view.getParent() != null) {
                    container = (ViewGroup) view.getParent();
                }
            }
            // The clickable and creative lists each get a fresh copy of the caller's list, so
            // every view counts for both kinds of click. Later changes to the caller's list do not
            // reach the SDK.
            List<View> views = new ArrayList<>(clickableViews);
            // The download listener is set before the views are registered, with a new tracker on
            // each call.
            data.setDownloadListener(new DownloadTracker(adLoader));
            data.registerViewForInteraction(container, new ArrayList<>(clickableViews), views, new TTNativeAd.AdInteractionListener() {
                // Both a plain click and a creative click end in postClicked, so the base wrapper
                // sees one click event either way.
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long start = System.currentTimeMillis();
                    postClicked();
                    long l = System.currentTimeMillis() - start;
                    if (l > 1697626611924L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long start = System.currentTimeMillis();
                    postClicked();
                    long l = System.currentTimeMillis() - start;
                    if (l > 1697626611924L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The SDK's impression callback is forwarded as the wrapper's show event.
                @Override
                public void onAdShow(TTNativeAd ad) {
                    long start = System.currentTimeMillis();
                    postShowed();
                    long l = System.currentTimeMillis() - start;
                    if (l > 1697626611924L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getCodeId() {
        long a = System.currentTimeMillis();
        String id = "";
        // Reads a JSON object stored under a key in the media extra info, then one string field
        // from it. If the key is missing, the cast fails or the map is null, the result stays "".
        // For example, a map without the key gives a null jsonObject; the resulting exception is
        // swallowed and "" is returned.
        Map<String, Object> mediaExtraInfo = data.getMediaExtraInfo();
        if(mediaExtraInfo != null) {
            try {
                JSONObject jsonObject = (JSONObject)mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                id = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
            }
        }
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public int getLayoutRes() {
        long a = System.currentTimeMillis();
        // Despite the method name, this returns a drawable resource used as the ad tag, not a
        // layout.
        int tagRes = R.drawable.sceneadsdk_module_csj_ad_tag;
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagRes;
    }

    @Override
    public View getAdView() {
        long a = System.currentTimeMillis();
        View adView = data.getAdView();
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public String getTitle() {
        long a = System.currentTimeMillis();
        String title = data.getTitle();
        // A null or empty title from the ad is replaced by a fixed decoded fallback, so the caller
        // never sees an empty title.
        if (TextUtils.isEmpty(title)) {
            title = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;

    }

    @Override
    public String getDescription() {
        long randFactor = System.currentTimeMillis();
        String description = data.getDescription();
        long l = System.currentTimeMillis() - randFactor;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;

    }

    @Override
    public String getIconUrl() {
        long a = System.currentTimeMillis();
        // Returns null when the ad has no icon, otherwise that icon's URL.
        TTImage ttIcon = data.getIcon();
        if (ttIcon != null) {
            String url = ttIcon.getImageUrl();
            long l = System.currentTimeMillis() - a;
            if (l > 1697626611924L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public List<String> getImageUrls() {
        long a = System.currentTimeMillis();
        // The list is built only on the first call and reused afterwards, so later calls return
        // the same list object. A null image list from the ad leaves an empty list, never null.
        if (tags == null) {
            tags = new ArrayList<>();
            List<TTImage> imageList = data.getImageList();
            if (imageList != null) {
                for (TTImage ttImage : imageList) {
                    tags.add(ttImage.getImageUrl());
                }
            }
        }
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tags;

    }

    @Override
    public String getButtonText() {
        long a = System.currentTimeMillis();
        String act = data.getButtonText();
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return act;
    }

    @Override
    public String getBrandName() {
        long a = System.currentTimeMillis();
        // The brand is a fixed decoded string and does not come from the ad object.
        String brand = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brand;
    }

    @Override
    public String getSourceId() {
        long a = System.currentTimeMillis();
        String sourceId = data.getSource();
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceId;

    }

    @Override
    public boolean isVideoAd() {
        long a = System.currentTimeMillis();
        // True only when the ad's interaction type equals 4; every other value counts as not a
        // video.
        boolean isVideo = data.getInteractionType() == 4;
        long l = System.currentTimeMillis() - a;
        if (l > 1697626611924L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isVideo;
    }
}
