// Not a Baidu SDK class: what the Baidu ad SDK stand-ins share (main-thread posting, the placeholder ad
// view, the no-fill answer, prices from AdFill).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.syvetor.server.AdFill;

final class BaiduStandIn {

    /** Error code the stand-ins answer when the network has no ad for the code id. */
    static final int NO_FILL = 204;

    private BaiduStandIn() {
    }

    static String noFillMessage(String codeId) {
        return "no ad for code id " + codeId;
    }

    /** The no-fill reason of the callbacks that take only a message: code and message. */
    static String noFillReason(String codeId) {
        return NO_FILL + " " + noFillMessage(codeId);
    }

    /** The eCPM "level": the price in fen as a string, which the loaders parse and divide by 100. */
    static String ecpmLevel(String codeId) {
        return String.valueOf(AdFill.price(codeId));
    }

    /** Posts each step on the main looper, in order, each as its own message. */
    static void post(Runnable... steps) {
        AdFill.post(steps);
    }

    /** The placeholder ad view: "Ad" (and the title, if any) on a solid background; a click runs onClick. */
    static TextView placeholder(Context context, String title, Runnable onClick) {
        return AdFill.placeholder(context, title, Color.rgb(0xD3, 0x2F, 0x2F), onClick);
    }

    /** Runs onShown (posted) once the view is on a window. */
    static void whenShown(View view, Runnable onShown) {
        AdFill.whenShown(view, onShown);
    }

    /** Puts a full-screen placeholder over the activity's content when there is one; else shows nothing. */
    static TextView showOver(Context context, Runnable onClick) {
        if (!(context instanceof Activity)) {
            return null;
        }
        TextView view = placeholder(context, null, onClick);
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static void remove(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
