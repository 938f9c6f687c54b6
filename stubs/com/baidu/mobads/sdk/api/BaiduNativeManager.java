// Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.BaiduNativeManager: loads feed (self-render) and
// express ads for a code id. A load asks AdFill for the code id and calls back one ad, or no-ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.syvetor.server.AdFill;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {

    private final Context context;
    private final String codeId;
    private final boolean cacheVideo;
    private String appSid;

    public BaiduNativeManager(Context context, String codeId) {
        this(context, codeId, false);
    }

    public BaiduNativeManager(Context context, String codeId, boolean cacheVideo) {
        this.context = context;
        this.codeId = codeId;
        this.cacheVideo = cacheVideo;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /**
     * The request is ignored here, and the list always holds exactly one ad whenever AdFill has
     * the code id; the real SDK instead sends the request to Baidu's ad network and can report
     * failure through onNativeFail.
     */
    public void loadFeedAd(RequestParameters request, FeedAdListener listener) {
        if (!AdFill.has(codeId)) {
            BaiduStandIn.post(() -> listener.onNoAd(BaiduStandIn.NO_FILL, BaiduStandIn.noFillMessage(codeId)));
            return;
        }
        List<NativeResponse> ads = Collections.singletonList(new XAdNativeResponse(codeId));
        BaiduStandIn.post(() -> listener.onNativeLoad(ads));
    }

    public void loadExpressAd(RequestParameters request, ExpressAdListener listener) {
        if (!AdFill.has(codeId)) {
            BaiduStandIn.post(() -> listener.onNoAd(BaiduStandIn.NO_FILL, BaiduStandIn.noFillMessage(codeId)));
            return;
        }
        List<ExpressResponse> ads = Collections.singletonList(new ExpressResponse(context, codeId, request));
        BaiduStandIn.post(() -> listener.onNativeLoad(ads));
    }

    public interface FeedAdListener {

        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public interface ExpressAdListener {

        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
