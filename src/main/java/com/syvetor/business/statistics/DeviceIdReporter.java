/*
 * Sends the given IMEI to the server as a single JSON POST. The URL is built from two decoded
 * function names. The IMEI is added under a decoded key to the wrapped device parameters. The
 * request is queued on the background Volley queue with no listeners, so the caller never sees the
 * result.
 */
package com.syvetor.business.statistics;

import android.content.Context;

import com.syvetor.business.net.JsonObjectApiRequest;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.net.RequestQueues;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

/**
 * 上报设备 IMEI
 */
public class DeviceIdReporter {

    public static void uploadImei(String imei) {
        Context context = BusinessAppUtils.getApplication();
        String url = RequestHelper.buildUrlFromFunction(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), DebugFlags.isEnabled());
        JSONObject params = RequestHelper.buildWrappedParams(context);
        try {
            // If put fails, the error is only printed and the request still goes out without the
            // IMEI.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectApiRequest request = new JsonObjectApiRequest(url,
                RequestHelper.wrapJsonBody(params, DebugFlags.isEnabled()), null, null);
        request.setIsJson(true);
        RequestQueues.getBackgroundQueue(context).add(request);
    }
}
