/*
 * Builds and launches social shares through UMShareAPI and then records each launched share as an
 * analytics event. Callers configure one shared instance through chained with* setters (context,
 * bean or JSON, target platform, source title), then call shareWeb, shareImage or shareText. Each
 * share method creates a ShareAction on the context cast to Activity, lets applyPlatform choose
 * the SDK platform from shareType, attaches media or text, calls doShare, and then tracks an event
 * carrying the channel name and source title. Settings stay on the instance between shares until
 * they are overwritten, and clearContext drops only the context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.StatisticsConfig;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    /**
     * Lazily created singleton; every with* setter returns it, so a whole chain writes to this one
     * shared object.
     */
    private static ShareManager instance = null;

    /**
     * Must be an Activity when a share runs, because the share methods and the QQ, QZONE and SINA
     * checks cast it; while null, all three share methods return early.
     */
    private Context context;

    /**
     * Platform codes held in shareType; TYPE_UNKNOWN, or any value without a case in
     * applyPlatform, leaves the action without a platform.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_WECHAT_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * Last raw JSON given to withShareJson; shareText refuses to run while this is null or empty,
     * even if shareBean was set directly.
     */
    private String shareJson;
    /**
     * Starts as TYPE_WECHAT and keeps its last value across shares until withShareType changes it.
     */
    private @ShareType
    int shareType = TYPE_WECHAT;
    private String sourceTitle;

    /**
     * Supplies the URL, title, description, icon and text; either set directly or parsed from
     * shareJson.
     */
    private ShareBean shareBean;

    private ShareManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Maps shareType to the channel value put into the analytics event; TYPE_QZONE and
     * TYPE_UNKNOWN have no case and take the value returned after the switch.
     */
    private String getChannelName() {
        switch (shareType) {
            case TYPE_WECHAT:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case TYPE_WECHAT_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sets the SDK platform only when the target app is reported as installed; otherwise it shows
     * a toast and leaves the action without a platform. The WeChat types check through
     * BusinessAppUtils, while QQ, QZONE and SINA ask UMShareAPI.isInstall.
     */
    private void applyPlatform(ShareAction action) {
        switch (shareType) {
            case TYPE_WECHAT:
                if (BusinessAppUtils.isAppAvailableForContext(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WECHAT_CIRCLE:
                if (BusinessAppUtils.isAppAvailableForContext(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                // isInstall takes an Activity, so context must be one on this path.
                UMShareAPI mUmShareApi = UMShareAPI.get(context);
                if (mUmShareApi.isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    action.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                UMShareAPI mUmShareApiQzone = UMShareAPI.get(context);
                if (mUmShareApiQzone.isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    action.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                UMShareAPI mUmShareApiSina = UMShareAPI.get(context);
                if (mUmShareApiSina.isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    action.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
    }

    /**
     * Wraps the bean's URL-decoded web URL in a UMWeb, using the bean's title and content as its
     * title and description, and sets it as the content's media.
     */
    public void setWebMedia(ShareContent shareContent, ShareBean shareBean) {
        String url = null;
        try {
            // If decoding throws, the trace is printed and url is still null when the UMWeb is
            // built.
            url = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());
        // A thumbnail is added only for a non-empty icon URL; null or "" leaves the web card
        // without one.
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(context, shareBean.getIconUrl()));
        }
        shareContent.mMedia = web;
    }

    /**
     * Shares bitmap as the main image; its thumbnail is preview when given, otherwise the full
     * bitmap itself.
     */
    public void setImageMedia(ShareContent shareContent, Bitmap bitmap, Bitmap preview) {
        UMImage image = new UMImage(context, bitmap);
        if (preview != null) {
            image.setThumb(new UMImage(context, preview));
        } else {
            image.setThumb(new UMImage(context, bitmap));
        }
        shareContent.mMedia = image;
    }

    /**
     * Only the context is released; bean, JSON, type and source title stay on the singleton for
     * the next share.
     */
    public void clearContext() {
        context = null;
    }

    /**
     * Replaces the bean but leaves shareJson untouched, so JSON from an earlier withShareJson
     * still satisfies shareText's check.
     */
    public ShareManager withShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    /**
     * A null or empty string keeps the previous bean while still overwriting shareJson. For
     * example, withShareJson("") after withShareBean(b) keeps b, but shareText then refuses to
     * run.
     */
    public ShareManager withShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(shareJson)) {
            shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    public ShareManager withShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    /**
     * This title is sent with every tracked share event until it is replaced.
     */
    public ShareManager withSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
        return getInstance();
    }

    /**
     * Needs context and shareBean; if either is null, it logs an error and returns without sharing
     * or tracking.
     */
    public void shareWeb(UMShareListener listener) {
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // applyPlatform runs before the media is attached, and doShare is called before the
        // analytics event is built.
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        ShareBean shareBean = this.shareBean;
        applyPlatform(shareAction);
        setWebMedia(shareContent, shareBean);
        // The event is tracked right after doShare returns, whatever the listener later reports
        // and whether or not a platform was set.
        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the trace is printed and the event is still sent with the keys added
            // so far.
            jsonObject.put(StatisticsConfig.channelKey, getChannelName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Needs only context; bitmap is passed unchecked to setImageMedia.
     */
    public void shareImage(Bitmap bitmap, Bitmap preview, UMShareListener listener) {
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        applyPlatform(shareAction);
        setImageMedia(shareContent, bitmap, preview);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);

        // Same channel and source-title event as in shareWeb.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConfig.channelKey, getChannelName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Needs context, shareBean and a non-empty shareJson, so a bean set only through withShareBean
     * is rejected. Only the bean's content is shared, as plain text with no media.
     */
    public void shareText(UMShareListener listener) {
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withText(shareBean.getContent());
        applyPlatform(shareAction);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConfig.channelKey, getChannelName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Holds this context on the singleton until clearContext or another withContext replaces it.
     */
    public ShareManager withContext(Context context) {
        this.context = context;
        return getInstance();
    }

}
