/*
 * Assembles a statistics event as JSON: a factory sets the event id, type, info, extension and
 * user info, while the private constructor records the creation time in epoch milliseconds as a
 * string and builds debug info at once. fromAd derives the info and extension objects from an
 * AdConfig, and toJson wraps every field under fixed keys, adding app info at the time it is
 * called. JSON errors are swallowed throughout, so a partly filled object is returned instead of
 * an exception.
 */
package unnamed;

import com.bytedance.applog.AppLog;

import java.util.Map;

import org.json.JSONObject;

public final class StatsEvent {
    private String eventId;
    private String eventType;
    private JSONObject eventInfo;
    private JSONObject eventExt;
    private JSONObject userInfo;
    private JSONObject debugInfo;


    /**
     * Set when the object is created, not when toJson runs, so serializing later keeps the
     * creation time.
     */
    private String eventTime = System.currentTimeMillis() + "";

    private StatsEvent() {
        debugInfo = buildDebugInfo();
    }

    public static StatsEvent fromAd(AdConfig e3) {
        // The slot id becomes the event id and user info stays null, so toJson drops the user_info
        // key, since JSONObject.put with a null value removes the mapping.
        return create(e3.getSlotId(), "", buildAdInfo(e3), buildExtras(e3), null);
    }

    public static StatsEvent create(String eventId, String eventType, JSONObject eventInfo, JSONObject eventExt, JSONObject userInfo) {
        StatsEvent statsEvent = new StatsEvent();
        statsEvent.eventId = eventId;
        statsEvent.eventType = eventType;
        statsEvent.eventInfo = eventInfo;
        statsEvent.eventExt = eventExt;
        statsEvent.userInfo = userInfo;

        return statsEvent;
    }


    private JSONObject buildDebugInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // is_debug is 1 when DebugFlags.isEnabled() returns true, otherwise 0.
            jsonObject.put("is_debug", DebugFlags.isEnabled() ? 1 : 0);
            jsonObject.put("", StatsConfig.debugExtra);
            jsonObject.put("", AppLog.getDid());
        } catch (Throwable ignored) {

        }
        return jsonObject;
    }

    private static JSONObject buildAdInfo(AdConfig e3) {
        JSONObject object = new JSONObject();
        try {
            object.put("statisticssdk_ad_id", e3.getAdUnitId());
            object.put("ad_placement_id", e3.getScene());
            // Null getter results are swapped for empty strings because JSONObject.put with null
            // removes the key; this keeps ad_operate and the other guarded keys present.
            object.put("ad_operate", e3.getOperate() == null ? "" : e3.getOperate());
            object.put("ad_type", e3.getSource());
            object.put("ad_resource_type", e3.getPageName());
            object.put("", e3.getAdn() == null ? "" : e3.getAdn());
            // if_price has three outcomes: a null flag gives an empty string, true gives 1 and
            // false gives 0.
            object.put("if_price", e3.getFlag() == null ? "" : e3.getFlag() ? 1 : 0);
            object.put("ad_price", e3.getPlacement());
            object.put("ad_union_type", e3.getUnionType() == null ? "" : e3.getUnionType());
            object.put("ad_third_sdk_version", e3.getEventName());
            object.put("statisticssdk_first_channel", e3.getChannel() == null ? "" : e3.getChannel());
            object.put("statisticssdk_second_channel", e3.getSubChannel());
        } catch (Exception ignored) {
        }

        DebugLog.logWithArg("UROIStatsSdk", "", object);
        return object;
    }

    private static JSONObject buildExtras(AdConfig e3) {
        Map<String, Object> extra = e3.getExtras();
        Map<String, Object> commonMap = CommonParams.getParams();

        JSONObject json = new JSONObject();
        try {

            if (extra != null && extra.size() > 0) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable ignored) {
        }
        // A separate try block, so a failure while copying extras does not stop the common params
        // from being copied; they go in second and overwrite an extra with the same key.
        try {
            if (commonMap != null && commonMap.size() > 0) {
                for (Map.Entry<String, Object> entry : commonMap.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable ignored) {

        }
        return json;
    }

    /**
     * A new object is built on each call; app_info is fetched now, while event_time remains the
     * creation time.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("event_id_cp", eventId);
            object.put("event_type", eventType);
            object.put("event_info", eventInfo);
            object.put("event_ext", eventExt);
            object.put("user_info", userInfo);
            object.put("event_time", eventTime);
            object.put("debug_info", debugInfo);
            object.put("app_info", AppInfoProvider.getAppInfo());
        } catch (Throwable e) {
        }
        return object;
    }
}
