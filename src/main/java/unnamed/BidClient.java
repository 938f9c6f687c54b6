/*
 * Sends a server-to-server bid request for one ad slot and hands the outcome to a caller's
 * callback as a single common response type. A lazily created singleton sends each call down one
 * of two request shapes, chosen by a loader config switch. The simple request goes to a URL built
 * from the shared host and passes its response through unchanged. The custom request is sent to
 * its own URL, and its response is converted into the simple response type before the callback
 * sees it. Both paths retry once and report failure by passing only the error message to the
 * listener.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

public final class BidClient extends com.telmeno.core.base.net.BaseNetController {

    /**
     * The holder class is initialized only on the first call to getInstance, and JVM class
     * initialization guarantees the instance is created once even under concurrent first calls.
     */
    private static class InstanceHolder {
        private static final BidClient instance = new BidClient();
    }

    /**
     * Every call returns the same instance held by the holder class.
     */
    public static BidClient getInstance() {
        long startTime = System.currentTimeMillis();
        BidClient var = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1697626611945L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    /**
     * The constructor is private, so the holder is the only creator; it passes the context from
     * AdCoreFlags to the base controller.
     */
    private BidClient() {
        super(AdCoreFlags.getContext());
    }

    /**
     * Both request paths below set a full URL on the builder themselves rather than using this
     * path.
     */
    @Override
    protected String getPath() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1697626611945L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    // Uses the custom S2S bidding protocol when the loader config enables it.
    public void requestBid(String token, String adSlotId, String ext, String ip, com.telmeno.core.base.net.NetCallback<CSJS2SBiddingBean.Resp> listener) {
        long startTime = System.currentTimeMillis();
        // The switch is read on every call, so a config change takes effect on the next request;
        // the ip argument is only used by the custom path.
        if(AdConfigCenter.getInstance().isCustomBiddingEnabled()){
            requestCustomBid(token, adSlotId, ext, ip, listener);
        }else{
            requestSimpleBid(token, adSlotId, ext, listener);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1697626611945L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null token is turned into a safe string, but ext is concatenated directly, so a null ext
     * ends up as the text null inside the slot string, per Java string concatenation.
     */
    private void requestSimpleBid(String token, String adSlotId, String ext, com.telmeno.core.base.net.NetCallback<CSJS2SBiddingBean.Resp> listener) {
        long startTime = System.currentTimeMillis();
        ((ProtoRequest)ProtoRequest.newBuilder(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setBody(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringUtils.safeString(token))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreFlags.getAppId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{})+ adSlotId +
                                StringDecoder.decode(new byte[]{}, new byte[]{})+ ext)
                        .build())
                .url(NetUtils.buildUrl(NetUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .withRetry(1)
                .success(resp -> {
                    long callbackStart = System.currentTimeMillis();
                    // Converting the response to JSON happens only when logging is enabled, which
                    // avoids the formatting cost otherwise.
                    if (AppLogger.isEnabled()) {
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    }
                    // The listener receives the protobuf response exactly as parsed, with no
                    // conversion.
                    listener.onSuccess(resp);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if(callbackElapsed > 1697626611945L){
                        System.out.println(callbackElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .fail(err -> {
                    long callbackStart = System.currentTimeMillis();
                    // Only the error message reaches the listener; the error object itself is not
                    // passed on.
                    listener.onFail(err.getMessage());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if(callbackElapsed > 1697626611945L){
                        System.out.println(callbackElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build())
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1697626611945L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This path enables caching on the request and uses the device id as the request id. The ip is
     * sent after null-safe conversion.
     */
    private void requestCustomBid(String token, String adSlotId, String ext, String ip, com.telmeno.core.base.net.NetCallback<CSJS2SBiddingBean.Resp> listener) {

        long startTime = System.currentTimeMillis();
        ((ProtoRequest) ProtoRequest.newBuilder(context, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance()).enableCache()
                .setBody(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(StringUtils.safeString(AdStatistics.getDeviceId()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(StringUtils.safeString(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreFlags.getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ext)
                                .build())
                        .setSdkToken(StringUtils.safeString(token))
                        .build())
                .url(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withRetry(1)
                .success(res -> {
                    long callbackStart = System.currentTimeMillis();
                    // Unlike the simple path, this log call is not guarded by the enabled check,
                    // so the JSON conversion always runs.
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(res));
                    // Convert the custom bid response into the common response type; price arrives in cents.
                    CSJS2SBiddingBean.Resp.Builder resB = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(res.getStatusCode())
                            .setReason(res.getReason())
                            .setDesc(res.getDesc());
                    // With no ads, the converted response carries only status code, reason and
                    // description, and price keeps its protobuf default.
                    if (res.getAdsCount() > 0) {
                        // Only the first ad is read. Its integer price is divided by 100.0, so
                        // 1250 becomes 12.5.
                        resB.setPrice(res.getAds(0).getPrice() / 100.0);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta meta = res.getAds(0).getCreative();
                        // The ad markup and notice URLs are copied only when at least one win or
                        // loss URL exists. A creative with markup but no notice URLs therefore
                        // yields a response with a price but no adm.
                        if(meta.getWinNoticeUrlCount() > 0 || meta.getLossNoticeUrlCount() > 0){
                            resB.setAdm(meta.getAdm());
                            for(String one: meta.getWinNoticeUrlList()){
                                resB.addWinNoticeUrl(one);
                            }
                            for(String one: meta.getLossNoticeUrlList()){
                                resB.addLossNoticeUrl(one);
                            }
                        }
                    }
                    // The listener sees only the converted common type, never the custom response.
                    listener.onSuccess(resB.build());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if(callbackElapsed > 1697626611945L){
                        System.out.println(callbackElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .fail(err -> {
                    long callbackStart = System.currentTimeMillis();
                    // Failure handling matches the simple path: just the error message is
                    // forwarded.
                    listener.onFail(err.getMessage());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if(callbackElapsed > 1697626611945L){
                        System.out.println(callbackElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build())
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1697626611945L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
