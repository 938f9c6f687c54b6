/*
 * Adds header bidding with the Sigmob ad network to an ad loader. In bidding mode, loadAfterInit
 * sends the app id, position id and SDK token through ReportClient. The callback moves to the main
 * thread, reads the first bid of the first seat bid, and passes its price and notice URLs to
 * handleBidResult. If there is no usable bid, it reports a failure and moves on to the next
 * loader. Later, notifyBidWin or notifyBidLoss fill the stored notice URL with a signed price
 * (and, for a loss, a reason and a winner type) and send it through NetRequest. Outside bidding
 * mode the plain load path runs, and neither notice is ever sent.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

public abstract class SigmobBiddingLoader extends AdLoader {
    /**
     * These three tokens are searched for in the notice URLs: the signed price replaces the first,
     * the loss reason replaces the second, and the winner type code replaces the third.
     */
    private static final String signPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeoutPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SigmobBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String extra) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extra);
    }

    /**
     * Reads the token from the shared WindAds instance; it travels with every bid request made in
     * loadAfterInit.
     */
    private String getSdkToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String token = WindAds.sharedAds().getSDKToken();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626611020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Callbacks for the loss notice request. They only log, so a failed notice is neither retried
     * nor reported back to the loader.
     */
    private void logResponse(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626611020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logRequestError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626611020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callbacks for the win notice request. Like the loss-notice pair, they only log the outcome.
     */
    private void logBidSuccess(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626611020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logBidError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626611020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the loss notice only when a loss URL is set and the loader is in bidding mode. The URL
     * gets three substitutions: the winner's price signed with the Sigmob app key, a loss reason,
     * and a code for the winning network's type. The filled URL is written back into
     * lossNoticeUrl, so a later call starts from the filled string rather than the template.
     */
    @Override
    protected void notifyBidLoss() {
        long currentTimeMillis = System.currentTimeMillis();
        if (lossNoticeUrl != null && isBiddingMode()) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The parent stratify group can be null, and then only this loader's own timeout flag
            // decides the reason.
            AdLoaderStratifyGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
            // 2000 when the group or this loader timed out, 2 otherwise
            int lossReason = (parentAdLoaderStratifyGroup == null || !parentAdLoaderStratifyGroup.isTimeOut()) && !isTimeOut ? 2 : 2000;
            // 10001 unless the winning loader's source type is one of the known ones
            int winnerType = 10001;
            // With no recorded winner, winnerType keeps 10001.
            AdLoader winnerLoader = this.winnerLoader;
            if (winnerLoader != null) {
                String sourceType = winnerLoader.getSource().getSourceType();
                int sourceIndex = -1;
                // Matches the source type by hash and then confirms with equals, so two types
                // sharing a hash cannot be confused. A match gives an index from 0 to 5; any other
                // type leaves the index at -1.
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 5;
                            break;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 4;
                            break;
                        }
                        break;
                    case 67034:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 0;
                            break;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 1;
                            break;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 2;
                            break;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 3;
                            break;
                        }
                        break;
                }
                // Index to winner-type code: 0 gives 2, 1 gives 3, 2 gives 5, 3 gives 4, 4 gives
                // 6, 5 gives 1, and -1 keeps 10001. For example, a source matching the case at
                // hash 70423 gets index 1 and is sent as type 3.
                if (sourceIndex == 0) {
                    winnerType = 2;
                } else if (sourceIndex == 1) {
                    winnerType = 3;
                } else if (sourceIndex == 2) {
                    winnerType = 5;
                } else if (sourceIndex == 3) {
                    winnerType = 4;
                } else if (sourceIndex == 4) {
                    winnerType = 6;
                } else if (sourceIndex == 5) {
                    winnerType = 1;
                }
            }
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + SigmobBiddingLoader.typePlaceholder + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerType);
            // The winner's price is an int from the base class and is sent as its plain decimal
            // string. The win notice, by contrast, scales its own eCPM by 100.
            int winnerPrice = this.winnerPrice;
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            // The cast requires this loader's source to be a SigmobSource; any other source throws
            // ClassCastException here.
            String signedPrice = SigmobSigner.sign(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(winnerPrice));
            // String.replace swaps every occurrence of each token, not just the first, and the
            // three swaps run in this order on the result of the previous one.
            lossNoticeUrl = this.lossNoticeUrl.replace(SigmobBiddingLoader.signPlaceholder, signedPrice).replace(SigmobBiddingLoader.timeoutPlaceholder, String.valueOf(lossReason)).replace(SigmobBiddingLoader.typePlaceholder, String.valueOf(winnerType));
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossNoticeUrl);
            // Uses the app-wide context from AdCoreFlags, not the loader's own context. The
            // response only reaches the logging callbacks.
            NetRequest.builder(AdCoreFlags.getContext()).url(this.lossNoticeUrl)
                    .success(response -> logResponse(response)).fail(error -> logRequestError(error)).build().request();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626611020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the win notice only when a win URL is set and the loader is in bidding mode. The price
     * is this loader's eCPM times 100, written by BigDecimal; for example, an eCPM of 12 becomes
     * "1200.0". It is signed with the Sigmob app key and put in place of the sign token; unlike
     * the loss notice, no reason or type is filled in.
     */
    @Override
    protected void notifyBidWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (winNoticeUrl != null && isBiddingMode()) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String price = BigDecimal.valueOf(getEcpmByProperty() * 100.0d).toString();
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            String signedPrice = SigmobSigner.sign(((SigmobSource) getSource()).getSigmobAppKey(), price);
            // Stored back into the field, so the template is replaced by the filled URL that is
            // then requested.
            this.winNoticeUrl = this.winNoticeUrl.replace(SigmobBiddingLoader.signPlaceholder, signedPrice);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.winNoticeUrl);
            NetRequest.builder(AdCoreFlags.getContext()).url(this.winNoticeUrl)
                    .success(response -> logBidSuccess(response)).fail(error -> logBidError(error)).build().request();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626611020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * eCPM is reported as calculable only in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isBiddingMode = isBiddingMode();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626611020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isBiddingMode;
    }

    /**
     * In bidding mode, a bid is requested before loading; otherwise the method goes straight to
     * loadWithoutBidding. Both outcomes of the bid request are reposted through MainThreadRunner,
     * so handleResponse and handleFailure run on the main thread whichever thread delivered the
     * callback.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isBiddingMode()) {
            ReportClient.getInstance().postReport(((SigmobSource) getSource()).getAppId(), this.positionId, getSdkToken(), new NetCallback() {
                // Handles both transport errors and responses that carry no usable bid.
                private void dispatchFailure(String code, String message) {
                    long currentTimeMillis = System.currentTimeMillis();
                    MainThreadRunner.postToMainThread(() -> handleFailure(code, message));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1697626611020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Does nothing once the loader has timed out.
                private void handleFailure(String code, String message) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (SigmobBiddingLoader.this.isTimeOut) {
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1697626611020L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // Otherwise the order is: hand over to the next loader, record the failure as
                    // code and message joined, then call notifyBidLoss. That call sends nothing
                    // unless a loss URL has already been set.
                    SigmobBiddingLoader.this.loadNext();
                    SigmobBiddingLoader.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    SigmobBiddingLoader.this.notifyBidLoss();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1697626611020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Uses only the first bid of the first seat bid; any later bids are ignored. A
                // null or empty seat list, a null or empty bid list, an empty price, or a price
                // Double cannot parse all fall through to dispatchFailure, with the response's
                // noBidReason as the code. For example, a price of "3.5" goes on as 3.5, while
                // "abc" throws NumberFormatException, which is caught and becomes a failure.
                private void handleResponse(BidResponse bidResponse) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (SigmobBiddingLoader.this.isTimeOut) {
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1697626611020L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    String bidId = bidResponse.bidId;
                    List<BidResponse.SeatBid> seatBids = bidResponse.seatBids;
                    if (seatBids != null && !seatBids.isEmpty()) {
                        List<BidResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                        if (bids != null && !bids.isEmpty()) {
                            BidResponse.SeatBid.Bid bid = bids.get(0);
                            String priceText = bid.price;
                            if (!TextUtils.isEmpty(priceText)) {
                                try {
                                    Double price = Double.parseDouble(priceText);
                                    // The bid id, the parsed price and the bid's notify and loss
                                    // URLs go to handleBidResult, and the early return skips the
                                    // failure path.
                                    SigmobBiddingLoader.this.handleBidResult(bidId, price, bid.notifyUrl, bid.lossUrl);
                                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                    if (elapsed > 1697626611020L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                } catch (Exception ignored) {
                                    // an unusable price is reported as a failure below
                                }
                            }
                        }
                    }
                    // Already on the main thread, but this reposts through dispatchFailure, so the
                    // failure runs as a separate task after this one ends.
                    dispatchFailure(bidResponse.noBidReason, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1697626611020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Hands the parsed response to handleResponse on the main thread.
                public void dispatchResponse(BidResponse bidResponse) {
                    long currentTimeMillis = System.currentTimeMillis();
                    MainThreadRunner.postToMainThread(() -> handleResponse(bidResponse));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1697626611020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Transport errors use code 504 together with the callback's message.
                @Override
                public void onFail(String message) {
                    long currentTimeMillis = System.currentTimeMillis();
                    dispatchFailure(String.valueOf(504), message);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1697626611020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Requires the result to be a BidResponse. Any other type throws
                // ClassCastException on the calling thread before anything is posted.
                @Override
                public void onSuccess(Object result) {
                    long currentTimeMillis = System.currentTimeMillis();
                    dispatchResponse((BidResponse) result);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1697626611020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // No bid request is made. Because notifyBidWin and notifyBidLoss both require bidding
            // mode, no notices are sent on this path either.
            loadWithoutBidding();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626611020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
