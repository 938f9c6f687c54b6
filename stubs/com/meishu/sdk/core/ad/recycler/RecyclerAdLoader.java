package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.MeishuStandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Meishu SDK's feed (recycler) ad loader (com.meishu.sdk.core.ad.recycler.RecyclerAdLoader).
 * Load asks AdFill about the position id and calls back on the main thread: onAdLoaded then onAdReady with
 * the asked number of ads, or onAdPlatformError (no-fill code) then onAdError. Its eCPM is AdFill's price
 * in fen (the loader divides by 100).
 */
public class RecyclerAdLoader {

    private final Activity activity;
    private final String positionId;
    private final int adCount;
    private final RecyclerAdListener listener;

    public RecyclerAdLoader(Activity activity, String positionId, int adCount, RecyclerAdListener listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.adCount = adCount;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlatformError error = MeishuStandIn.fillError(positionId);
        if (error != null) {
            MeishuStandIn.post(() -> listener.onAdPlatformError(error), listener::onAdError);
            return;
        }
        List<RecyclerAdData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, adCount); i++) {
            ads.add(new RecyclerAdData(positionId, listener));
        }
        MeishuStandIn.post(() -> listener.onAdLoaded(ads), () -> listener.onAdReady(ads));
    }

    public String eCPM() {
        return MeishuStandIn.eCPM(positionId);
    }

    public void destroy() {
    }
}
