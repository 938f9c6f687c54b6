// Stand-in for the CSJ (Pangle) ad SDK: what the stand-in ad objects share (main-thread posting, the
// placeholder view, the extra info map). Not an SDK class; package-private.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.syvetor.server.AdFill;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

abstract class StandInAd {

    /** getInteractionType() of a stand-in ad: not 4, which the loaders treat as a download ad. */
    static final int INTERACTION_TYPE = 2;

    private static final AtomicInteger REQUESTS = new AtomicInteger();

    final Context context;
    final AdSlot slot;
    final String requestId;
    final Map<String, Object> mediaExtraInfo = new HashMap<>();
    TTAppDownloadListener downloadListener;
    boolean destroyed;

    StandInAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.requestId = slot.getCodeId() + "-" + REQUESTS.incrementAndGet();
        // the request ids BiddingAdLoader.applyRequestIds reads (names from its locals)
        mediaExtraInfo.put("placement_request_id", requestId);
        if (slot.getBidAdm() != null && !slot.getBidAdm().isEmpty()) {
            mediaExtraInfo.put("bidding_request_id", "bid-" + requestId);
        }
    }

    static void post(Runnable runnable) {
        AdFill.post(runnable);
    }

    /** The ad's view: a TextView with a solid background saying "Ad" (and the title, if any). */
    static TextView placeholder(Context context, String title, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(title == null ? "Ad" : "Ad\n" + title);
        view.setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(onClick);
        return view;
    }

    /** Runs show once the view is on a window (at once, posted, if it already is). */
    static void whenShown(View view, final Runnable show) {
        AdFill.whenShown(view, show);
    }

    static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Puts a full-screen placeholder over the activity's content, as a full-screen ad covers it. */
    static TextView showOver(Activity activity, View.OnClickListener onClick) {
        TextView view = placeholder(activity, null, onClick);
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
