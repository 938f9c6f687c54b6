/*
 * Adapts a Baidu NativeResponse, inherited as data, to the BaseAdWrapper contract: the getters
 * read description, icon, title, brand and image URLs and the action type from the response, and
 * onRegisterView and onRegisterViews bind views so the response's exposure and click callbacks
 * reach postShowed and postClicked. Most getters read the response on each call; getImageUrls
 * builds its list once into the inherited tags field and returns that same list afterwards.
 * Several overrides return values other than their names suggest: getPosId returns the Baidu logo
 * URL, getButtonText the brand name and getSourceId the ad title.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度自渲染广告。
 */
public class BaiduNativeAdWrapper extends BaseAdWrapper<NativeResponse> {

    /**
     * Passes the response and listener to BaseAdWrapper; the data used in every method below is
     * this response.
     */
    public BaiduNativeAdWrapper(NativeResponse data, IAdListener listener) {
        super(data, listener);
    }

    /**
     * Has no rendering steps; the response only becomes visible through the views a caller
     * registers.
     */
    @Override
    public void render() {
        Long start = System.currentTimeMillis();

        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Returns a mipmap id, the Baidu ad logo image, not a layout id, so callers must not inflate
     * it.
     */
    @Override
    public int getLayoutRes() {
        Long start = System.currentTimeMillis();
        int resId = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resId;
    }

    @Override
    public String getPosId() {
        Long start = System.currentTimeMillis();
        String logoUrl = data.getBaiduLogoUrl();
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return logoUrl;
    }

    /**
     * Always returns null, so a caller gets no prebuilt view and must supply its own views for
     * registration.
     */
    @Override
    public View getAdView() {
        Long start = System.currentTimeMillis();
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    /**
     * Yields a local resource string, not ad text: the download label when isVideoAd is true and
     * the detail label otherwise. It reads resources through AdCoreFlags.getApplication(), so that
     * must return a live Application before this is called.
     */
    @Override
    public String getTitle() {
        Long start = System.currentTimeMillis();
        int resId = isVideoAd()?R.string.baidu_ad_btn_ad_download:R.string.baidu_ad_btn_ad_detail;

        String title = AdCoreFlags.getApplication().getResources().getString(resId);
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return title;
    }

    @Override
    public String getDescription() {
        Long start = System.currentTimeMillis();
        String desc = data.getDesc();
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        Long start = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return iconUrl;
    }

    /**
     * Built lazily into the inherited tags field. A non-empty single image URL gives a one-element
     * list; otherwise every multi-picture URL is added. For example, an empty image URL with two
     * multi-picture URLs gives a two-element list. When neither source has anything, an empty list
     * is cached and the response is not checked again on later calls. The returned list is the
     * cached one, so a caller that changes it changes what every later call returns.
     */
    @Override
    public List<String> getImageUrls() {
        Long start = System.currentTimeMillis();
        if (tags == null) {
            tags = new ArrayList<>();
            if( !TextUtils.isEmpty(data.getImageUrl())){
                tags.add(data.getImageUrl());
            }else{
                //如果获取不到单个图片，检查多个图片的方式
                if(data.getMultiPicUrls()!=null && data.getMultiPicUrls().size()>0){
                    tags.addAll(data.getMultiPicUrls());
                }
            }


        }
        List<String> imageUrls = tags;
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        Long start = System.currentTimeMillis();
        String brandName = data.getBrandName();
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return brandName;
    }

    /**
     * Returns a fixed string from StringDecoder; nothing here comes from the response.
     */
    @Override
    public String getBrandName() {
        Long start = System.currentTimeMillis();
        String brandName = StringDecoder.decode(new byte[]{}, new byte[]{});
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return brandName;
    }

    @Override
    public String getSourceId() {
        Long start = System.currentTimeMillis();
        String title = data.getTitle();
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return title;
    }



    /**
     * True only when the response's action type equals 2; getTitle uses this to choose its label.
     */
    @Override
    public boolean isVideoAd() {
        Long start = System.currentTimeMillis();
        boolean isVideo = data.getAdActionType() == 2;
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return isVideo;
    }

    /**
     * Registers nothing itself while the looked-up method exists. getDeclaredMethod searches only
     * methods declared on BaseAdWrapper itself, not inherited ones. Only when it throws
     * NoSuchMethodException is clickView wrapped in a one-element list and passed to
     * onRegisterViews.
     */
    @Override
    protected void onRegisterView(@NonNull ViewGroup container, @NonNull View clickView) {
        Long start = System.currentTimeMillis();
        // 通过反射检查基类方法，不存在时改为按多个 view 注册
        try {
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickView);
            onRegisterViews(container, clickableViews);
        }
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }


    /**
     * Does nothing when the response is null or the list is empty. A non-null container is passed
     * as the container and used as the impression view. Otherwise the first clickable view
     * decides. A ViewGroup becomes the container and the impression view. A plain view with a
     * parent hands both roles to that parent. A parent-less view leaves both null.
     */
    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        Long start = System.currentTimeMillis();
        if (data != null && clickableViews != null && clickableViews.size()>0) {
            View clickView = null;
            if (container!=null){
                clickView = container;
            }else{
                clickView = clickableViews.get(0);
                if(clickView instanceof ViewGroup) {
                    container = (ViewGroup)clickView;
                }else{
                    if (clickView.getParent()!=null) {
                        container = (ViewGroup) clickView.getParent();
                        clickView = container;
                    }else{
                        container = null;
                        clickView = null;
                    }
                }
            }
            // Copied into a final local because the anonymous listener below can only capture
            // effectively final variables, and clickView is reassigned above.
            View finalClickView = clickView;
            // The same list is given as both the clickable and the creative views, so any of them
            // triggers onAdClick.
            data.registerViewForInteraction(container, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    Long start = System.currentTimeMillis();

                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Records the impression against the view chosen above, which can be null when
                    // the first clickable view had no parent, and only then notifies the base
                    // class.
                    data.recordImpression(finalClickView);
                    postShowed();
                    Long end = System.currentTimeMillis();
                    if (end - start>1697626610746L){
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                }

                // Exposure failures, status changes and union clicks have no handling; only
                // exposure and click reach the base class.
                @Override
                public void onADExposureFailed(int reason) {
                    Long start = System.currentTimeMillis();

                    Long end = System.currentTimeMillis();
                    if (end - start>1697626610746L){
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }

                @Override
                public void onADStatusChanged() {
                    Long start = System.currentTimeMillis();

                    Long end = System.currentTimeMillis();
                    if (end - start>1697626610746L){
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }

                @Override
                public void onAdClick() {
                    Long start = System.currentTimeMillis();

                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each click reported by the response is forwarded to the base class, which
                    // handles the listener side.
                    postClicked();
                    Long end = System.currentTimeMillis();
                    if (end - start>1697626610746L){
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }

                @Override
                public void onAdUnionClick() {
                    Long start = System.currentTimeMillis();

                    Long end = System.currentTimeMillis();
                    if (end - start>1697626610746L){
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
            });
        }
        Long end = System.currentTimeMillis();
        if (end - start>1697626610746L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
