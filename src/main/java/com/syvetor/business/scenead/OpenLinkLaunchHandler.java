/*
 * Opens a link carried in the launch parameters, reading it from the extras under a decoded key
 * and routing to it with the caller's context.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;

public class OpenLinkLaunchHandler implements LaunchHandler {

    @Override
    public void handle(Context context, LaunchParams launchParamsBean) {
        JSONObject extras = launchParamsBean.extras;
        // Nothing happens when the extras are absent or the link is null or empty.
        if(extras != null){
            String linkUrl = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(linkUrl)){
                RouteNavigator.navigate(linkUrl,context);
            }
        }
    }
}
