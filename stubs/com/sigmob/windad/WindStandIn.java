package com.sigmob.windad;

import android.content.Context;
import android.graphics.Color;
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
        AdFill.post(steps);
    }

    /** The placeholder ad view: "Ad" (and the title, if any) on a solid background; a click runs onClick. */
    public static TextView placeholder(Context context, String title, Runnable onClick) {
        return AdFill.placeholder(context, title, Color.rgb(30, 100, 200), onClick);
    }

    /** Runs onShown (posted) once the view is first on screen: attached to a window. */
    public static void whenShown(View view, Runnable onShown) {
        AdFill.whenShown(view, onShown);
    }
}
