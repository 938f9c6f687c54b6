/*
 * Sends a server-to-server bid request for one ad position and hands the outcome to a NetCallback
 * as a KuaiShouS2SBiddingBean.Resp. requestBid is the entry point: it asks AdConfigCenter which
 * format to use, then calls either requestBidProto, which posts a protobuf Req through
 * ProtoRequest, or requestBidJson, which posts a hand-built JSON body through a Volley
 * JsonObjectRequest and rebuilds a Resp from the reply's fields. Both paths report later from a
 * response or error listener, except that requestBidJson reports onFail at once when building or
 * queueing its request throws. A single shared instance is created lazily through a holder class.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProtoBidClient extends BaseNetController {

    /**
     * The holder class is initialised only on the first read of INSTANCE, so the client is built
     * once, on the first getInstance call, and JVM class initialisation makes that creation
     * thread-safe.
     */
    private static class Holder {
        private static final ProtoBidClient INSTANCE = new ProtoBidClient();
    }
    /**
     * The base controller receives the context from AdCoreFlags, read at the moment the holder
     * initialises.
     */
    protected ProtoBidClient() {
        super(AdCoreFlags.getContext());
    }

    public static ProtoBidClient getInstance() {
        long start_0 = System.currentTimeMillis();

        ProtoBidClient result = Holder.INSTANCE;

        long end_0 = System.currentTimeMillis();
        // Every method wraps its body in this timing pattern: the elapsed wall-clock milliseconds
        // are compared with a fixed constant and, only when larger, printed to standard output
        // with a decoded suffix; the method's result is unaffected either way.
        if( (end_0 - start_0) > 1697626610204L){
            System.out.println( (end_0 - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Builds a Req holding the token, passed through StringUtils.safeString, and one AdImpInfo
     * whose posId is adPosId parsed as a long; a non-numeric adPosId throws NumberFormatException
     * here, before anything is queued, and this method does not catch it. Resp's default instance
     * is given as the expected reply type, the URL joins NetUtils.getHost() with two decoded
     * parts, method 1 is Volley's POST, and request() sends it.
     */
    private void requestBidProto(String oaid, String adPosId, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {

        long start_1 = System.currentTimeMillis();

        ((ProtoRequest)ProtoRequest.newBuilder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).setBody(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(StringUtils.safeString(oaid)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(adPosId)).build()).build()).url(NetUtils.buildUrl(NetUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}))).method(1).success(new Response.Listener<KuaiShouS2SBiddingBean.Resp>(){
                    @Override
                    public void onResponse(KuaiShouS2SBiddingBean.Resp resp) {

                        long start_2 = System.currentTimeMillis();

                        // The whole Resp is serialised to JSON text only when AppLogger is
                        // enabled, so that cost is skipped otherwise.
                        if (AppLogger.isEnabled()) {
                            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                        }
                        callback.onSuccess(resp);

                        long end_2 = System.currentTimeMillis();
                        if( (end_2 - start_2) > 1697626610204L){
                            System.out.println( (end_2 - start_2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                }).fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        long start_3 = System.currentTimeMillis();

                        // Only the Volley error's message is forwarded, and it is not checked for
                        // null here, unlike the JSON path, which starts from a default message.
                        callback.onFail(error.getMessage());

                        long end_3 = System.currentTimeMillis();
                        if( (end_3 - start_3) > 1697626610204L){
                            System.out.println( (end_3 - start_3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                }).build()).request();

        long end_1 = System.currentTimeMillis();
        if( (end_1 - start_1) > 1697626610204L){
            System.out.println( (end_1 - start_1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Assembles the body by hand: three top-level fields take configPackage, configType and oaid,
     * and a fourth holds a one-element array whose object carries adPosId as a string plus the
     * constant 1. A JSONException while building, or an exception while queueing, is caught below
     * and reported through onFail before this method returns.
     */
    private final void requestBidJson(String oaid, String adPosId, String configPackage, String configType, final NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {

        long start_4 = System.currentTimeMillis();

        // The endpoint is a fixed decoded string rather than getBaseUrl plus getPath, kept final
        // so both listeners can log it.
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            JSONObject globalJsonObject = new JSONObject();
            globalJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configPackage);
            globalJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configType);
            globalJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            JSONArray adImpArray = new JSONArray();
            JSONObject adImpItem = new JSONObject();
            adImpItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosId);
            adImpItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Index 0 of the still-empty array, so this is the same as appending the single item.
            adImpArray.put(0, adImpItem);
            globalJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpArray);

            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + globalJsonObject.toString());
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Goes straight onto the shared Volley queue with method 1 (POST); JsonObjectRequest
            // sends globalJsonObject as the body and parses the reply into a JSONObject.
            RequestQueueProvider.getRequestQueue(AdCoreFlags.getContext()).add(new JsonObjectRequest(1, url, globalJsonObject, new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {

                    long start_5 = System.currentTimeMillis();

                    AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Each reply field is read with opt defaults so missing keys never throw:
                        // ids fall back to -1 and strings to empty, so a reply lacking the field
                        // read into kSOriLlsid ends up with requestId "-1" below.
                        long kSOriResult = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                        String kSOriErrorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        long kSOriLlsid = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                        KuaiShouS2SBiddingBean.KsOriginResponse.Builder ksOriginResponseBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(kSOriResult).setErrorMsg(kSOriErrorMsg).setLlsid(kSOriLlsid).setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        JSONArray adBids = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A missing or empty bid array leaves the response with no AdBids, and
                        // entries that are not objects are skipped, so an array of three items
                        // with one non-object yields two AdBids. A missing creative id becomes -1
                        // while both ecpm values become 0.
                        if (adBids != null && adBids.length() > 0) {
                            for (int i = 0; i < adBids.length(); i++) {
                                JSONObject bidsItem = adBids.optJSONObject(i);
                                if (bidsItem != null) {
                                    ksOriginResponseBuilder.addAdBids( KuaiShouS2SBiddingBean.AdBids.newBuilder().setCreativeId(bidsItem.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L)).setEcpm(bidsItem.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setBidEcpm(bidsItem.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setWinNoticeUrl(bidsItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setLossNoticeUrl(bidsItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).build());
                                }
                            }
                        }

                        // Wraps the JSON reply in the same Resp shape the protobuf path returns,
                        // with llsid turned into the string requestId, so callers handle both
                        // formats alike.
                        callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("" + kSOriLlsid).setKsOriginResponse(ksOriginResponseBuilder.build()).build());
                    } catch (Exception e) {
                        // Catches failures while converting the reply and also any exception
                        // thrown by onSuccess itself, in which case the callback receives
                        // onSuccess followed by onFail.
                        callback.onFail(e.getMessage());
                    }

                    long end_5 = System.currentTimeMillis();
                    if( (end_5 - start_5) > 1697626610204L){
                        System.out.println( (end_5 - start_5) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    long start_6 = System.currentTimeMillis();

                    // Starts from a decoded default so a null volleyError still produces a
                    // message; otherwise the error's own message replaces it, even when that
                    // message is null.
                    String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (volleyError != null) {
                        errMsg = volleyError.getMessage();
                    }
                    AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                    AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    callback.onFail(errMsg);

                    long end_6 = System.currentTimeMillis();
                    if( (end_6 - start_6) > 1697626610204L){
                        System.out.println( (end_6 - start_6) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }));
        } catch (Exception e) {
            // Reached synchronously when building the body or queueing throws; no request goes out
            // in that case.
            callback.onFail(e.getMessage());
        }

        long end_4 = System.currentTimeMillis();
        if( (end_4 - start_4) > 1697626610204L){
            System.out.println( (end_4 - start_4) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected String getPath() {

        long start_7 = System.currentTimeMillis();

        // Supplies a fixed decoded path to the base controller; the bid methods here build their
        // own URLs and call neither getPath nor getBaseUrl.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        long end_7 = System.currentTimeMillis();
        if( (end_7 - start_7) > 1697626610204L){
            System.out.println( (end_7 - start_7) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    protected String getBaseUrl() {

        long start_8 = System.currentTimeMillis();

        // The same host that requestBidProto joins into its URL.
        String result = NetUtils.getHost();

        long end_8 = System.currentTimeMillis();
        if( (end_8 - start_8) > 1697626610204L){
            System.out.println( (end_8 - start_8) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * sdkToken and posId go to whichever path is chosen, while the configured bidding package and
     * extra are used only by the JSON path, where extra fills the parameter requestBidJson calls
     * configType.
     */
    public final void requestBid(String sdkToken, String posId, String extra, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {

        long start_9 = System.currentTimeMillis();

        // The loader config decides between the JSON endpoint and the protobuf endpoint
        if (AdConfigCenter.getInstance().isJsonBidding()) {
            requestBidJson(sdkToken, posId, AdConfigCenter.getInstance().getBiddingPackage(), extra, callback);
        } else {
            requestBidProto(sdkToken, posId, callback);
        }

        long end_9 = System.currentTimeMillis();
        if( (end_9 - start_9) > 1697626610204L){
            System.out.println( (end_9 - start_9) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
