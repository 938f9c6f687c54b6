/*
 * Loads an ad through the TTAdSdk library, in bidding mode first asking BidClient for a
 * server-side bid. loadAfterInit sends the token from the subclass's getBidToken. The response is
 * moved to the main thread, where a good bid hands its adm string, price and notice URL lists to
 * handleBidResult, and every failure goes through postLoadFail to handleLoadFail. The adm field is
 * then rewritten with the price in notifyBiddingWin and attached by buildAdSlot. Win and loss
 * notices each send one GET request per URL in the JSON string arrays held in winNoticeUrl and
 * lossNoticeUrl.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must supply getBidToken, and they may override getAdInstance and set renderControl to
 * shape the slot built here.
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Bid markup from the latest bid response. processResponse overwrites it on every response,
     * notifyBiddingWin puts the price into it, and buildAdSlot attaches it with withBid only when
     * it is non-empty.
     */
    protected String adm;
    /**
     * Only read in buildAdSlot, where true adds supportRenderControl to the slot.
     */
    protected boolean renderControl;

    protected BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener,
                              AdWorkerParams adWorkerParams, String adLoadKey) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adLoadKey);
    }

    /**
     * Success callback for each request sent by sendWinNotice. It only logs, ignores the body and
     * does not change the load state.
     */
    private void onNoticeResponse(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed win notice is only logged. It is not retried and does not affect the load.
     */
    private void onNoticeError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs only from postLoadFail, so it is always on the main thread. After a timeout (isTimeOut)
     * it returns at once, so a failure that arrives late neither starts the next loader nor
     * records a failure stat or loss notice.
     */
    private void handleLoadFail(String errCode, String errMessage) {
        long startTime = System.currentTimeMillis();
        if (isTimeOut) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1697626611929L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadNext();
        // The stat message is the error code, a fixed separator and the message joined together.
        loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMessage);
        // Sends nothing unless lossNoticeUrl has been set and the loader is in bidding mode.
        sendLossNotice();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All three failure paths in loadAfterInit go through here. This puts handleLoadFail on the
     * main thread whichever thread reported the failure. The caller returns before the failure is
     * handled.
     */
    private void postLoadFail(final String errCode, final String errMessage) {
        long startTime = System.currentTimeMillis();
        MainThreadRunner.postToMainThread(new Runnable() {
            @Override
            public void run() {
                handleLoadFail(errCode, errMessage);
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback for the loss-notice requests from sendLossNotice. It only logs under a tagged name.
     */
    private void onReportResponse(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed loss notice is only logged and never retried.
     */
    private void onReportError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback for the requests sent by biddingS2sHadLoadGetNoAD, which reads the loss-notice
     * list. It only logs.
     */
    private void onWinNoticeResponse(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An error from those requests is only logged and does not change the load state.
     */
    private void onWinNoticeError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加穿山甲统计请求id入参数
     */
    protected void applyRequestIds(Map<String, Object> extraInfo) {
        long startTime = System.currentTimeMillis();
        // A null map does nothing. Two request ids are read from the SDK's extra-info map and
        // logged whatever their type.
        if (extraInfo != null) {
            Object placement_request_id = extraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object bidding_request_id = extraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placement_request_id);
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidding_request_id);
            // An id is copied into mStatisticsAdBean only when it is a String. A missing key gives
            // null, and null or a non-string value leaves the bean's field unchanged.
            if (placement_request_id instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placement_request_id);
            }
            if (bidding_request_id instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) bidding_request_id);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        // The superclass handling runs first. Each URL is then reported without the winner price
        // or type used by sendLossNotice.
        super.biddingS2sHadLoadGetNoAD();
        // lossNoticeUrl holds a JSON array of URL strings. If parsing gives null, no request is
        // sent.
        List<String> winS = JSON.parseArray(lossNoticeUrl, String.class);
        if (winS != null) {
            for (String s : winS) {
                // Each URL template has one placeholder replaced by a fixed string before it is
                // requested.
                String url = s.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                NetRequest.builder(AdCoreFlags.getContext())
                        .url(url)
                        .success(new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                onWinNoticeResponse(response);
                            }
                        })
                        .fail(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                onWinNoticeError(error);
                            }
                        })
                        .build()
                        .request();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // Runs only in bidding mode and only once a loss-notice list has been stored.
        if (lossNoticeUrl != null && isBiddingMode()) {
            String adTypeString = "";
            // With no winner, sourceType becomes an empty string rather than null, so the equals
            // chain below cannot throw.
            String sourceType = winnerLoader == null ? "" : winnerLoader.getSource().getSourceType();
            // Maps the winning loader's source type to the type code put into the URL. A type that
            // matches no branch leaves adTypeString empty.
            if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adTypeString = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adTypeString = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adTypeString = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adTypeString = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adTypeString = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adTypeString = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            List<String> winS = JSON.parseArray(lossNoticeUrl, String.class);
            if (winS != null) {
                for (String s : winS) {
                    // Three placeholders are filled in order: a fixed string, then winnerPrice
                    // through String.valueOf, then the type code chosen above. Each URL in the
                    // list gets its own request.
                    String url = s.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), adTypeString);
                    AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTypeString);
                    NetRequest.builder(AdCoreFlags.getContext())
                            .url(url)
                            .success(new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    onReportResponse(response);
                                }
                            })
                            .fail(new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    onReportError(error);
                                }
                            })
                            .build()
                            .request();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // Unlike the loss notice, win-notice URLs are requested exactly as stored, with no
        // placeholder replaced.
        if (winNoticeUrl != null && isBiddingMode()) {
            List<String> winS = JSON.parseArray(winNoticeUrl, String.class);
            if (winS != null) {
                for (String s : winS) {
                    NetRequest.builder(AdCoreFlags.getContext())
                            .url(s)
                            .success(new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    onNoticeResponse(response);
                                }
                            })
                            .fail(new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    onNoticeError(error);
                                }
                            })
                            .build()
                            .request();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void notifyBiddingWin() {
        long startTime = System.currentTimeMillis();
        // Converts bidPrice by dividing by 1000 and then by 100. For example, 150000 gives 150.0
        // and then 1.5.
        double ecpm = bidPrice / 1000D / 100D;
        // Unless AdConfigCenter disables it, the price placeholder in adm is replaced with the
        // ecpm text, for example "1.5". Otherwise only a log line is written.
        if (!AdConfigCenter.getInstance().isBidPriceReplaceDisabled()) {
            adm = adm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        // adm is rewritten before the superclass is told of the win, so anything that call
        // triggers sees the priced markup.
        super.notifyBiddingWin();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports client-side bidding support, with no condition.
     */
    @Override
    protected boolean isSupportC2s() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always reports that eCPM can be calculated for this loader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Bidding mode asks the bid server first. Otherwise the loader goes straight to
        // loadWithoutBidding.
        if (isBiddingMode()) {
            // With a null or empty token no request is made. The load fails with code 504 and the
            // method returns.
            if (TextUtils.isEmpty(getBidToken())) {
                postLoadFail(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1697626611929L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The bid request carries the token, sceneAdId, positionId and ip. Its callbacks may
            // run on any thread, so results are posted to the main thread.
            BidClient.getInstance().requestBid(getBidToken(), sceneAdId, positionId, ip, new NetCallback() {

                @Override
                public void onFail(final String s) {
                    long startTime = System.currentTimeMillis();
                    String errStr = s;
                    if (TextUtils.isEmpty(s)) {
                        errStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    postLoadFail(String.valueOf(510), errStr);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1697626611928L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(final Object o) {
                    long startTime = System.currentTimeMillis();
                    // Assumes the success result is a CSJS2SBiddingBean.Resp. The cast is the only
                    // check on its type.
                    dispatchResponse((CSJS2SBiddingBean.Resp) o);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1697626611928L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Moves processing to the main thread, so adm and handleBidResult are updated
                // there, in the same thread as handleLoadFail.
                public void dispatchResponse(final CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    MainThreadRunner.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            processResponse(resp);
                        }
                    });
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1697626611928L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Decides success or failure from one response, and either stores the bid or
                // reports a failure.
                private void processResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    String errCode = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(errCode)) {
                        errCode = String.valueOf(512);
                    }
                    //保存竞价adm，构建AdSlot时携带
                    adm = resp.getAdm();
                    String msg = null;
                    // Success needs both the one expected status code and non-empty markup. A good
                    // status with an empty adm still counts as a failure.
                    boolean isBidOK = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode) && !TextUtils.isEmpty(adm);
                    if (isBidOK) {
                        try {
                            // The price goes through String.valueOf before parsing. Text that does
                            // not parse, or any exception from handleBidResult, turns the bid into
                            // a failure with code 512.
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            List<String> winNoticeUrl = resp.getWinNoticeUrlList();
                            List<String> loseNoticeUrl = resp.getLossNoticeUrlList();
                            // The URL lists are turned into JSON array strings, the same form that
                            // sendWinNotice and sendLossNotice parse back.
                            BiddingAdLoader.this.handleBidResult(adm, price, JSON.toJSONString(winNoticeUrl), JSON.toJSONString(loseNoticeUrl));
                        } catch (Exception e) {
                            isBidOK = false;
                            errCode = String.valueOf(512);
                        }
                    }
                    if (!isBidOK) {
                        // The response description becomes the failure message. An empty one is
                        // replaced with a fixed default, and the status code is kept as the error
                        // code.
                        msg = resp.getDesc();
                        postLoadFail(errCode, TextUtils.isEmpty(msg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msg);
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1697626611928L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // With bidding off, no token is needed and no notice is ever sent.
            loadWithoutBidding();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // The app screen size in pixels is the default slot size. The image size is set in pixels
        // and the express view size in dp.
        int screenWidthPx = ScreenUtils.getAppScreenWidth();
        int screenHeightPx = ScreenUtils.getAppScreenHeight();

        // Asks for a single ad in vertical orientation with deep links allowed. The user id and
        // extra data are built for the reward callback.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidthPx), SizeUtils.px2dp(screenHeightPx))
                .setUserID(makeRewardCallbackUserid()) //奖励回调需要
                .setMediaExtra(makeRewardCallbackExtraData())//奖励回调需要
                .setOrientation(TTAdConstant.VERTICAL);

        // Prime-rit and sequence settings are applied before the bid markup, and only when the
        // config enables them.
        setCsjSeqParams(builder);

        if (renderControl) {
            builder.supportRenderControl();
        }
        // Bid markup is attached only if the latest bid response carried some. In non-bidding mode
        // adm stays unset, so it is skipped.
        if (!TextUtils.isEmpty(adm)) { //携带竞价参数
            builder.withBid(adm);
        }
        //开屏类型：使用动态的宽高，尝试拿到容器的尺寸
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup container = params.getBannerContainer();
            // With no container the screen defaults set above remain.
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    builder.setImageAcceptedSize(screenWidthPx, screenHeightPx);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidthPx), SizeUtils.px2dp(screenHeightPx));
                }
            }
        }
        AdSlot adSlot = builder.build();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Creates a new TTAdNative from the loader's context on every call. The SDK must already be
     * set up through TTAdSdk.
     */
    protected TTAdNative createTtAdNative() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject json = null;
        try {
            Object object = getAdvertisersInformation();

            if (object != null) {
                // A value of another type makes this cast throw. The catch below then logs it and
                // records the ad object's class name.
                JSONObject jsonObject = (JSONObject) object;
                if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The nested value is parsed as a new JSONObject, and bad JSON text throws
                    // into the catch. Only when the key is present is json built at all.
                    json = new JSONObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                }
            }
        } catch (Throwable tr) {
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The class name is recorded only when a subclass returns an ad object. The base
            // getAdInstance returns null, so it is skipped.
            if (getAdInstance() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // Because the copy is in finally, a failure after json was parsed still records
            // whatever fields it holds. Absent fields are stored as null.
            if (json != null) {
                mStatisticsAdBean.setAdAppName(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回广告对象，用于上报异常时的类名
     */
    protected Object getAdInstance() {
        // The base version always returns null, so setAdvertisersEvent records no class name
        // unless a subclass overrides this method.
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 按配置设置主流量的广告位id和优化顺序
     */
    protected void setCsjSeqParams(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        // positionId is only used for the log lines below and is never changed here.
        String oid = positionId;
        // When AdConfigCenter enables it, the builder gets targetCSJPrimeId and randomCsjSeqId
        // from the superclass. Otherwise the builder is left untouched and only a log line is
        // written.
        if (AdConfigCenter.getInstance().isCsjPrimeRitEnabled()) {
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + oid + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + oid + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1697626611929L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called twice in bidding mode, once to check the token and once to send it. A null or empty
     * value fails the load with 504 before any request is made.
     */
    protected abstract String getBidToken();

}
