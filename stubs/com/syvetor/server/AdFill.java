package com.syvetor.server;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in state shared by the ad SDK stand-ins (stubs/com/bytedance, com/qq, com/baidu, com/kwad,
 * com/sigmob, com/meishu): the ad networks themselves can't be had, so this says what they would answer.
 * A network fills every ad code id unless the host says it has no ad for it (-Dnofill=id1,id2 or
 * setFilled(id, false)); the price of a filled ad is what the host gives for that code id
 * (-Dprice.<id>=fen or setPrice), 0 when it gives none. It also holds what every SDK stand-in does alike:
 * calling back on the main thread, the placeholder ad view (each network in its own colour) and noticing
 * when that view is on screen.
 */
public final class AdFill {

    private static final Set<String> UNFILLED = ConcurrentHashMap.newKeySet();
    private static final Map<String, Integer> PRICES = new ConcurrentHashMap<>();

    static {
        String noFill = System.getProperty("nofill");
        if (noFill != null) {
            for (String id : noFill.split(",")) {
                UNFILLED.add(id.trim());
            }
        }
    }

    private AdFill() {
    }

    /** Whether the network has an ad for this code id. */
    public static boolean has(String codeId) {
        return codeId != null && !codeId.isEmpty() && !UNFILLED.contains(codeId);
    }

    public static void setFilled(String codeId, boolean filled) {
        if (filled) {
            UNFILLED.remove(codeId);
        } else {
            UNFILLED.add(codeId);
        }
    }

    /** The ad's price for this code id, in fen (cents of yuan) per thousand shows. */
    public static int price(String codeId) {
        Integer price = PRICES.get(codeId);
        if (price == null) {
            price = Integer.getInteger("price." + codeId, 0);
        }
        return price;
    }

    public static void setPrice(String codeId, int fen) {
        PRICES.put(codeId, fen);
    }

    /** Posts each step on the main looper, in order, each as its own message (as the SDKs call back). */
    public static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.post(step);
        }
    }

    /** The placeholder ad view: "Ad" (and the title, if any) on the network's colour; a click runs onClick. */
    public static TextView placeholder(Context context, String title, int color, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(title == null ? "Ad" : "Ad\n" + title);
        view.setBackgroundColor(color);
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
