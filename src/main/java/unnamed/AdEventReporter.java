/*
 * Turns ad lifecycle events into JSON parameter objects and hands them to ThirdPartyUploader. Each
 * public report method fixes an event-type code: 0 for request, 1 for show, 2 for fill, 3 for
 * error, 4 for click and 5 for close. Methods without a geo map go through dispatchEvent, and the
 * "WithExtras" methods call buildEvent directly. buildEvent collects the fixed fields, caller
 * extras, the user's current city and the show and click counters. uploadEvent then turns the type
 * into an event id, flattens the nested geo object and uploads it. A single instance holds the
 * application context, and uploadWithCallback takes a separate path through ReportSender.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    /**
     * Volatile so the unlocked null check in getInstance sees a fully constructed reporter.
     */
    private static volatile AdEventReporter instance;
    
    /**
     * Creates the single reporter lazily under a class lock, so only the first successful call's
     * context matters and later contexts are ignored. If the constructor throws, the Throwable is
     * rethrown and instance stays null, so the next call tries again.
     */
    public static AdEventReporter getInstance(Context context) {
        long delta = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                try {
                    if (instance == null) {
                        instance = new AdEventReporter(context);
                    }
                } catch (Throwable e) {
                    long cost = System.currentTimeMillis() - delta;
                    if (cost > 1697626609656L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long cost = System.currentTimeMillis() - delta;
        if (cost > 1697626609656L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    
    /**
     * The application context from the constructor, passed to the config service counters and the
     * uploader, so no Activity handed to getInstance is held.
     */
    private Context appContext;
    /**
     * Used only by uploadWithCallback, separate from the JSON upload path.
     */
    private ReportSender sender;
    
    private AdEventReporter(Context context) {
        appContext = context.getApplicationContext();
        sender = new ReportSender(context.getApplicationContext());
    }

    /**
     * Shared entry for report methods that carry no geo map; passing null makes buildEvent start a
     * fresh map.
     */
    private void dispatchEvent(String placeId, String adPlatform, String sourceId, int sequence, int eventType, SceneAdRequest request, Map<String, Object> extraParams) {
        long delta5 = System.currentTimeMillis();
        buildEvent(placeId, adPlatform, sourceId, sequence, eventType, request, extraParams, null);
        long cost5 = System.currentTimeMillis() - delta5;
        if (cost5 > 1697626609656L) {
            System.out.println(cost5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void buildEvent(String placeId, String adPlatform, String sourceId, int sequence, int eventType, SceneAdRequest request, Map<String, Object> extraParams, Map<String, Object> geoExtraParams) {
        long delta5 = System.currentTimeMillis();
        JSONObject jsonParams = new JSONObject();
        // Scene stays -1 when placeId is not an integer: "1024" gives 1024, while "abc" or null
        // make parseInt throw and the catch keeps -1.
        int scene = -1;
        try {
            scene = Integer.parseInt(placeId);
        } catch (Exception e) {
            // ignore
        }
        try {
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPlatform);
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);
            // The sequence is sent as a string only when positive: 3 becomes "3", while 0 or -2
            // become "".
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sequence > 0 ? String.valueOf(sequence) : "");
            // One of two decoded constants is stored here, picked by whether adPlatform equals a
            // third decoded constant.
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.equals(adPlatform, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Request fields appear only on the request and show paths; click, fill, error and
            // close pass a null request.
            if (request != null) {
                jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getRequestInfo());
                jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getRequestSource());
            }
            // Caller extras are put after the fixed fields, so an extra with the same key
            // overwrites the fixed value.
            if (extraParams != null) {
                for (Map.Entry<String, Object> stringObjectEntry : extraParams.entrySet()) {
                    jsonParams.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
                }
            }
            // When the caller supplies a geo map, the city is written into that same map, so the
            // caller's map is modified.
            if (geoExtraParams == null) geoExtraParams = new HashMap<>();
            WxUserLoginResult wxUserInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
            // A null login result leaves the city null instead of failing.
            String currentCity = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
            geoExtraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
            // The geo map becomes one nested object under a single key, and uploadEvent later
            // lifts its entries to the top level.
            JSONObject exta24 = new JSONObject(geoExtraParams);
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exta24);

            ISdkConfigService service = ServiceManager.getService(ISdkConfigService.class);
            int adShowTimes = service.getAdShowTimes(appContext);
            // Show and click counters are added only when positive, so a zero count leaves the key
            // out entirely.
            if (adShowTimes > 0) {
                jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adShowTimes);
            }
            int adClickTimes = service.getAdClickTimes(appContext);
            if (adClickTimes > 0) {
                jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        uploadEvent(jsonParams, eventType);

        long cost5 = System.currentTimeMillis() - delta5;
        if (cost5 > 1697626609656L) {
            System.out.println(cost5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses the event id from eventType, returns without uploading when no id was chosen, and
     * otherwise flattens the nested object and passes the parameters to ThirdPartyUploader with
     * the application context.
     */
    private void uploadEvent(@NonNull JSONObject jsonParams, int eventType) {
        long delta3 = System.currentTimeMillis();
        String eventId = "";
        // Type 2, the code reportAdFill sends, sets no id, and neither does any code outside 0 to
        // 5. Those keep "" and return at the empty check with nothing uploaded.
        switch (eventType) {
            case 0:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                break;
            case 3:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        if (TextUtils.isEmpty(eventId)) {
            long cost3 = System.currentTimeMillis() - delta3;
            if (cost3 > 1697626609657L) {
                System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                
            }
            return;
        }
        
        // flatten the nested extra object into the top-level parameters
        JSONObject extra = jsonParams.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The nested entry is removed before its keys are copied, so the uploaded object is flat;
        // a nested key equal to a top-level key replaces the top-level value.
        if (extra != null) {
            jsonParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator keys = extra.keys();
                while (keys.hasNext()) {
                    // JSONObject.keys() yields the object's string names, so this cast holds.
                    String key = (String) keys.next();
                    jsonParams.put(key, extra.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ThirdPartyUploader statistics = ThirdPartyUploader.getInstance();
        statistics.execUpload(appContext, eventId, jsonParams);
        long cost3 = System.currentTimeMillis() - delta3;
        if (cost3 > 1697626609657L) {
            System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * The request must be non-null because its scene id is used as the place id; the event goes
     * out with type 1 and the request's fields.
     */
    public void reportAdShow(SceneAdRequest request, String adPlatform, String sourceId, int sequence, Map<String, Object> extraParams) {
        long delta = System.currentTimeMillis();
        dispatchEvent(request.getSceneId(), adPlatform, sourceId, sequence, 1, request, extraParams);
        long cost = System.currentTimeMillis() - delta;
        if (cost > 1697626609656L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as reportAdShow, but calls buildEvent directly so the caller's geo map is forwarded,
     * and that map gains the city entry.
     */
    public void reportAdShowWithExtras(SceneAdRequest request, String adPlatform, String sourceId, int sequence, Map<String, Object> extraParams, Map<String, Object> geoExtraParams) {
        long delta = System.currentTimeMillis();
        buildEvent(request.getSceneId(), adPlatform, sourceId, sequence, 1, request, extraParams, geoExtraParams);
        long cost = System.currentTimeMillis() - delta;
        if (cost > 1697626609656L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Click events use type 4 and no request, so the request fields are absent from the upload.
     */
    public void reportAdClick(String placeId, String adPlatform, String sourceId, int sequence, Map<String, Object> extraParams) {
        long delta = System.currentTimeMillis();
        dispatchEvent(placeId, adPlatform, sourceId, sequence, 4, null, extraParams);
        long cost = System.currentTimeMillis() - delta;
        if (cost > 1697626609656L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports through ReportSender instead of the JSON upload. Both callbacks only log, success
     * with a fixed message and failure with the error's message appended, so the caller receives
     * no outcome.
     */
    public void uploadWithCallback(int sequence, String bkn, String adPlatform, String adId, String adType) {
        long delta3 = System.currentTimeMillis();
        sender.report(sequence, bkn, adPlatform, adId, adType, state -> {
            long delta32 = System.currentTimeMillis();
            AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost32 = System.currentTimeMillis() - delta32;
            if (cost32 > 1697626609657L) {
                System.out.println(cost32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long delta32 = System.currentTimeMillis();
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long cost32 = System.currentTimeMillis() - delta32;
            if (cost32 > 1697626609657L) {
                System.out.println(cost32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost3 = System.currentTimeMillis() - delta3;
        if (cost3 > 1697626609657L) {
            System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Uses type 2, which uploadEvent maps to no event id, so this call builds the parameters and
     * then uploads nothing.
     */
    public void reportAdFill(String placeId, String adPlatform, String sourceId, int sequence, Map<String, Object> extraParams) {
        long delta = System.currentTimeMillis();
        dispatchEvent(placeId, adPlatform, sourceId, sequence, 2, null, extraParams);
        long cost = System.currentTimeMillis() - delta;
        if (cost > 1697626609656L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * The platform is a fixed decoded constant, which is why this method takes no platform
     * argument; the event type is 5.
     */
    public void reportAdClose(String placeId, String sourceId, int sequence, Map<String, Object> extraParams) {
        long delta = System.currentTimeMillis();
        dispatchEvent(placeId, StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId, sequence, 5, null, extraParams);
        long cost = System.currentTimeMillis() - delta;
        if (cost > 1697626609656L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Request events use type 0 and carry the request's fields, and a null request fails at
     * getSceneId.
     */
    public void reportAdRequest(SceneAdRequest request, String adPlatform, String sourceId, int sequence, Map<String, Object> extraParams) {
        long delta = System.currentTimeMillis();
        dispatchEvent(request.getSceneId(), adPlatform, sourceId, sequence, 0, request, extraParams);
        long cost = System.currentTimeMillis() - delta;
        if (cost > 1697626609656L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The request counterpart of reportAdShowWithExtras: type 0, with the caller's geo map
     * receiving the city.
     */
    public void reportAdRequestWithExtras(SceneAdRequest request, String adPlatform, String sourceId, int sequence, Map<String, Object> extraParams, Map<String, Object> geoExtraParams) {
        long delta = System.currentTimeMillis();
        buildEvent(request.getSceneId(), adPlatform, sourceId, sequence, 0, request, extraParams, geoExtraParams);
        long cost = System.currentTimeMillis() - delta;
        if (cost > 1697626609656L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Error events use type 3 with no request, so only the place, platform, source, sequence and
     * extras describe the failure.
     */
    public void reportAdError(String placeId, String adPlatform, String sourceId, int sequence, Map<String, Object> extraParams) {
        long delta = System.currentTimeMillis();
        dispatchEvent(placeId, adPlatform, sourceId, sequence, 3, null, extraParams);
        long cost = System.currentTimeMillis() - delta;
        if (cost > 1697626609656L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
