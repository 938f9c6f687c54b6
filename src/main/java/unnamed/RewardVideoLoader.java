/*
 * Loads reward-video ads for one ad source, choosing between a server-side bid flow and a plain
 * load before handing off to subclasses. When property is 5 and biddingMode is 1, loadAfterInit
 * gets a buyer token, asks GdtBidClient for a bid and, on the main thread, either passes the first
 * seat's first bid to handleBidResult or records a failure and moves on with loadNext. Every other
 * case clears bidToken and bidPrice and calls loadWithoutBidding. Win and loss outcomes later fill
 * placeholders in the stored notice URLs and send them with NetRequest, while subclasses supply
 * the client-side reports.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 优量汇激励视频封装
 */
public abstract class RewardVideoLoader extends AdLoader {

    /**
     * These three tokens are searched for in the notice URLs: the first is replaced by the price,
     * the second by the winner's mapped source type and the third by the event type.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stringPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Held weakly so a cached loader does not keep a finished Activity alive; getActivity resolves
     * it again once the referent has been cleared.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Read once when the loader is built, so a later change in AdConfigCenter does not affect an
     * existing loader; it gates loadAfterInit, sendWinNotice, reportEvent, updateEcpmPrice and
     * isBiddingModeS2s.
     */
    protected final int biddingMode = AdConfigCenter.getInstance().getBiddingMode();//1 表示服务端S2S

