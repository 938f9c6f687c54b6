/*
 * Puts the given black box string into a one-field JSON body and sends it through the parent's
 * add(), so it is posted to the same URL as activation requests.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单应用检查的网络请求：把设备指纹（同盾 black box）交给服务端
 */
public class BlackPkgNetController extends DeviceActivateNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    public void requestBlackPkg(String blackBox, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), blackBox);
        } catch (JSONException e) {
            // A failed put is only printed; the request is sent anyway.
            e.printStackTrace();
        }
        add(params, listener, errorListener);
    }
}
