/*
 * Builds one JSON report of an ad event and POSTs it to the ad/report path under NetConfig's base
 * URL, handing the result to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把一次广告行为（广告源、广告 id、广告类型、顺序）上报到服务端
 */
public class ReportSender {

    /**
     * Appended directly to the base URL, so the base is expected to end with a separator.
     */
    private static final String REPORT_PATH = "ad/report";

    private final Context context;

    public ReportSender(Context context) {
        this.context = context;
    }

    public void report(int sequence, String bkn, String adPlatform, String adId, String adType,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        // Android's JSONObject removes a key whose value is null, so a null bkn, platform, id or
        // type is simply left out of the report.
        try {
            params.put("sequence", sequence);
            params.put("bkn", bkn);
            params.put("adPlatform", adPlatform);
            params.put("adId", adId);
            params.put("adType", adType);
        } catch (JSONException e) {
            // On a JSON error the report is dropped silently, and neither listener is called.
            return;
        }
        NetRequest.requestBuilder(context)
                .url(NetConfig.getBaseUrl() + REPORT_PATH)
                .method(Request.Method.POST)
                .json(params)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
