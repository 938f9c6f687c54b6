/*
 * Sends a server-to-server bid request for one ad position and hands the outcome to a NetCallback
 * as a GDTS2SBiddingBean.Resp. requestBid picks the wire format from AdConfigCenter:
 * requestBidProto sends a protobuf Req through ProtoRequest, while requestBidJson fills a
 * BidRequestBody, posts it as JSON on the shared Volley queue and rebuilds the JSON reply into the
 * same protobuf Resp type. Both build the payload from app identity, screen size, network type and
 * device identifiers, so the listener sees one result type whichever path ran. The single instance
 * is created lazily through a holder class.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GdtBidClient extends BaseNetController{
    /**
     * The JVM initializes this holder, and so builds INSTANCE, only on the first getInstance call,
     * and class initialization runs once even when several threads call at the same time.
     */
    private static class InstanceHolder {
        private static final GdtBidClient INSTANCE = new GdtBidClient();
    }

    public static GdtBidClient getInstance() {
        long startTime = System.currentTimeMillis();
        GdtBidClient instance = InstanceHolder.INSTANCE;
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1697626611985L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Private so the holder's instance is the only one; the base controller gets the application
     * from AdCoreFlags, not an Activity.
     */
    private GdtBidClient() {
        super(AdCoreFlags.getApplication());
    }

    @Override
    protected String getPath() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1697626611985L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null; neither request method in this class reads it, since each builds its full
        // URL itself.
        return null;
    }

    /**
     * The outcome arrives only through requestListener, on both branches. weightedBuckets is sent
     * only by the JSON path and is ignored by the protobuf one.
     */
    public void requestBid(final String appId, final String posId, final String buyerId,String weightedBuckets,
                           final NetCallback<GDTS2SBiddingBean.Resp> requestListener){
        long startTime = System.currentTimeMillis();
        // The config decides between the JSON request and the protobuf request
        if (AdConfigCenter.getInstance().isJsonBidding()){
            requestBidJson(appId,posId,buyerId,weightedBuckets,requestListener);
        }else{
            requestBidProto(appId,posId,buyerId,requestListener);
        }
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1697626611985L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void requestBidProto(final String appId, final String posId, final String buyerId,final NetCallback<GDTS2SBiddingBean.Resp> requestListener){
        long startTime = System.currentTimeMillis();
        // Maps the network type to a numeric code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6, and 0
        // for any other type, including no network. For example a phone on Wi-Fi sends 2.
        // requestBidJson repeats the same table, so the two must be changed together.
        int connectionType = 0;
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET){
            connectionType = 1;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI){
            connectionType = 2;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_2G){
            connectionType = 4;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_3G){
            connectionType = 5;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_4G){
            connectionType = 6;
        }
        // Protobuf setters throw NullPointerException on a null string, so each value that can be
        // null is passed through StringUtils.safeString before it is set.
        GDTS2SBiddingBean.Ext extBean = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtils.safeString(buyerId))
                .build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtils.safeString(appId))
                .setBundle(StringUtils.safeString(AppUtils.getAppPackageName()))
                .setName(StringUtils.safeString(AppUtils.getAppName()))
                .build();
        // One impression per request: the position id as tag id, and a video size taken from the
        // app screen height and width.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtils.safeString(posId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth()).build())
                .build();
        // The device block carries the user agent, screen height and app width, the connection
        // code from above, the IMEI as ifa, maker, model and OS version, and oaid plus Android id
        // in its extension; the other fields are fixed strings.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtils.safeString(DeviceInfo.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(StringUtils.safeString(DeviceInfo.getImei(AdCoreFlags.getApplication())))
                .setMake(StringUtils.safeString(Build.MANUFACTURER))
                .setModel(StringUtils.safeString(Build.MODEL))
                .setOsv(StringUtils.safeString(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.safeString(AdCoreFlags.getDeviceParams().getOaid())).setAndroidId(StringUtils.safeString(NetUtils.getAndroidId(AdCoreFlags.getApplication()))).build())
                .build();
        ((ProtoRequest) ProtoRequest.newBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setBody(GDTS2SBiddingBean.Req.newBuilder().setExt(extBean).setApp(app).addImp(imp).setDevice(device).build())
                .url(NetUtils.buildUrl(NetUtils.getHost(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                // 1 = POST
                .method(1)
                .success(response -> {
                    // The response is printed with JsonFormat only when AppLogger is enabled, so
                    // the text conversion costs nothing otherwise; the parsed Resp then goes to
                    // the listener unchanged.
                    long callbackStart = System.currentTimeMillis();
                    if (AppLogger.isEnabled()){
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                    }
                    requestListener.onSuccess(response);
                    long callbackEnd = System.currentTimeMillis();
                    if((callbackEnd - callbackStart) > 1697626611986L){
                        System.out.println((callbackEnd - callbackStart)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .fail(volleyError -> {
                    long callbackStart = System.currentTimeMillis();
                    // Only the Volley error message reaches the listener, and that message may be
                    // null.
                    requestListener.onFail(volleyError.getMessage());
                    long callbackEnd = System.currentTimeMillis();
                    if((callbackEnd - callbackStart) > 1697626611986L){
                        System.out.println((callbackEnd - callbackStart)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()).request();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1697626611985L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Builds the same bid as requestBidProto in BidRequestBody form and posts it with Volley's
     * JsonObjectRequest, then copies the reply JSON field by field into a GDTS2SBiddingBean.Resp
     * so the listener gets the same type as on the protobuf path. Unlike that path, values are not
     * passed through safeString, and weightedBuckets and a hash of the IMEI are sent as well.
     */
    private void requestBidJson(String appId, final String posId, final String buyerId, final String weightedBuckets,
                                final NetCallback<GDTS2SBiddingBean.Resp> requestListener){
        long startTime = System.currentTimeMillis();
        BidRequestBody obj = new BidRequestBody();
        // The device id from AdStatistics serves as both the request id and the impression id.
        obj.a = AdStatistics.getDeviceId();
        BidRequestBody.Imp imp = new BidRequestBody.Imp();
        imp.a = AdStatistics.getDeviceId();
        imp.b = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequestBody.Imp.Video videoBean = new BidRequestBody.Imp.Video();
        videoBean.b = ScreenUtils.getAppScreenHeight(); // 高
        videoBean.a = ScreenUtils.getAppScreenWidth();
        imp.c = videoBean;
        imp.d = posId;
        List<BidRequestBody.Imp> list = new ArrayList<>();
        list.add(imp);
        obj.b = list;
        BidRequestBody.App appBean = new BidRequestBody.App();
        appBean.a = appId;
        appBean.b = AppUtils.getAppPackageName();
        appBean.c = AppUtils.getAppName();
        obj.c = appBean;
        BidRequestBody.Device deviceBean = new BidRequestBody.Device();
        deviceBean.a = DeviceInfo.getWebUserAgent();
        // Height is the full screen height and width the app screen width, as in the protobuf
        // path; the reply parser below reuses both as default bid sizes.
        deviceBean.e = ScreenUtils.getScreenHeight();
        deviceBean.d = ScreenUtils.getAppScreenWidth();
        // Same code table as in requestBidProto; keep the two in step.
        int connectionType = 0;
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET){
            connectionType = 1;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI){
            connectionType = 2;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_2G){
            connectionType = 4;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_3G){
            connectionType = 5;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_4G){
            connectionType = 6;
        }
        deviceBean.f = connectionType;
        deviceBean.g = DeviceInfo.getImei(AdCoreFlags.getApplication());
        // Must come after the line above, because the hash is taken of the IMEI just stored in g.
        deviceBean.o = HashUtils.hashString(deviceBean.g);
        // Sent as given, even when null; fastjson leaves null fields out by default, so the key is
        // then missing from the body.
        deviceBean.b = weightedBuckets;
        BidRequestBody.Device.Geo geoBean = new BidRequestBody.Device.Geo();
        geoBean.a = StringDecoder.decode(new byte[]{}, new byte[]{});
        deviceBean.h_3 = geoBean;

        deviceBean.i = Build.MANUFACTURER;
        deviceBean.j = Build.MODEL;
        deviceBean.k = StringDecoder.decode(new byte[]{}, new byte[]{});
        deviceBean.l = Build.VERSION.RELEASE;
        deviceBean.m = StringDecoder.decode(new byte[]{}, new byte[]{});
        deviceBean.n = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequestBody.Device.Ext ext = new BidRequestBody.Device.Ext();
        ext.a = AdCoreFlags.getDeviceParams().getOaid();
        ext.b = NetUtils.getAndroidId(AdCoreFlags.getApplication());
        deviceBean.p = ext;
        obj.d = deviceBean;

        BidRequestBody.RequestExt usBagBean = new BidRequestBody.RequestExt();
        usBagBean.a = buyerId;
        obj.f = usBagBean;

        // The JSON endpoint is a fixed string, unlike the protobuf path, which builds its URL from
        // NetUtils.getHost().
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // fastjson turns the bean into a string and org.json parses it back, because
            // JsonObjectRequest takes an org.json JSONObject. obj is serialized at this point, so
            // later changes to it are not sent; a parse failure lands in the outer catch and
            // reaches the listener as onFail.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(obj));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 1 = POST
            RequestQueueProvider.getRequestQueue(AdCoreFlags.getApplication()).add(new JsonObjectRequest(1,
                    url,
                    jsonObject,
                    response -> {
                        long callbackStart = System.currentTimeMillis();
                        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Each top-level string falls back to an empty string when missing, so a
                        // reply with none of these keys still yields a Resp, with empty values.
                        GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder();
                        try {
                            builder.setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            builder.setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            builder.setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            builder.setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            builder.setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                            // Walks every seat and every bid in it; entries that are not JSON
                            // objects are skipped, and a seat without a bid array is still added
                            // with no bids.
                            JSONArray seatbidArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (seatbidArray != null && seatbidArray.length() > 0){
                                for (int seatBidIndex = 0; seatBidIndex < seatbidArray.length(); seatBidIndex++) {
                                    JSONObject seatbidJsonObject = seatbidArray.optJSONObject(seatBidIndex);
                                    if (seatbidJsonObject != null){
                                        GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder();
                                        seatBidBuilder.setSeat(seatbidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                        JSONArray bidArray = seatbidJsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (bidArray != null && bidArray.length() > 0){
                                            for (int bidIndex = 0; bidIndex < bidArray.length(); bidIndex++) {
                                                JSONObject bidJsonObject = bidArray.optJSONObject(bidIndex);
                                                if (bidJsonObject != null){
                                                    GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder();
                                                    // The price is read as a string and parsed; a
                                                    // missing price uses the fixed default, and text
                                                    // that is not a number throws NumberFormatException,
                                                    // which fails the whole reply through the catch
                                                    // below.
                                                    bidBuilder.setPrice(Double.parseDouble(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))));
                                                    bidBuilder.setLurl(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                    bidBuilder.setNurl(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                    bidBuilder.setId(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                    bidBuilder.setImpid(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                    bidBuilder.setCid(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                    bidBuilder.setCrid(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                    bidBuilder.setBundle(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                    // A bid without its own height or width takes the
                                                    // device height and width sent in the request, from
                                                    // obj.d.e and obj.d.d.
                                                    bidBuilder.setH(bidJsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), obj.d.e));
                                                    bidBuilder.setW(bidJsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), obj.d.d));
                                                    seatBidBuilder.addBid(bidBuilder.build());
                                                }
                                            }
                                        }
                                        builder.addSeatbid(seatBidBuilder.build());
                                    }
                                }
                            }
                            // onSuccess is only called after the whole reply is parsed. Because
                            // the call sits inside the try, an exception thrown by the listener's
                            // own onSuccess is also caught and reported to it through onFail.
                            requestListener.onSuccess(builder.build());
                        } catch (Exception e) {
                            requestListener.onFail(e.getMessage());
                        }
                        long callbackEnd = System.currentTimeMillis();
                        if((callbackEnd - callbackStart) > 1697626611986L){
                            System.out.println((callbackEnd - callbackStart)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    },
                    error -> {
                        long callbackStart = System.currentTimeMillis();
                        // Starts as a fixed default and is replaced by the error's own message
                        // when an error object is present; that message can itself be null.
                        String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (error != null){
                            errMsg = error.getMessage();
                        }
                        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));

                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The URL and message are logged first, then the listener fails.
                        requestListener.onFail(errMsg);
                        long callbackEnd = System.currentTimeMillis();
                        if((callbackEnd - callbackStart) > 1697626611985L){
                            System.out.println((callbackEnd - callbackStart)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }));
        } catch (Exception e) {
            // Reached when building or queuing the request throws; the listener gets onFail, and
            // no reply callback follows.
            requestListener.onFail(e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1697626611985L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
