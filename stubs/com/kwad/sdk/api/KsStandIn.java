package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.post(step);
        }
    }

    /** A request id built from the code id and a counter, the one extra the loaders read. */
    static Map<String, Object> mediaExtra(String codeId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("requestId", codeId + "-" + REQUESTS.incrementAndGet());
        return extra;
    }

    /** The placeholder ad view: "Ad" (and the title, if any) on a solid background; a click runs onClick. */
    static TextView placeholder(Context context, String title, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(title == null ? "Ad" : "Ad\n" + title);
        view.setBackgroundColor(Color.rgb(255, 80, 0));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Runs onShown (posted) once the view is first on screen: attached to a window. */
    static void whenShown(View view, Runnable onShown) {
        if (view.isAttachedToWindow()) {
            post(onShown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
