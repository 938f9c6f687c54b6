/*
 * Turns an ad result JSON into a URL for the owner's web view: fillAdInfo adds ad data to the
 * object, which is then wrapped between two decoded strings, loaded, and reported to the Sensors
 * Data helper.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

class LoadUrlCallback extends BaseWebInterface.AdResultHandler {
    final BaseWebInterface owner;

    LoadUrlCallback(final BaseWebInterface owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onEvent(String json) {
        DWebView webview = owner.getWebView();
        // With no web view available, the event is dropped.
        if (webview != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                fillAdInfo(jsonObject);
                String loadUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                webview.loadUrl(loadUrl);
                SensorsDataAutoTrackHelper.loadUrl2(webview, loadUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
