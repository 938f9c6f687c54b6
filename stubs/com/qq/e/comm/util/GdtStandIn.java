// Not a GDT (Tencent) SDK class: what the GDT SDK stand-ins share (main-thread posting, the placeholder
// ad view, the no-fill error, request ids, prices from AdFill).
package com.qq.e.comm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.syvetor.server.AdFill;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class GdtStandIn {

    /** Error code of the no-fill AdError the stand-ins answer. */
    public static final int NO_FILL = 204;

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private GdtStandIn() {
    }

    /** Posts each step on the main looper, in order, each as its own message. */
    public static void post(Runnable... steps) {
        AdFill.post(steps);
    }

    public static AdError noFill(String codeId) {
        return new AdError(NO_FILL, "no ad for code id " + codeId);
    }

    /** A request-derived string: the code id and a counter. */
    public static String nextId(String prefix, String codeId) {
        return prefix + "-" + codeId + "-" + COUNTER.incrementAndGet();
    }

    /** The one extra the loaders read from getExtraInfo(): the request id of this load. */
    public static Map<String, Object> extraInfo(String codeId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", nextId("req", codeId));
        return extra;
    }

    /** eCPM in fen, which the loaders divide by 100. */
    public static int ecpm(String codeId) {
        return AdFill.price(codeId);
    }

    /** The eCPM "level" the loaders parse as a price in yuan. */
    public static String ecpmLevel(String codeId) {
        return String.valueOf(AdFill.price(codeId) / 100.0);
    }

    /** The placeholder ad view: "Ad" (and the title, if any) on a solid background; a click runs onClick. */
    public static TextView placeholder(Context context, String title, Runnable onClick) {
        return AdFill.placeholder(context, title, Color.rgb(0x1E, 0x88, 0xE5), onClick);
    }

    /** Runs onShown (posted) once the view is on a window. */
    public static void whenShown(View view, Runnable onShown) {
        AdFill.whenShown(view, onShown);
    }

    /** Puts a full-screen placeholder over the activity's content, as a full-screen ad covers it. */
    public static TextView showOver(Activity activity, Runnable onClick) {
        TextView view = placeholder(activity, null, onClick);
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void remove(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
