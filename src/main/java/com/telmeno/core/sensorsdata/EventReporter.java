/*
 * Sends one statistics event as a JSON POST through NetRequest to a path appended to the
 * configured base URL. Success and failure are left to the caller's Volley listeners.
 */
package com.telmeno.core.sensorsdata;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONObject;

/**
 * 把一条统计事件上报到服务端
 */
public class EventReporter {

    /**
     * Eagerly created singleton with no fields, so one instance is shared by every caller.
     */
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Builds the request from the context held by AdCoreFlags, not from a context given by the
        // caller.
        NetRequest.requestBuilder(AdCoreFlags.getContext())
                .url(NetConfig.getBaseUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .method(Request.Method.POST)
                .json(data)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