    public RewardVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, s);
        // Resolves and caches the Activity up front, so isSupportCache can answer before any load
        // starts.
        getActivity();
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message wrapped in ErrorInfo,
     * plain IAdListener ones get only the bare callback, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int errorCode, String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * Picks the eCPM from one of three inputs. With property 5 in S2S mode the stored bidPrice is
     * used and ecpm is ignored. With property 5 otherwise, ecpm is in cents, so 1250 becomes 12.5,
     * and -1 leaves the price unchanged. Any other property parses price as a double, and null or
     * unparsable text leaves it unchanged.
     */
    protected void updateEcpmPrice(int ecpm, String price) {
        if (property == 5) {
            if (biddingMode == 1) {
                if (bidPrice != null) {
                    setCurADSourceEcpmPrice(bidPrice);
                }
            } else if (ecpm != -1) {
                setCurADSourceEcpmPrice(ecpm / 100.0);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(price));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only a String under this key becomes the placement request id; a null map, a missing key or
     * another value type leave the statistics bean as it was.
     */
    protected void applyStatisticsExtras(Map<String, Object> extras) {
        if (extras != null) {
            Object placementId = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (placementId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementId);
            }
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Client-side loss reports are sent only when bidding is on but not S2S; in S2S mode
        // losses go through sendLossNotice instead. The reason passed depends on whether the
        // winner's source type equals one fixed type, and winnerPrice is passed as the auction
        // price.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingLoss(adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), winnerPrice);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        // As with losses, the subclass reports a win only for client-side bidding.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();

        }
    }

    @Override
    protected void sendLossNotice() {
        // Reports event type 1 with the winner's type mapped by SourceTypeMapper and the winning
        // price; winnerLoader must be set before this is called.
        reportEvent(SourceTypeMapper.map(winnerLoader.getSource().getSourceType()), winnerPrice, 1);
    }

    @Override
    protected void sendWinNotice() {
        // Sends the win notice only on the S2S path (property 5, mode 1) and only when a notice
        // URL has been stored.
        if (winNoticeUrl != null && property == 5 && biddingMode == 1) {
            if (winNoticeUrl.contains(indexPlaceholder)) {
                // A winnerPrice of 0 puts an empty string in place of the token rather than "0".
                // The result is written back to the field, so a later call finds no token left to
                // replace.
                winNoticeUrl = winNoticeUrl.replace(indexPlaceholder, winnerPrice == 0 ? "" : String.valueOf(winnerPrice));
            }
            // Both callbacks only write a debug log, so a failed win notice does not change loader
            // state.
            NetRequest.builder(AdCoreFlags.getApplication())
                    .url(winNoticeUrl)
                    .success(this::onConfigResponse)
                    .fail(this::onConfigError)
                    .build().request();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return GDTSource.getAdSourceType(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return (biddingMode == 1);
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    @Override
    public boolean isSupportCache() {
        // Caching is allowed only when some Activity can be resolved, since the reward video is
        // shown in one.
        return getActivity() != null;
    }

    @Override
    protected void loadAfterInit() {
        // Only property 5 in S2S mode takes the bid path; every other case drops leftover bid
        // state and loads directly.
        if (property == 5) {
            if (biddingMode == 1) {
                Map<String, Object> extraInfo = new HashMap<>();
                // An empty buyer id means no bid request can be built, so the failure is recorded
                // and the next source is tried at once.
                String token = GDTAdSdk.getGDTAdManger().getBuyerId(extraInfo);
                if (TextUtils.isEmpty(token)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // The callbacks may run off the main thread, so each result is posted to the main
                // thread before any loader state is touched.
                GdtBidClient.getInstance().requestBid(getAppId2(), positionId, token, ip, new NetCallback() {
                    private void postFailure(String code, String message) {
                        MainThreadRunner.postToMainThread(() -> handleFailure(code, message));
                    }

                    private void handleFailure(String code, String message) {
                        // Hands over to the next source, then records the code and message, then
                        // sends a loss notice with an empty source, price 0 (which empties the
                        // price token) and event type 4.
                        RewardVideoLoader.this.loadNext();
                        RewardVideoLoader.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        RewardVideoLoader.this.reportEvent("", 0, 4);
                    }

                    private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                        String bidToken = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                        // 取第一个席位的第一个出价
                        if (!seatbidList.isEmpty()) {
                            // Only the first bid of the first seat counts. Its price is in cents,
                            // so 880 becomes 8.8 before it reaches handleBidResult together with
                            // the token, win URL and loss URL.
                            List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        Double price = bid.getPrice() / 100.0;
                                        RewardVideoLoader.this.handleBidResult(bidToken, price, bid.getNurl(), bid.getLurl());
                                        return;
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                        // Reached when no usable bid was found. The code is 512 unless the
                        // response gives a no-bid reason; that reason then becomes the code, and
                        // each recognised reason appends its own text to the message, while an
                        // unrecognised one keeps the base message.
                        String code = String.valueOf(512);
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            code = resp.getNbr();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        postFailure(code, message);
                    }

                    public void postResponse(GDTS2SBiddingBean.Resp resp) {
                        MainThreadRunner.postToMainThread(() -> handleResponse(resp));
                    }

                    @Override
                    public void onFail(String s) {
                        // A transport failure is reported as code 510 with the error text as the
                        // message.
                        postFailure(String.valueOf(510), s);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The result must be a GDTS2SBiddingBean.Resp, otherwise the cast throws
                        // on the callback thread.
                        postResponse((GDTS2SBiddingBean.Resp) result);
                    }
                });
            } else {
                // Clearing the bid state keeps updateEcpmPrice and the notice logic from reusing
                // values left by an earlier auction.
                bidToken = null;
                bidPrice = null;
                loadWithoutBidding();
            }
        } else {
            bidToken = null;
            bidPrice = null;
            loadWithoutBidding();
        }
    }

    private void onConfigResponse(String response) {
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onConfigError(VolleyError volleyError) {
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onReportResponse(String response) {
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onReportError(VolleyError volleyError) {
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the loss notice URL by replacing the price token (empty when price is 0), the source
     * token with oid and the event token with eventType, then sends it. The field is overwritten,
     * so only the first call finds the tokens. It is called with event 1 from sendLossNotice and
     * with event 4 after a failed bid.
     */
    protected void reportEvent(String oid, int price, int eventType) {

        if (lossNoticeUrl != null && property == 5 && biddingMode == 1) {
            if (lossNoticeUrl.contains(indexPlaceholder)) {
                lossNoticeUrl = lossNoticeUrl.replace(indexPlaceholder, price == 0 ? "" : String.valueOf(price));
            }
            lossNoticeUrl = lossNoticeUrl.replace(stringPlaceholder, oid).replace(countPlaceholder, String.valueOf(eventType));
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);

            NetRequest.builder(AdCoreFlags.getApplication())
                    .url(lossNoticeUrl)
                    .success(this::onReportResponse)
                    .fail(this::onReportError)
                    .build().request();
        }
    }


    /**
     * A mutedConfig of 0 leaves the choice to the SDK, while any other value yields a flag: 1
     * gives false and 2 gives true. Without posId the constructor used depends on whether that
     * flag is set; with posId an unset flag is passed as true. Each ad then gets the user id and
     * custom data used by the server-side reward callback.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String appId2, RewardVideoADListener adListener, String posId) {
        Boolean mutedBoolean = null;
        if (mutedConfig != 0) {
            boolean muted = mutedConfig == 1;
            mutedBoolean = !muted;
        }

        RewardVideoAD rv = null;
        if (TextUtils.isEmpty(posId)) {
            if (mutedBoolean == null) {
                rv = new RewardVideoAD(context, appId2, adListener);
            } else {
                rv = new RewardVideoAD(context, appId2, adListener, mutedBoolean);
            }
        } else {
            if (mutedBoolean != null) {
                rv = new RewardVideoAD(context, appId2, adListener, mutedBoolean, posId);
            } else {
                rv = new RewardVideoAD(context, appId2, adListener, true, posId);
            }
        }
        rv.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        return rv;
    }

    public String getAppId2() {
        // Assumes this loader's source is a GDTSource; any other source type throws
        // ClassCastException here.
        GDTSource gdtSource = (GDTSource) getSource();
        String appId2 = gdtSource.getAppId();
        return appId2;
    }

    /**
     * Copies three fields from the advertiser JSON, then two more from a nested JSON string. Any
     * failure is logged, and the finally block still moves whatever was collected into the
     * statistics bean, so if parsing the nested string fails the first three fields are still
     * recorded.
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject object = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                JSONObject businessInformation = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), businessInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), businessInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        } finally {
            if (object != null) {
                mStatisticsAdBean.setAdAppName(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    /**
     * Returns the cached Activity while it is still alive. Otherwise it tries the loader's context
     * and then the top Activity, and it may store and return null when neither gives one.
     */
    protected Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(activity);
        return activityRef.get();
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.NativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.NativeAdRender render) {
        // Each render handed in is wrapped before use; the two overloads differ only in the
        // wrapper type.
        return new StyleDecorator(render);
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.AdStyle wrapperRender(com.telmeno.core.adcore.ad.view.style.AdStyle render) {
        return new TimedStyleWrapper(render);
    }

    /**
     * 上报竞胜
     */
    protected abstract void reportBiddingWin();

    /**
     * Called only for client-side bidding, with the reason chosen in biddingECPMLoss and the
     * winner's price.
     */
    protected abstract void reportBiddingLoss(String mLossReason, int mAuctionPrice);

    public interface StatusCode {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeNone = -1;
    }
}
