/*
 * An abstract reward-video loader for the KsAdSDK that chooses between server-side bidding and a
 * plain load. In bidding mode it gets a bid token from the SDK load manager, sends it through
 * ProtoBidClient, and rebuilds the first returned bid. That bid is stored as JSON in bidResponse,
 * and buildScene later hands it back to the SDK. Every bidding failure is routed to the main
 * thread, which moves to the next loader, records a failure stat and sends the win notice.
 * reportWinNotice and reportEcpm fill placeholders in the stored notice URLs and send them through
 * NetRequest, only logging the outcome. setAdvertisersEvent copies app details from the SDK's
 * AdInfo into the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsRewardVideoBidLoader extends AdLoader {
    /**
     * Winner type codes used by reportWinNotice: 1 when the winning loader's source type equals
     * one specific type, 2 for any other winner.
     */
    private static final int LOAD_STATE_OK = 1;
    private static final int LOAD_STATE_FAIL = 2;
    /**
     * JSON text of the rebuilt bid response, set only by a successful bid. buildScene attaches it
     * to every scene built afterwards; while it stays null or empty, scenes carry no bid response.
     */
    protected String bidResponse;

    public KsRewardVideoBidLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String adPlatform) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, adPlatform);
    }

    /**
     * 请求失败
     */
    private void postLoadFail(final String errorCode, final String errorMessage) {
        // handleLoadFail always runs through MainThreadRunner, whatever thread the bid callback
        // was delivered on.
        MainThreadRunner.postToMainThread(() -> handleLoadFail(errorCode, errorMessage));
    }

    /**
     * Returns null when the SDK load manager is absent; loadAfterInit treats a null or empty token
     * as failure 504. The token is built from the same scene buildScene produces, so it includes
     * the reward extras.
     */
    private String fetchBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(this.buildScene().build());
    }

    private void logWinNoticeSuccess(String msg) {
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    private void logWinNoticeError(VolleyError error) {
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    private void logEcpmSuccess(String msg) {
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    private void logEcpmError(VolleyError error) {
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Does nothing once the loader has timed out. Otherwise it advances the chain first, then
     * records the code and message joined by a separator, then sends the win notice.
     */
    private void handleLoadFail(String errorCode, String errorMessage) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(errorCode + StringDecoder.decode(new byte[]{},
                new byte[]{}) + errorMessage);
        reportWinNotice();
    }

    /**
     * Copies a platform request id from the SDK's extra map into the statistics bean; a null map
     * or a missing key leaves the bean unchanged.
     */
    protected void putPlacementRequestId(Map<String, Object> extra) {
        if (extra != null) {
            Object platformRequestId = extra.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (platformRequestId != null) {
                mStatisticsAdBean.setPlacementRequestId(platformRequestId.toString());
            }
        }
    }

    @Override
    protected void reportWinNotice() {
        // Skipped entirely when no win notice URL was stored. winnerLoader must be non-null here,
        // because its source type is read unconditionally.
        if (winNoticeUrl != null) {
            String winnerSourceType = winnerLoader.getSource().getSourceType();
            int winnerEcpmType = winnerSourceType.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{})) ? LOAD_STATE_OK
                    : LOAD_STATE_FAIL;
            String otherAdSource = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // Only a type-2 winner gets a specific source label, picked by matching its source
            // type against three known types with a fallback; a type-1 winner keeps the default
            // label.
            if (winnerEcpmType == LOAD_STATE_FAIL) {
                if (winnerSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    otherAdSource = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else if (winnerSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    otherAdSource = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else if (winnerSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    otherAdSource = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    otherAdSource = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            }
            // The local variable shadows the field, so the stored template keeps its placeholders
            // and can be filled again on a later call. Three placeholders are replaced, in order:
            // winner price, winner type code and other-source label.
            String winNoticeUrl = this.winNoticeUrl.replace(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            String.valueOf(winnerPrice))
                    .replace(StringDecoder.decode(new byte[]{},
                            new byte[]{}), String.valueOf(winnerEcpmType))
                    .replace(StringDecoder.decode(new byte[]{},
                            new byte[]{}), otherAdSource);
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + winNoticeUrl);
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + winNoticeUrl);
            // Success and failure are only logged, so a failed notice does not change the loader's
            // state.
            com.telmeno.core.base.net.NetRequest.builder(AdCoreFlags.getApplication()).url(winNoticeUrl)
                    .success((msg) -> logWinNoticeSuccess(msg))
                    .fail((error) -> logWinNoticeError(error)).build()
                    .request();
        }
    }

    @Override
    protected void reportEcpm() {
        // No-op without a loss notice URL. Its placeholders are filled with getEcpmByProperty and
        // noticeType.
        if (lossNoticeUrl != null) {
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getEcpmByProperty());
            String url = lossNoticeUrl.replace(StringDecoder.decode(new byte[]{},
                    new byte[]{}), String.valueOf(getEcpmByProperty()))
                    .replace(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            String.valueOf(noticeType));
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + url);
            com.telmeno.core.base.net.NetRequest.builder(AdCoreFlags.getApplication()).url(url)
                    .success((msg) -> logEcpmSuccess(msg))
                    .fail((error) -> logEcpmError(error)).build()
                    .request();
        }
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    /**
     * An ECPM is only reported as calculable when the loader runs in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return isBiddingMode();
    }

    @Override
    protected void loadAfterInit() {

        if (isBiddingMode()) {
            String requestToken = fetchBidToken();
            if (TextUtils.isEmpty(requestToken)) {

                // Code 504 marks a missing or empty bid token; the bid request is never sent.
                postLoadFail(String.valueOf(504),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                return;
            }

            // The token, positionId and ip go to the bid server; a transport failure is reported
            // as 510 with the server's message.
            ProtoBidClient.getInstance().requestBid(requestToken, positionId, ip, new NetCallback<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onFail(String message) {

                    postLoadFail(String.valueOf(510), message);
                }

                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp data) {

                    KuaiShouS2SBiddingBean.KsOriginResponse ksResp = data.getKsOriginResponse();

                    String errorCode = String.valueOf(ksResp.getResult());
                    String errorMsg = ksResp.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksResp.getAdBidsList();

                    // The do-while(false) lets every rejection break out to the shared failure
                    // handling below; only the success path returns early.
                    do {

                        // A result other than 1 or an empty bid list fails with the server's own
                        // result code and message.
                        if (ksResp.getResult() != 1L || adBidsList.isEmpty()) {
                            break;
                        }

                        // Only the first bid is used; any further bids are ignored.
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);

                        if (TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                            break;
                        }


                        String winNoticeUrl = adBids.getWinNoticeUrl();
                        // The raw ECPM as a long, divided by 100 below; for example, 1234 becomes
                        // a price of 12.34.
                        long bidEcpm = adBids.getEcpm();

                        if (!TextUtils.isEmpty(winNoticeUrl)) {
                            // Fills the price placeholder in the win notice URL with the raw ECPM.
                            // A null or empty URL is passed on unchanged.
                            winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    String.valueOf(bidEcpm));
                        }

                        try {

                            // Protobuf messages are immutable, so the response is rebuilt with the
                            // first bid replaced. The replacement carries the raw ECPM as bidEcpm
                            // and the filled win notice URL. A null URL makes the protobuf setter
                            // throw, which lands in the catch below.
                            ksResp = ksResp.toBuilder().setAdBids(0, ksResp.getAdBids(0).toBuilder()
                                                    .setBidEcpm(bidEcpm)
                                                    .setWinNoticeUrl(winNoticeUrl).build())
                                                    .build();

                            // Stored in the field so that buildScene can pass this exact response
                            // to the SDK when the ad is loaded.
                            bidResponse = JsonFormat.printToString(ksResp);

                            double ecpm = adBids.getEcpm() / 100.;

                            // Hands the stored response, the price and both notice URLs to
                            // handleBidResult; the loss URL is passed as received, unfilled.
                            handleBidResult(bidResponse, ecpm, winNoticeUrl,
                                    adBids.getLossNoticeUrl());
                            return;
                        } catch (Exception e) {

                            // Any failure while rebuilding or serializing the response is reported
                            // as 512.
                            errorCode = String.valueOf(512);
                            errorMsg = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            break;
                        }
                    } while (false);

                    // Falls back to code 512 and a default message when the server left either
                    // value empty.
                    errorCode = TextUtils.isEmpty(errorCode) ? String.valueOf(512) : errorCode;
                    errorMsg = TextUtils.isEmpty(errorMsg) ? StringDecoder.decode(new byte[]{},
                            new byte[]{}) : errorMsg;

                    postLoadFail(errorCode, errorMsg);
                }
            });

        } else {
            loadWithoutBidding();
        }
    }

    /**
     * Runs the action only when the SDK load manager exists; otherwise it advances to the next
     * loader and records a failure stat.
     */
    protected void runWhenSdkReady(Runnable run) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else {
            run.run();
        }
    }

    protected KsScene.Builder buildScene() {
        // positionId must parse as a long, or Long.parseLong throws NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> extraData = new HashMap<>();
        // Reward-callback extras carry a user id and extra data, both built by methods of this
        // loader.
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                makeRewardCallbackUserid());
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(extraData);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // The cast or the lookup may fail; any Throwable is logged and no statistics are set.
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable err) {
            err.printStackTrace();
            AppLogger.error(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null) {
            AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
            if (adBaseInfo != null) {
                // When the ad names an app, its name, developer and package are recorded;
                // otherwise the product name stands in as the app name. The description is set in
                // both cases.
                if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                    mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                    mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                    mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
                } else {
                    mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
                }
                mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
            }
        }
    }
}
