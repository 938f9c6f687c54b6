/*
 * Turns ad lifecycle data from StatisticsAdBean and StatisticsExtraBean objects into JSON events
 * and hands them to StatisticsUploader through one lazily created AdStatistics instance. Each
 * static report method fills a fresh JSONObject, mostly through the shared writers putAdBeanFields
 * (which starts with putAdPosInfo), putBidFields, putLimitFields and putEventDataFields, and then
 * calls sendEventWithUpload or sendEventLocal. Both send paths run buildEventParams, which copies
 * the device and app map built once at construction, adds network, city and a timestamp, and
 * merges in the event fields. The static codeMessages table serves only reportAdRequestUpload,
 * where it decides whether some request results are uploaded or only logged.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsUploader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.statistics.bean.JsonReportBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsExtraBean;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static report methods keep no mutable state of their own; the only per-instance data is
 * commonParams, so every send depends on the single instance from getInstance.
 * AdCoreFlags.getApplication() has to return the application by the first getInstance call,
 * because buildCommonParams reads display metrics from it outside any try block.
 */
public class AdStatistics {
    /**
     * Log tag for the formatted JSON dumps that buildEventParams and reportAdRequestUpload write
     * in debug builds; it is public and not final, so other code can reassign it.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled once by the static initializer and only read afterwards, by matchesCodeMessage. A
     * code that is absent from the map never matches, so reportAdRequestUpload keeps such results
     * out of the upload for the strategy types it checks.
     */
    private static  final Map<Integer, String> codeMessages;
    /**
     * Unmodifiable device and app fields computed once in the constructor; buildEventParams copies
     * them into each new event object, so per-event puts never alter this map.
     */
    private final Map<String, Object> commonParams;

    static {
        // The HashMap is complete before any report method can run, because static initialization
        // finishes before the class is used. Most entries hold decoded text; code 200 holds a
        // literal empty string, which matchesCodeMessage treats as accepting any message.
        codeMessages = new HashMap<>();
        codeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(200, "");
    }

    /**
     * Runs only through InstanceHolder, so buildCommonParams executes once for the loaded class;
     * the device fields it gathers stay fixed for the life of the instance, and later changes such
     * as a new android id or screen size are not picked up.
     */
    private AdStatistics() {
        this.commonParams = this.buildCommonParams();
    }

