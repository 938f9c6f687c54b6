/*
 * Builds JSON bodies for device activation and attribution stats and sends each through add(),
 * which posts it to one URL made from the server base URL and a decoded suffix. Every request is a
 * Volley JSON request on the shared queue, and replies reach the given listeners. Subclasses reuse
 * add() to send other bodies to the same URL.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备激活相关的网络请求
 */
public class DeviceActivateNetController {

    private final Context mContext;

    public DeviceActivateNetController(Context context) {
        mContext = context;
    }

    private String getUrl() {
        // Read from NetConfig on each request, so a host set after construction is still used;
        // with no params, the URL is just the decoded suffix.
        return NetConfig.getBaseUrl() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 设备激活
     * @param state 权限状态：1 已授权，2 未授权
     */
    public void requestActivate(int state, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) throws JSONException {
        JSONObject params = new JSONObject();
        MdidInfo mdidInfo = AdCoreFlags.getDeviceParams();
        // Without device params, an empty oaid is sent rather than failing.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo != null ? mdidInfo.getOaid() : "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        add(params, listener, errorListener);
    }

    /**
     * 上报归因统计数据
     * @param type 统计类型
     * @param value 统计值
     */
    public void requestReportStats(int type, String value, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) throws JSONException {
        JSONObject params = new JSONObject();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        add(params, listener, errorListener);
    }

    protected void add(JSONObject params, Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener) {
        // Null listeners are accepted here; reportStats passes them so that the reply is ignored.
        NetRequest.requestBuilder(mContext)
                .url(getUrl())
                .method(Request.Method.POST)
                .json(params)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
