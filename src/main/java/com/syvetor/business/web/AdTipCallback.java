/*
 * Handles an ad result event that arrives as JSON: the parsed result is first reported to the
 * bridge callback, then an integer command either schedules text on the owner's tip view (4) or
 * removes that view (6).
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

class AdTipCallback extends BaseWebInterface.AdResultHandler {
    final BaseWebInterface owner;
    final CompletionHandler callback;

    AdTipCallback(final BaseWebInterface owner, final CompletionHandler handler) {
        // AdResultHandler is an inner class of BaseWebInterface, so it needs owner as its
        // enclosing instance.
        owner.super();
        this.owner = owner;
        this.callback = handler;
    }

    @Override
    public void onEvent(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            reportResult(jsonObject, callback);
            // A missing or non-numeric command gives 0, which matches no case, so only the report
            // happens.
            int cmd = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            switch (cmd) {
                case 4:
                    if (owner.mAdTipView != null) {
                        owner.mAdTipView.delayShowTip(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    }
                    break;
                case 6:
                    owner.destoryAdTipView();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