    /**
     * Builds the final payload for one event: a new JSONObject seeded from commonParams, then
     * network type, city and timestamp, then the caller's fields merged in by
     * StatisticsDataAUtils.mergeJson, then three fields written last. A JSONException from any put
     * reaches the two send methods, which drop the event.
     */
    private JSONObject buildEventParams(String eventName, JSONObject params) throws JSONException {
        long t0 = System.currentTimeMillis();
        JSONObject builder = new JSONObject(this.commonParams);
        // The network type name is read fresh for every event from the application context, unlike
        // the values cached in commonParams, and the same string is reused for each network key so
        // they agree within one event.
        String network = NetworkTypeHelper.getNetworkTypeName(AdCoreFlags.getApplication());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
        IUserService userService = ServiceManager.getService(IUserService.class);
        // Either the user service or its Wx login result may be absent; the chain then yields a
        // null city, and org.json's put with a null value removes the key instead of storing null,
        // so the event simply has no city.
        WxUserLoginResult userInfo = userService != null ? userService.getWxUserInfo() : null;
        String city = userInfo != null ? userInfo.getCurrentCity() : null;
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // Timestamp.toString renders the current time in the JVM default time zone in the form
        // yyyy-mm-dd hh:mm:ss.fffffffff.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        // The merge runs after the common, network, city and time fields are in place and before
        // the next three puts, so those three keys end up with the values set here even if the
        // caller's params used the same names.
        StatisticsDataAUtils.mergeJson(params, builder);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // In debug builds the event is printed as a single-key object: for names starting with a
        // decoded prefix only the caller's params are shown, otherwise the whole merged payload,
        // pretty printed by JsonUtils.formatJson.
        if (AdCoreFlags.isDebug()) {
            JSONObject logParam = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                logParam.put(eventName, params);
            } else {
                logParam.put(eventName, builder);
            }
            AppLogger.debug(logTag, JsonUtils.formatJson(logParam.toString()));
        }
        // The elapsed time since t0 is printed only when it exceeds the fixed threshold; most
        // methods below end the same way, including their early returns.
        long costTime = System.currentTimeMillis() - t0;
        if (costTime > 1697626609935L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Writes the fields shared by nearly every ad event: putAdPosInfo first, then source,
     * placement, mediation, strategy, module, ecpm, style, priority, session and prediction data.
     * Fields without a value are left out rather than written empty: strings when
     * TextUtils.isEmpty, objects when null, and the best-waiting mark when it is -1. A
     * JSONException is printed and swallowed here, so the caller continues with whatever keys were
     * written before the failure.
     */
    private static void putAdBeanFields(StatisticsAdBean statisticsAdBean, JSONObject adParams) {
        long t0 = System.currentTimeMillis();
        putAdPosInfo(statisticsAdBean, adParams);
        try {
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediation());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediationId());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            long mark = statisticsAdBean.getStratifyBestWaiting();
            // -1 marks an unset waiting value, so a bean with mark 0 still reports 0 while a bean
            // with -1 reports nothing for this key.
            if (mark != -1) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mark);
            }
            String aderIds = statisticsAdBean.getAderIds();
            if (!TextUtils.isEmpty(aderIds)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aderIds);
            }
            String adFromId = statisticsAdBean.getAdFromId();
            if (!TextUtils.isEmpty(adFromId)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adFromId);
            }
            String adAppName = statisticsAdBean.getAdAppName();
            if (!TextUtils.isEmpty(adAppName)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adAppName);
            }
            String adAppPackageName = statisticsAdBean.getAdAppPackageName();
            if (!TextUtils.isEmpty(adAppPackageName)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adAppPackageName);
            }
            String adAppDeveloperName = statisticsAdBean.getAdAppDeveloperName();
            if (!TextUtils.isEmpty(adAppDeveloperName)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adAppDeveloperName);
            }
            String adReflectionAbnormalClassName = statisticsAdBean.getAdReflectionAbnormalClassName();
            if (!TextUtils.isEmpty(adReflectionAbnormalClassName)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adReflectionAbnormalClassName);
            }
            String advertiser = statisticsAdBean.getAdvertiser();
            if (!TextUtils.isEmpty(advertiser)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertiser);
            }
            String adTitle = statisticsAdBean.getAdTitle();
            if (!TextUtils.isEmpty(adTitle)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adTitle);
            }
            String adDesc = statisticsAdBean.getAdDesc();
            if (!TextUtils.isEmpty(adDesc)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adDesc);
            }
            // The promotion ecpm is a reference value that may be null and is tested first; the
            // neighbouring ecpm values are put without a check.
            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPromotionPrdEcpm());
            }
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdType());
            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdStyle());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdMode());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isSingleAdOpenShare());
            String sourceSessionId = statisticsAdBean.getSourceSessionId();
            if (!TextUtils.isEmpty(sourceSessionId)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceSessionId);
            }
            // The SDK version code is written only together with a non-empty version name, so the
            // two keys appear as a pair or not at all.
            String adSdkVersionName = statisticsAdBean.getAdSdkVersionName();
            if (!TextUtils.isEmpty(adSdkVersionName)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionCode());
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSdkVersionName);
            }
            // The fill type is reported only when a fill position is present; a bean with an empty
            // fill position leaves both keys out.
            String fillAdpos = statisticsAdBean.getFillAdpos();
            if (!TextUtils.isEmpty(fillAdpos)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillType());
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillAdpos);
            }
            // The open-share flag is written on every path, while the intended ecpm from
            // AdConfigCenter is added only when the feature is enabled and the configured value is
            // not null; the Double is unboxed only after that null check.
            boolean isOpenBoye = AdConfigCenter.isIntendEcpmEnabled();
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isOpenShare());
            if (isOpenBoye) {
                Double intendEcpmVal = AdConfigCenter.getIntendEcpm();
                if (intendEcpmVal != null) {
                    adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), intendEcpmVal.doubleValue());
                }
            }
            // The predict flag always appears; the predicted ecpm and the prediction id appear
            // only when non-empty, the same conditions reportAdPlacementStatus applies to them.
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            String predictEcpm = statisticsAdBean.getPredictEcpm();
            if (!TextUtils.isEmpty(predictEcpm)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), predictEcpm);
            }
            String predictId = statisticsAdBean.getPredictId();
            if (!TextUtils.isEmpty(predictId)) {
                adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the limits from a position config onto a statistics bean before reporting. The limit
     * type becomes 7 when a limit strategy string is set and 0 otherwise, so the type follows only
     * the strategy, not the ad id or platform lists. The lists are copied only when non-empty; an
     * empty or null list in the config leaves whatever list the bean already held. adPosition must
     * not be null, as its getters are called without a check.
     */
    public static void applyPositionLimits(StatisticsAdBean statisticsAdBean, PositionConfigBean adPosition) {
        long t0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adPosition.getLimitStg())) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition.getLimitStg());
            statisticsAdBean.setLimitStg(adPosition.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
            statisticsAdBean.setLimitType(0);
        }
        if (adPosition.getLimitAdId() != null && adPosition.getLimitAdId().size() > 0) {
            // Serializing the list with fastjson happens only in debug builds, so release builds
            // skip that work before handing the list to the bean.
            if (AdCoreFlags.isDebug()) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(adPosition.getLimitAdId()));
            }
            statisticsAdBean.setLimitAdId(adPosition.getLimitAdId());
        }
        if (adPosition.getLimitPlatform() != null && adPosition.getLimitPlatform().size() > 0) {
            if (AdCoreFlags.isDebug()) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(adPosition.getLimitPlatform()));
            }
            statisticsAdBean.setLimitPlatform(adPosition.getLimitPlatform());
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the limit strategy, limit ad ids and limit platforms from a bean, each only when
     * present and non-empty, the same checks applyPositionLimits uses. The limit type is not
     * written here, so callers that need it add it themselves, as reportAdPlacementStatus does. A
     * JSONException propagates to the caller.
     */
    private static void putLimitFields(JSONObject adParams, StatisticsAdBean adBean) throws JSONException {
        long t0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adBean.getLimitStg())) {
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitStg());
        }
        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
        }
        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes bidding fields. Bid price, bid level and the auto strategy type are always written;
     * the wtf level goes with the wtf range only when that range is non-empty; the configured wtf
     * count is written only when containConfigWtfCount is true, which reportAdPlacementStatus
     * passes and reportAdRequestUpload does not.
     */
    private static void putBidFields(JSONObject adParams, StatisticsAdBean adBean, boolean containConfigWtfCount) throws JSONException {
        long t0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adBean.getBidRange())) {
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidRange());
        }
        adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidPrice());
        adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidLevel());
        if (!TextUtils.isEmpty(adBean.getWtfRange())) {
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWtfRange());
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(adBean.getBidSourceId())) {
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidSourceId());
        }
        if (!TextUtils.isEmpty(adBean.getAutoStrategyVersion())) {
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoStrategyVersion());
        }
        if (containConfigWtfCount) {
            adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoConfigWtfCount());
        }
        adParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoStrategyType());
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Merges the bean's own event data object into params when it exists. Callers run this after
     * their other puts, so StatisticsDataAUtils.mergeJson sees the completed payload; a null event
     * data object leaves params unchanged.
     */
    private static void putEventDataFields(JSONObject params, StatisticsAdBean bean) {
        long t0 = System.currentTimeMillis();
        JSONObject eventDataJO = bean.getEventDataJsonObject();
        if (eventDataJO != null) {
            StatisticsDataAUtils.mergeJson(eventDataJO, params);
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the current ad configuration: position id, session id, the AdConfigCenter config
     * value and the SDK parameter value. A failing put is printed, and the event is still merged
     * and sent through the upload path with the keys written so far.
     */
    public static void reportAdConfig(StatisticsAdBean adBean) {
        long t0 = System.currentTimeMillis();
        JSONObject extraParams = new JSONObject();
        try {
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            // The config value and SDK parameter value are the same two values that putAdPosInfo
            // adds to every ad event built with putAdBeanFields.
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigCenter.getInstance().getConfigValue());
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreFlags.getParams().getSdkParamValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventDataFields(extraParams, adBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParams);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a code and message pair through dispatchEvent. The send sits inside the try block, so
     * if either put throws, the JSONException is swallowed silently and no event is sent at all,
     * unlike most reporters here, which send a partial payload.
     */
    public static void reportCodeAndMessage(int errCode, String errMsg) {
        long t0 = System.currentTimeMillis();
        JSONObject errJo = new JSONObject();
        try {
            errJo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errCode);
            errJo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errMsg);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), errJo);
        } catch (JSONException e) {
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the device id from RequestHelper using the application from AdCoreFlags; the value is
     * fetched on each call and not cached in this class.
     */
    public static String getDeviceId() {
        long t0 = System.currentTimeMillis();
        String deviceId = RequestHelper.getDeviceId(AdCoreFlags.getApplication());
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * Gathers the fields added to every event: OS version, device value, brand, model, app
     * version, screen size, android id, the common parameter value and fixed constants. Several
     * values are stored twice under two different keys. Each lookup that can fail has its own
     * fallback: a null OS version and an empty model get decoded defaults, a failed package lookup
     * leaves the version keys out, and a failed window lookup falls back to the raw sizes.
     */
    private Map<String, Object> buildCommonParams() {
        long t0 = System.currentTimeMillis();
        HashMap<String, Object> outerMap = new HashMap<>();
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String osv = Build.VERSION.RELEASE;
        // A null release string is replaced by a decoded default, so both OS version keys carry a
        // value on every device.
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osv == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : osv);
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osv == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : osv);
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceValue());
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceValue());
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        String model = Build.MODEL;
        // An empty or null model is replaced by defaults; otherwise surrounding spaces are
        // trimmed, so a model of "  ABC-1 " is stored as "ABC-1" under both keys.
        if (TextUtils.isEmpty(model)) {
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            String trimmedModel = model.trim();
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trimmedModel);
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trimmedModel);
        }
        try {
            // Package info is looked up for the app's own package with no extra flags;
            // NameNotFoundException or any other failure is ignored, which leaves the three
            // version keys out of every event.
            PackageManager packageManager = AdCoreFlags.getApplication().getPackageManager();
            PackageInfo pi = packageManager.getPackageInfo(AdCoreFlags.getApplication().getPackageName(), 0);
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionCode);
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
        } catch (Exception e) {
        }
        // Display metrics give the starting size; on API 17 and later getRealSize replaces it with
        // the full display size without window decor subtracted, and only then are width and
        // height passed on with the rotation.
        DisplayMetrics dm = AdCoreFlags.getApplication().getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        try {
            // Any exception in this block, such as a null WindowManager or a failed display call,
            // switches to the catch branch, which writes the width and height as they stood at
            // that moment, without the rotation step.
            WindowManager wm = (WindowManager) AdCoreFlags.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display disp = wm.getDefaultDisplay();
            int rotation = disp.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                disp.getRealSize(point);
                w = point.x;
                h = point.y;
            }
            // Width and height go to StatisticsDataAUtils together with the rotation, and the
            // helpers decide which value is reported as width and which as height; each result is
            // written under two keys.
            outerMap.put(StringDecoder.decode(new byte[]{-53, 12, -116, 13, -118, 26, -127, 32, -104, 22, -117, 11, -121}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(rotation, w, h));
            outerMap.put(StringDecoder.decode(new byte[]{62, -93, 121, -94, 127, -75, 116, -113, 114, -75, 115, -73, 114, -92}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(rotation, w, h));
            outerMap.put(StringDecoder.decode(new byte[]{-55, 13, -18, 19, -46, 18, -44, 5, -33, 63, -58, 9, -43, 20, -39}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(rotation, w, h));
            outerMap.put(StringDecoder.decode(new byte[]{-112, 32, -73, 62, -117, 63, -115, 40, -122, 18, -128, 40, -127, 42, -128, 57}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(rotation, w, h));
        } catch (Exception e2) {
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), w);
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), h);
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), w);
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), h);
        }
        // The android id keys are added only when DeviceInfo returns a non-empty value, so events
        // from devices without one carry neither key.
        String androidId = DeviceInfo.getAndroidId(AdCoreFlags.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        // The common parameter value from AdCoreFlags is read once here, so later changes to it
        // are not reflected in events sent by this instance.
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreFlags.getCommonParamValue());
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23502);
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        outerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wrapping the map keeps callers of buildCommonParams from changing it; buildEventParams
        // copies it into a new JSONObject instead of writing into it.
        Map<String, Object> result = Collections.unmodifiableMap(outerMap);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reports an ad callback with a validity flag, the callback action and the source, placement
     * and ecpm of the ad. A null bean returns without sending anything. A failing put is printed,
     * and the partial payload is still merged with event data and uploaded.
     */
    public static void reportAdCallback(StatisticsAdBean adBean, boolean isValid, int callbackAction) {
        long t0 = System.currentTimeMillis();
        if (adBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // The validity flag is sent as one of two decoded texts rather than a boolean, and the
            // action as its decimal string, so action 3 becomes the text "3".
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isValid ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(callbackAction));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            // The session key takes the first non-empty of the request session id and the session
            // id, with an empty string when both are empty: a bean with an empty request session
            // id and session id S reports S.
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            } else {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventDataFields(params, adBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for events that need no ad bean; it passes the name and params unchanged to
     * sendEventLocal on the shared instance.
     */
    public static void dispatchEvent(String eventName, JSONObject params) {
        long t0 = System.currentTimeMillis();
        getInstance().sendEventLocal(eventName, params);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends four caller strings under fixed keys through sendEventLocal; a null argument makes
     * org.json drop that key instead of storing null.
     */
    public static void reportFourParams(String param1, String param2, String param3, String param4) {
        long t0 = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param3);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEventLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the shared position and strategy fields from putBeanBaseFields plus the result code
     * and message; if a put throws, the partial object is still sent.
     */
    public static void reportStatisticsBean(StatisticsExtraBean statisticsBean) {
        long t0 = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try {
            putBeanBaseFields(statisticsBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getResultCode());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getResultMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEventLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends only the ad position id, session id and position id of the extra bean, a smaller set
     * than putBeanBaseFields writes.
     */
    public static void reportBasicInfo(StatisticsExtraBean statisticsBean) {
        long t0 = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdPosId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getSessionId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getPositionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEventLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports playback details for an extra bean on top of the base fields. Play duration is
     * written only when positive, and the retry count is replaced by -1 when it is zero or
     * negative, so 0 retries report -1 and 3 report 3. The debug lines that follow log the raw
     * duration, progress, video length, fail count and retry count, not the adjusted values.
     */
    public static void reportStatisticsDetail(StatisticsExtraBean statisticsBean) {
        long t0 = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try {
            putBeanBaseFields(statisticsBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getPlayType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getPlacementId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getSourceId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdEcpm());
            long playDuration = statisticsBean.getPlayDuration();
            if (playDuration > 0L) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), playDuration);
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getPlayProgress());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getVideoDuration());
            int failCount = statisticsBean.getFailCount();
            // a negative count is reported as a text value instead of a number
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), failCount >= 0 ? Integer.valueOf(failCount) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            int retryCount = statisticsBean.getRetryCount();
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), retryCount > 0 ? retryCount : -1);
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + playDuration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsBean.getPlayProgress()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsBean.getVideoDuration()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + failCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEventLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one caller key and value as two fields of a local event; both strings are stored as
     * values in the payload, not used as field names.
     */
    public static void reportStringPair(String key, String value) {
        long t0 = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEventLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an ad request with start time, finish time and duration; a null bean returns without
     * sending. The event data merge and the send sit inside the try, so a failing put after
     * putAdBeanFields skips the send.
     */
    public static void reportAdRequest(StatisticsAdBean statisticsAdBean) {
        long t0 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            putEventDataFields(jo, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an ad shown from the pool. Pool type is always written, pool config and pool ad id
     * only when non-empty, the cache-pool text and pool position id only when present, and the
     * pool cache placement ecpm only when it is not -1, so the unset value never reaches the
     * event.
     */
    public static void reportAdPoolShow(StatisticsAdBean statisticsAdBean, String poolAdId, int poolType, String poolConfig) {
        long t0 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), poolType);
            if (!TextUtils.isEmpty(poolConfig)) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), poolConfig);
            }
            if (!TextUtils.isEmpty(poolAdId)) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), poolAdId);
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionOrder());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTodayImpTimes());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTotalImpTimes());
            putEventDataFields(jo, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a reward ad request with the unit request count and type, times and the reward
     * duration; a null bean returns without sending, and a failing put skips the send.
     */
    public static void reportRewardAdRequest(StatisticsAdBean adBean) {
        long t0 = System.currentTimeMillis();
        if (adBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(adBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            putEventDataFields(jo, adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Click event with request unit data, times, click duration and install flag; unlike
     * reportAdClickBasic it also writes the same-click flag when that value is not null.
     */
    public static void reportAdClickDetail(StatisticsAdBean adBean) {
        long t0 = System.currentTimeMillis();
        if (adBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(adBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            if (adBean.getIsCilckSame() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsCilckSame());
            }
            putEventDataFields(jo, adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Close event; it writes the close duration in place of the click duration, adds the
     * same-click flag when present, and follows the same null and failure rules as the other bean
     * reporters.
     */
    public static void reportAdClose(StatisticsAdBean adBean) {
        long t0 = System.currentTimeMillis();
        if (adBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(adBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdCloseTake());
            if (adBean.getIsCilckSame() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsCilckSame());
            }
            putEventDataFields(jo, adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes position identity and context: ids, names, type, limits, config and SDK values, load
     * mode, optional request ids, user IP and city, and the target worker hash. When the bean has
     * a virtual position id, that id and its name fill the virtual keys; otherwise the real id and
     * name are used, so the virtual keys are present in both cases. A JSONException is printed and
     * swallowed, leaving earlier keys in place.
     */
    private static void putAdPosInfo(StatisticsAdBean statisticsAdBean, JSONObject params) {
        long t0 = System.currentTimeMillis();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosDbId());
            String vAdPosId = statisticsAdBean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            } else {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getvAdPosName());
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionType());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionTypeName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getShowLimit());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getEcpmLimit());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigCenter.getInstance().getConfigValue());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreFlags.getParams().getSdkParamValue());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLoadMode());
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementRequestId());
            }
            // IP and city are added only when both the user service and its Wx login result exist;
            // either value can still be null, and org.json then removes that key.
            IUserService userService = ServiceManager.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
                if (wxUserLoginResult != null) {
                    String ip = wxUserLoginResult.getCurrentIp();
                    String city = wxUserLoginResult.getCurrentCity();
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an impression or a failed impression. Alongside the ad fields it records pool data,
     * timing, impression counts, the two adb checks from DeviceInfo and the special network
     * interface check from NetworkStatus, each called for every impression. The action code
     * decides the event name: 200 selects the first name and any other code the second.
     */
    public static void reportAdImpression(StatisticsAdBean statisticsAdBean, StatisticsExtraBean statisticsBean, int actionCode, String errMsg) {
        long t0 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionCode);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errMsg);
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionOrder());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdImpressionTake());
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            // The impressing duration is written only when positive, so 0 or a negative value
            // leaves the key out.
            long impressingTaken = statisticsAdBean.getAdImpressingTake();
            if (impressingTaken > 0) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressingTaken);
            }
            // statisticsBean is optional; its session id is added only when non-empty and its
            // extra info only when not null.
            if (statisticsBean != null) {
                if (!TextUtils.isEmpty(statisticsBean.getSessionId())) {
                    jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getSessionId());
                }
                if (statisticsBean.getExtraInfo() != null) {
                    jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getExtraInfo());
                }
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTodayImpTimes());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTotalImpTimes());
            if (statisticsAdBean.getIsShowWithView() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsShowWithView());
            }
            if (statisticsAdBean.getIsSameResource() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsSameResource());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabledCompat(AdCoreFlags.getApplication()));
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(AdCoreFlags.getApplication()));
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkStatus.hasSpecialNetworkInterface());
            if (statisticsAdBean.getCachePrice() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePrice());
            }
            putEventDataFields(jo, statisticsAdBean);
            // Both branches upload the same payload and differ only in event name, which also
            // decides whether sendEventWithUpload forwards the event to ThirdPartyUploader.
            if (actionCode == 200) {
                getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
            } else {
                getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Basic click event with the same fields as reportAdClickDetail except the same-click flag.
     */
    public static void reportAdClickBasic(StatisticsAdBean adBean) {
        long t0 = System.currentTimeMillis();
        if (adBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(adBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            putEventDataFields(jo, adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request event that also carries the action code as a number, whereas reportAdRequestFinish
     * stores the code as a string.
     */
    public static void reportAdRequestWithCode(StatisticsAdBean statisticsAdBean, int actionCode) {
        long t0 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionCode);
            putEventDataFields(jo, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fill event carrying only ad fields and event data. No try block is needed, because
     * putAdBeanFields catches its own JSONException and putEventDataFields throws none; the load,
     * view and expose reporters that follow have the same shape and differ only in event name.
     */
    public static void reportAdFillEvent(StatisticsAdBean statisticsAdBean) {
        long t0 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        putAdBeanFields(statisticsAdBean, jo);
        putEventDataFields(jo, statisticsAdBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Load event with the same payload shape and null handling as reportAdFillEvent.
     */
    public static void reportAdLoadEvent(StatisticsAdBean statisticsAdBean) {
        long t0 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        putAdBeanFields(statisticsAdBean, jo);
        putEventDataFields(jo, statisticsAdBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * View event with the same payload shape and null handling as reportAdFillEvent.
     */
    public static void reportAdViewEvent(StatisticsAdBean statisticsAdBean) {
        long t0 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        putAdBeanFields(statisticsAdBean, jo);
        putEventDataFields(jo, statisticsAdBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Expose event with the same payload shape and null handling as reportAdFillEvent.
     */
    public static void reportAdExposeEvent(StatisticsAdBean statisticsAdBean) {
        long t0 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        putAdBeanFields(statisticsAdBean, jo);
        putEventDataFields(jo, statisticsAdBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward finish event; it reports the reward close duration together with request unit data
     * and times.
     */
    public static void reportRewardAdFinish(StatisticsAdBean adBean) {
        long t0 = System.currentTimeMillis();
        if (adBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(adBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardCloseTake());
            putEventDataFields(jo, adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error event with the ErrorInfo code and message plus request times and the reward duration.
     * errInfo must be non-null, since its getters are called without a check.
     */
    public static void reportAdError(StatisticsAdBean adBean, ErrorInfo errInfo) {
        long t0 = System.currentTimeMillis();
        if (adBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(adBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errInfo.getCode());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errInfo.getMessage());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            putEventDataFields(jo, adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward granted event; the show-with-view flag is added only when the bean holds one.
     */
    public static void reportRewardAdReward(StatisticsAdBean adBean) {
        long t0 = System.currentTimeMillis();
        if (adBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(adBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            if (adBean.getIsShowWithView() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }
            putEventDataFields(jo, adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request finish event. It writes the placement id to the debug log before building anything,
     * so that line appears even when a later put fails, then sends times, the request duration and
     * the action code converted with String.valueOf, so 200 is sent as the text "200".
     */
    public static void reportAdRequestFinish(StatisticsAdBean statisticsAdBean, int actionCode) {
        long t0 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsAdBean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(actionCode));
            putEventDataFields(jo, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1697626609935L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a request result is uploaded. A null bean returns. A bean not marked for
     * source request upload is only dumped to the debug log. For the two strategy types checked
     * below, a result goes only to the debug log unless the priority equals the decoded value or
     * matchesCodeMessage accepts the code and message. Everything else is uploaded with bid
     * fields, cache price and bid type.
     */
    public static void reportAdRequestUpload(StatisticsAdBean statisticsAdBean, int actionCode, String errInfo) {
        long t0 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The payload in this branch is built only in debug builds and only for the log; release
        // builds return without building anything.
        if (!statisticsAdBean.isSourceRequestUpload()) {
            if (AdCoreFlags.isDebug()) {
                try {
                    JSONObject jo = new JSONObject();
                    putAdBeanFields(statisticsAdBean, jo);
                    jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionCode);
                    jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errInfo);
                    jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                    jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                    jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                    // The S2S price and material durations are added only when positive; the same
                    // rule is repeated in all three payload builds of this method.
                    if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                    }
                    if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                    }
                    JSONObject logParam = new JSONObject();
                    logParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
                    AppLogger.debug(logTag, JsonUtils.formatJson(logParam.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long cost2 = System.currentTimeMillis() - t0;
            if (cost2 > 1697626609935L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Example: with a matching strategy type and a different priority, code 999 is absent from
        // codeMessages, so matchesCodeMessage returns false and the result is only logged; code
        // 200 has a blank entry, matches, and falls through to the upload below.
        if (statisticsAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || statisticsAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A matching priority logs an info line and then leaves this if, reaching the upload
            // below without consulting codeMessages.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statisticsAdBean.getPriority())) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (!matchesCodeMessage(actionCode, errInfo)) {
                if (AdCoreFlags.isDebug()) {
                    try {
                        JSONObject jo = new JSONObject();
                        putAdBeanFields(statisticsAdBean, jo);
                        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionCode);
                        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errInfo);
                        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                        if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                        }
                        if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                        }
                        JSONObject logParam2 = new JSONObject();
                        logParam2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        logParam2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
                        AppLogger.debug(logTag, JsonUtils.formatJson(logParam2.toString()));
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                long cost3 = System.currentTimeMillis() - t0;
                if (cost3 > 1697626609935L) {
                    System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
        }
        // Reached by beans marked for source request upload whose strategy type is not one of the
        // two checked, or whose priority or code and message passed the checks above. Bid fields
        // are added without the configured wtf count.
        try {
            JSONObject jo2 = new JSONObject();
            putAdBeanFields(statisticsAdBean, jo2);
            jo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionCode);
            jo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errInfo);
            jo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                jo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
            }
            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                jo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
            }
            if (statisticsAdBean.getCachePrice() != null) {
                jo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePrice());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getBidType())) {
                jo2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getBidType());
            }
            putBidFields(jo2, statisticsAdBean, false);
            putEventDataFields(jo2, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo2);
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        long cost4 = System.currentTimeMillis() - t0;
        if (cost4 > 1697626609935L) {
            System.out.println(cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs reportAdRequestUpload on TaskExecutor and returns at once. The bean is captured by
     * reference and read when the task runs, so changes made to it after this call can appear in
     * the uploaded payload.
     */
    public static void reportAdRequestAsync(StatisticsAdBean statisticsAdBean, int actionCode, String errInfo) {
        long t0 = System.currentTimeMillis();
        TaskExecutor.execute(() -> {
            long t2 = System.currentTimeMillis();
            reportAdRequestUpload(statisticsAdBean, actionCode, errInfo);
            long cost = System.currentTimeMillis() - t2;
            if (cost > 1697626609935L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the outcome of one placement within a strategy: position and bid fields, strategy
     * and module data, fill count, request unit data, timing, cache and current placement data,
     * limits, prediction and auto-config data. The bean is used without a null check. When the
     * fill count is 0, both ecpm keys are written as 0 whatever the bean holds, so an unfilled
     * placement with ecpm 12.5 reports 0; otherwise the bean's values are sent.
     */
    public static void reportAdPlacementStatus(StatisticsAdBean statisticsAdBean, long startTime, long endTime, long showTime) {
        long t0 = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try {
            putAdPosInfo(statisticsAdBean, jo);
            putBidFields(jo, statisticsAdBean, true);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            int filled = statisticsAdBean.getFillCount();
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filled);
            if (filled == 0) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStratifyBestWaiting());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), startTime);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), endTime);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTime);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isUseLocalStg());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCacheSourceId());
            // Cache and current placement ecpm use -1 as unset and are omitted then; the cache
            // duration is omitted unless positive.
            double cachePlacementEcpm = statisticsAdBean.getCachePlacementEcpm();
            if (cachePlacementEcpm != -1) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachePlacementEcpm);
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementPriority());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentSourceId());
            double currentEcpm = statisticsAdBean.getCurrentPlacementEcpm();
            if (currentEcpm != -1) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentEcpm);
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementPriority());
            long cacheTaken = statisticsAdBean.getCacheTake();
            if (cacheTaken > 0) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheTaken);
            }
            // The limit type is written here directly, because putLimitFields does not write it;
            // applyPositionLimits sets it to 7 or 0.
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitType());
            if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
            }
            if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
            }
            if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getMSessionId())) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMSessionId());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPreloadType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }
            if (statisticsAdBean.getCachePrice() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePrice());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigWtfFillCount());
            // The auto-config flag is a reference value and is added only when set.
            if (statisticsAdBean.getHasAutoConfig() != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getHasAutoConfig());
            }
            putLimitFields(jo, statisticsAdBean);
            putEventDataFields(jo, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // True when the code is listed and the message is empty in the list, equals it, or is one of its separated parts
    private static boolean matchesCodeMessage(int actionCode, String errInfo) {
        // Only codes present in the map can match. A blank entry accepts any message, including
        // null, so code 200 matches for every errInfo.
        long t0 = System.currentTimeMillis();
        if (codeMessages.containsKey(actionCode)) {
            String value = codeMessages.get(actionCode);
            if (TextUtils.isEmpty(value)) {
                long cost = System.currentTimeMillis() - t0;
                if (cost > 1697626609935L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else if (value != null) {
                // Without the separator, the whole entry must equal errInfo; String.equals with a
                // null errInfo returns false.
                if (!value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean isError = value.equals(errInfo);
                    long cost2 = System.currentTimeMillis() - t0;
                    if (cost2 > 1697626609935L) {
                        System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return isError;
                }
                // String.split treats its argument as a regular expression and drops trailing
                // empty parts; the loop returns true at the first part equal to errInfo and falls
                // through to false after checking every part.
                String[] strArr = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int length = strArr.length;
                int index = 0;
                while (index < length) {
                    if (!strArr[index].equals(errInfo)) {
                        index++;
                    } else {
                        long cost3 = System.currentTimeMillis() - t0;
                        if (cost3 <= 1697626609935L) {
                            return true;
                        }
                        System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                }
            }
        }
        long cost4 = System.currentTimeMillis() - t0;
        if (cost4 > 1697626609935L) {
            System.out.println(cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Serializes a report bean with fastjson, letting a JsonFieldFilter built for the bean's
     * runtime class decide which properties appear, with no extra serializer features; the text is
     * then parsed into an org.json object for sendEventWithUpload. A parse failure is printed and
     * nothing is sent.
     */
    public static void reportBeanJson(JsonReportBean beanObj) {
        long t0 = System.currentTimeMillis();
        String text = JSON.toJSONString(beanObj, new JsonFieldFilter(beanObj.getClass()), new SerializerFeature[0]);
        try {
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(text));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the base fields of an extra bean with the same virtual position rule as putAdPosInfo:
     * a non-empty virtual id and its name fill the virtual keys, otherwise the real id and name
     * do. A JSONException propagates, so reportStatisticsBean and reportStatisticsDetail stop
     * adding fields at the failure but still send.
     */
    private static void putBeanBaseFields(StatisticsExtraBean statisticsBean, JSONObject jo) throws JSONException {
        long t0 = System.currentTimeMillis();
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdPosId());
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getSessionId());
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getPositionId());
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdPosName());
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdPositionType());
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdPositionTypeName());
        String vAdPosId = statisticsBean.getVAdPosId();
        if (TextUtils.isEmpty(vAdPosId)) {
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdPosId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdPosName());
        } else {
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getVAdPosName());
        }
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getLoadMode());
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getStgId());
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getStgName());
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getStgType());
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getCrowdId());
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdModule());
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a strategy configuration result with result code, message, timing and limits. The
     * try ends before putEventDataFields, so a failing put still leads to a send with the keys
     * written up to that point.
     */
    public static void reportAdConfigResult(StatisticsAdBean statisticsAdBean) {
        long t0 = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try {
            putAdPosInfo(statisticsAdBean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultCode());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultMessage());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            putLimitFields(jo, statisticsAdBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventDataFields(jo, statisticsAdBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdNoop(StatisticsAdBean statisticsAdBean) {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the holder-created instance. The first call triggers InstanceHolder's class
     * initialization, which the JVM runs once under a lock, so concurrent first callers get the
     * same object and buildCommonParams runs a single time.
     */
    public static AdStatistics getInstance() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        AdStatistics stats = InstanceHolder.INSTANCE;
        long cost1 = System.currentTimeMillis() - t1;
        if (cost1 > 1697626609934L) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * Completes the payload through buildEventParams and passes it to StatisticsUploader; for two
     * particular event names the same object also goes to ThirdPartyUploader. If buildEventParams
     * throws, the exception is swallowed and neither uploader receives the event.
     */
    public void sendEventWithUpload(String eventName, JSONObject params) {
        long t0 = System.currentTimeMillis();
        try {
            JSONObject jo = buildEventParams(eventName, params);
            StatisticsUploader.getInstance(AdCoreFlags.getApplication()).upload(eventName, jo);
            if (eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyUploader.getInstance().execUpload(AdCoreFlags.getApplication(), eventName, jo);
            }
        } catch (JSONException e) {
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The event still goes to StatisticsUploader.upload; the only difference from
     * sendEventWithUpload is that nothing is forwarded to ThirdPartyUploader.
     */
    public void sendEventLocal(String eventName, JSONObject params) {
        long t0 = System.currentTimeMillis();
        try {
            JSONObject jo = buildEventParams(eventName, params);
            StatisticsUploader.getInstance(AdCoreFlags.getApplication()).upload(eventName, jo);
        } catch (JSONException e) {
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1697626609935L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder for lazy creation: the nested class is initialized only when getInstance first reads
     * INSTANCE.
     */
    private static class InstanceHolder {
        private static final AdStatistics INSTANCE = new AdStatistics();
    }
}
