package com.sigmob.windad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvetor.server.AdFill;

/**
 * Not part of the Sigmob SDK: the shared plumbing of the Sigmob stand-ins (fill answer, posting callbacks
 * to the main thread, the placeholder ad view).
 */
public final class WindStandIn {

    /** Error code the stand-ins answer when the network has no ad for the placement id. */
    public static final int NO_FILL = 204;

    private WindStandIn() {
    }

    /** Null when the network fills the placement id, else the no-fill error. */
    public static WindAdError fillError(String placementId) {
        return AdFill.has(placementId) ? null : new WindAdError(NO_FILL, "no ad for placement id " + placementId);
    }

    /** Posts each step on the main looper, in order, each as its own message (as the SDK calls back). */
    public static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.post(step);
        }
    }

    /** The placeholder ad view: "Ad" (and the title, if any) on a solid background; a click runs onClick. */
    public static TextView placeholder(Context context, String title, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(title == null ? "Ad" : "Ad\n" + title);
        view.setBackgroundColor(Color.rgb(30, 100, 200));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Runs onShown (posted) once the view is first on screen: attached to a window. */
    public static void whenShown(View view, Runnable onShown) {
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
