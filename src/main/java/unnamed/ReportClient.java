/*
 * Builds a bid request from a placement id, app details and device details, serializes it to JSON
 * and posts it. A successful reply is parsed into a BidResponse for the caller's callback, and a
 * failure passes on only the error message. The client is a single instance bound to the
 * application from AdCoreFlags. getPath returns null, and postReport builds its own URL from
 * NetUtils.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportClient extends com.telmeno.core.base.net.BaseNetController {
    private ReportClient() {
        super(AdCoreFlags.getApplication());
    }

    /**
     * InstanceHolder is initialized on first access, and the JVM runs class initialization once
     * even with concurrent callers, so the constructor runs a single time.
     */
    public static ReportClient getInstance() {
        long monitorT = System.currentTimeMillis();
        ReportClient instance = ReportClient.InstanceHolder.INSTANCE;
        long monitorTOffset = System.currentTimeMillis() - monitorT;
        if(monitorTOffset>1697626611025l) {
            System.out.println(monitorTOffset + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return instance;
    }

    @Override
    protected String getPath() {
        long monitorT = System.currentTimeMillis();
        long monitorTOffset = System.currentTimeMillis() - monitorT;
        if(monitorTOffset>1697626611025l) {
            System.out.println(monitorTOffset + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    private static class InstanceHolder {
        private static final ReportClient INSTANCE = new ReportClient();
    }

    /**
     * Posts the impression, app and device info and hands the parsed response to the listener.
     */
    public final void postReport(String appId, String spaceId, String token, com.telmeno.core.base.net.NetCallback<BidResponse> listener) {
        long monitorT = System.currentTimeMillis();
        // Fields are filled in place and then serialized by fastjson, so the JSON keys come from
        // how fastjson maps BidRequest and its nested classes.
        BidRequest request = new BidRequest();

        BidRequest.Impression impression = new BidRequest.Impression();
        impression.placementId = spaceId;
        impression.displayManager = StringDecoder.decode(new byte[]{},new byte[]{});
        impression.displayManagerVersion = StringDecoder.decode(new byte[]{},new byte[]{});
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{},new byte[]{});

        // Each call sends exactly one impression, for the given spaceId.
        List<BidRequest.Impression> tempImpressions = new ArrayList<>();
        tempImpressions.add(impression);
        request.impressions = tempImpressions;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // orientation here and deviceType below are fixed values, not read from the device.
        app.orientation = 1;
        app.appName = AppUtils.getAppName();
        request.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{},new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        // height is the full screen height but width is the app screen width. screenHeight and
        // screenWidth further down send the full screen size in both directions.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{},new byte[]{});
        // mccMnc is set only when the operator string equals one of three compared values.
        // Otherwise it keeps its default.
        String mnc = PhoneUtils.getSimOperatorByMnc();
        if (mnc.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (mnc.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (mnc.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Ethernet maps to 101, wifi to 100, and 2G, 3G and 4G to 2, 3 and 4. Any other type, such
        // as none or unknown, maps to 0.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }

        // Each identifier is sent both as read and as its HashUtils.hashString value.
        device.imei = DeviceInfo.getImei(AdCoreFlags.getApplication());
        device.imeiMd5 = HashUtils.hashString(device.imei);
        device.oaid = AdCoreFlags.getDeviceParams().getOaid();
        device.oaidMd5 = HashUtils.hashString(device.oaid);
        device.dpid = DeviceInfo.getDeviceIdentifier(AdCoreFlags.getApplication());
        device.dpidMd5 = HashUtils.hashString(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        request.device = device;

        request.sdkToken = token;

        String url = com.telmeno.core.base.net.NetUtils.buildUrl(com.telmeno.core.base.net.NetUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            // The request goes through a fastjson string into an org.json JSONObject, because the
            // builder's json() takes a JSONObject. A JSONException here skips sending and calls
            // neither listener method.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));

            com.telmeno.core.base.net.NetRequest build = com.telmeno.core.base.net.NetRequest.requestBuilder(context)
                    .url(url)
                    .json(jsonObject)
                    .method(Request.Method.POST)
                    .success(response -> {
                        long monitorT2 = System.currentTimeMillis();
                        // The response is turned into a string and parsed into BidResponse before
                        // onSuccess runs. A parse failure is not caught inside this lambda.
                        listener.onSuccess(JSON.parseObject(response.toString(), BidResponse.class));
                        long monitorTOffset = System.currentTimeMillis() - monitorT2;
                        if(monitorTOffset>1697626611025l) {
                            System.out.println(monitorTOffset + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    })
                    .fail(
                            error -> {
                                long monitorT2 = System.currentTimeMillis();
                                // Only the error's message reaches the listener, with no exception
                                // or status.
                                listener.onFail(error.getMessage());
                                long monitorTOffset = System.currentTimeMillis() - monitorT2;
                                if(monitorTOffset>1697626611025l) {
                                    System.out.println(monitorTOffset + StringDecoder.decode(new byte[]{},new byte[]{}));
                                }
                            }
                    )
                    .build();
            // Nothing is sent until request() is called on the built object.
            build.request();
        } catch (JSONException e) {
        }
        long monitorTOffset = System.currentTimeMillis() - monitorT;
        if(monitorTOffset>1697626611025l) {
            System.out.println(monitorTOffset + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
