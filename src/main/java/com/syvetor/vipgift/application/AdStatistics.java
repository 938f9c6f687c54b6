/*
 * Forwards selected third-party statistics events to a server. execUpload checks the event id
 * against a fixed list, logs the payload and posts the JSON object through the shared
 * RequestClient. A non-empty field read from the response is saved through StatisticsStore, and
 * request errors are logged rather than rethrown.
 */
package com.syvetor.vipgift.application;

import unnamed.AppLogger;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.RequestClient;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Only event ids found in this list are posted; for any other id execUpload returns without
     * doing anything.
     */
    private static final List<String> EVENTS = Arrays.asList(new String[]{});

    @Override
    public void execUpload(Context context, String eventId, JSONObject object) {
        if (EVENTS.contains(eventId)) {
            try {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId + StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
                RequestClient.getInstance().postRequestWithId(object,
                        response -> {
                            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                            // optString returns an empty string when the key is absent, so the
                            // isEmpty check below skips saving both then and when the value is
                            // blank.
                            String responseValue = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (!TextUtils.isEmpty(responseValue)) {
                                StatisticsStore.saveData(responseValue);
                            }
                        },
                        error -> AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error.toString()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
