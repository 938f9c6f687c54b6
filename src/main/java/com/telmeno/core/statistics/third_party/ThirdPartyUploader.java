/*
 * Singleton that forwards ad events to the IThirdPartyStatistics the app last registered. Events
 * are dropped while none is set.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 把广告事件交给应用登记的第三方统计
 */
public class ThirdPartyUploader {

    private static final ThirdPartyUploader INSTANCE = new ThirdPartyUploader();

    /**
     * volatile, so a registration on one thread is seen by uploads on another.
     */
    private volatile IThirdPartyStatistics statistics;

    public static ThirdPartyUploader getInstance() {
        return INSTANCE;
    }

    public void setThirdPartyStatistics(IThirdPartyStatistics statistics) {
        this.statistics = statistics;
    }

    public void execUpload(Context context, String eventId, JSONObject params) {
        // Read once into a local, so a concurrent set to null between the check and the call
        // cannot cause a null dereference.
        IThirdPartyStatistics target = statistics;
        if (target != null) {
            target.execUpload(context, eventId, params);
        }
    }
}
