package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.syvetor.server.AdFill;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Not part of the Kuaishou SDK: the shared plumbing of the Kuaishou stand-ins in this package (posting
 * callbacks to the main thread, the placeholder ad view, the no-fill answer, request ids).
 */
final class KsStandIn {

    /** Error code the stand-in load manager answers when the network has no ad for the code id. */
    static final int NO_FILL = 204;

    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private KsStandIn() {
    }

    static String noFillMessage(String codeId) {
        return "no ad for code id " + codeId;
    }

    /** Posts each step on the main looper, in order, each as its own message (as the SDK calls back). */
    static void post(Runnable... steps) {
        AdFill.post(steps);
    }

    /** A request id built from the code id and a counter, the one extra the loaders read. */
    static Map<String, Object> mediaExtra(String codeId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("requestId", codeId + "-" + REQUESTS.incrementAndGet());
        return extra;
    }

    /** The placeholder ad view: "Ad" (and the title, if any) on a solid background; a click runs onClick. */
    static TextView placeholder(Context context, String title, Runnable onClick) {
        return AdFill.placeholder(context, title, Color.rgb(255, 80, 0), onClick);
    }

    /** Runs onShown (posted) once the view is first on screen: attached to a window. */
    static void whenShown(View view, Runnable onShown) {
        AdFill.whenShown(view, onShown);
    }
}
