/*
 * Hands a share request to the ad config helper. It builds a JSON object with a fixed decoded key
 * and value, adds the launch extras when present, and dispatches the object's string form with the
 * application context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigHelper;

public class ShareLaunchHandler implements LaunchHandler {

    @Override
    public void handle(Context context, LaunchParams launchParamsBean) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(launchParamsBean.extras != null){
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),launchParamsBean.extras);
            }
            AdConfigHelper.dispatchConfig(context.getApplicationContext(),object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
