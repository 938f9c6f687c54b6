/*
 * Base for ad loaders that request ads through the Baidu SDK on top of AdLoader. parseEcpm turns a
 * price string into a value divided by 100 and stores it in the ecpm field, which describeEcpm
 * later reads to pick a status message, so describeEcpm only reflects a parse once parseEcpm has
 * run. buildRequestParameters copies bid-record values into the SDK request builder, and
 * buildEcpmParams turns a loader's price and source type into a report map. setAdvertisersEvent
 * reads advertiser details by reflection from the object that a subclass returns from
 * createAdObject and writes them to the shared mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Subclasses supply the SDK ad object through createAdObject and may override
 * buildRequestParameters; the remaining helpers are final or shared and lean on fields inherited
 * from AdLoader such as property, positionType and adListener.
 */
abstract class BaiduAdLoader extends AdLoader {

    //  未经校验的 ecpm 的初始值
    private static final double ECPM_NOT_CHECKED = Double.MIN_VALUE;
    /**
     * Stored when the price string is null or empty.
     */
    private static final double ECPM_INVALID = -1.0;
    /**
     * Stored when Double.parseDouble throws.
     */
    private static final double ECPM_PARSE_ERROR = -2.0;

    /**
     * Only parseEcpm writes this field and describeEcpm reads it. Double.MIN_VALUE is the smallest
     * positive double, not a negative one, so the starting value differs from both negative
     * sentinels.
     */
    private double ecpm = ECPM_NOT_CHECKED;

    public BaiduAdLoader(Context context,
                         AdSource adSource,
                         PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adListener,
                         AdWorkerParams adWorkerParams,
                         String adLogTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adLogTag);
    }

    /*
     * 解析 ecpm 并且返回除以 100 后的值。
     * 为空时返回 -1，解析失败时返回 -2。
     */
    final double parseEcpm(@Nullable String ecpmString) {
        long startTime = System.currentTimeMillis();
        double ecpm;
        // Null and "" both skip parsing and yield -1.0, so an absent price never reaches
        // parseDouble.
        if (ecpmString == null || ecpmString.isEmpty()) {
            ecpm = ECPM_INVALID;
            this.ecpm = ecpm;
        } else {
            try {
                // The input is divided by 100, so "850" becomes 850.0 and then 8.5. The field and
                // the return value are set together on every branch, so they always match.
                ecpm = Double.parseDouble(ecpmString);
                ecpm = ecpm / 100.0;
                this.ecpm = ecpm;
            } catch (Exception e) {
                ecpm = ECPM_PARSE_ERROR;
                this.ecpm = ecpm;
            }
        }
        long endTime = System.currentTimeMillis();
        long waste = endTime - startTime;
        if (waste > 1697626610759L) {
            System.out.println(waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpm;
    }

    /**
     * Chooses one of four messages by exact == comparison against the stored sentinels. A plain
     * comparison is enough because the sentinels are stored verbatim.
     */
    final String describeEcpm() {
        long startTime = System.currentTimeMillis();
        String result;
        if (ecpm == ECPM_INVALID) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // In the not-yet-parsed state, the message also depends on whether this loader is a
            // bid source.
            if (ecpm == ECPM_NOT_CHECKED) {
                if (isBidSource()) {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // Every other value lands here, including a parsed price and the -2 parse-error
                // value.
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        long endTime = System.currentTimeMillis();
        long waste = endTime - startTime;
        if (waste > 1697626610759L) {
            System.out.println(waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /*
     * 子类返回广告对象，用于反射读取广告主信息。
     */
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long waste = endTime - startTime;
        if (waste > 1697626610759L) {
            System.out.println(waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With this default of null, setAdvertisersEvent skips the reflection step and records
        // null for every advertiser field.
        return null;
    }

    /**
     * Builds a text dump: the class name, then one line per field declared directly on the runtime
     * class, indented two spaces, then a trailer. Inherited fields are not listed. The object must
     * be non-null because getClass is called on it right away.
     */
    protected String dumpFields(Object object) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        Class<?> classObject = object.getClass();
        // If the system property is absent, eol is null and StringBuilder appends the text "null"
        // in its place.
        String eol = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));

        sb.append(classObject.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(eol);

        Field[] fields = classObject.getDeclaredFields();
        for (Field field : fields) {
            // setAccessible lets private fields be read. If the read still fails, the value stays
            // null and is printed as "null".
            field.setAccessible(true);
            sb.append("  ")
                    .append(field.getName())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(object);
            } catch (IllegalAccessException ignore) {
            }
            sb.append(value).append(eol);
        }
        String result = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long endTime = System.currentTimeMillis();
        long waste = endTime - startTime;
        if (waste > 1697626610760L) {
            System.out.println(waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 构建「请求参数构建器」   <br/>
     * 子类可以在此单独配置「请求参数构建器」
     *
     * @return requestParameters   请求参数构建器
     */
    protected RequestParameters.Builder buildRequestParameters() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder requestParametersBuilder = new RequestParameters.Builder();
        // The map is looked up by position type and bid-source flag and may be null.
        ArrayMap<String, String> hashMap = BidRecordManager.getInstance().getBaiduParams(positionType, isBidSource());
        AppLogger.verbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBidSource()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (hashMap != null ? hashMap.toString() : ""));
        // With no map, the builder is returned without custom extensions and the statistics
        // request id is left unchanged.
        if (hashMap != null) {
            // Adds four custom extensions, each taking its value from the map by key. A key that
            // is missing from the map gives a null value.
            requestParametersBuilder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})));

            // The whole map's toString is stored as the request id on the statistics bean.
            mStatisticsAdBean.setCsjRequestId(hashMap.toString());
        }
        long endTime = System.currentTimeMillis();
        long waste = endTime - startTime;
        if (waste > 1697626610759L) {
            System.out.println(waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestParametersBuilder;
    }

    /**
     * Tells the base loader that price calculation is supported, unconditionally.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long waste = endTime - startTime;
        if (waste > 1697626610759L) {
            System.out.println(waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * Returns an empty map when adLoader is null. Otherwise it returns a price entry and a
     * platform-code entry.
     */
    protected HashMap<String, Object> buildEcpmParams(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> ecpmParams = new HashMap<>();
        if (adLoader != null) {
            //上报实际价格是以分为单位的
            ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (adLoader.getEcpm() * 100.0));

            // getSource() is dereferenced without a check, so a loader without a source throws
            // here.
            String platform = adLoader.getSource().getSourceType();
            //平台
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }

        }
        long endTime = System.currentTimeMillis();
        long waste = endTime - startTime;
        if (waste > 1697626610759L) {
            System.out.println(waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpmParams;
    }


    final boolean isBidSource() {
        long startTime = System.currentTimeMillis();
        // A loader counts as a bid source only when the inherited property equals 5.
        boolean result = property == 5;
        long endTime = System.currentTimeMillis();
        long waste = endTime - startTime;
        if (waste > 1697626610759L) {
            System.out.println(waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Does nothing without a listener. An IAdListener2 receives the code and message wrapped in an
     * ErrorInfo, while a plain IAdListener gets the no-argument callback and the code and message
     * are dropped.
     */
    protected void notifyShowFailed(int errCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode, errMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long endTime = System.currentTimeMillis();
        long waste = endTime - startTime;
        if (waste > 1697626610759L) {
            System.out.println(waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        @Nullable String advertisersTitle, advertisersDescription, advertisersPackageName, advertisersDeveloper, advertisersRealName;
        // All five values start as null, so any value not found as a String is reported as null.
        advertisersTitle = advertisersDescription = advertisersPackageName = advertisersDeveloper = advertisersRealName = null;

        Object ad = null;
        try {
            // A failure in the subclass is logged at debug level and swallowed, and processing
            // continues as if there were no ad object.
            ad = createAdObject();
        } catch (Throwable ignore) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (ad != null) {
            ReflectUtils reflect = ReflectUtils.reflect(ad);
            // Six named fields are read from the ad object. Only five of them feed the statistics
            // bean; extra is used only in the log line.
            Object titleObject = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object desp = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object realName = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object packageName = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object affiliation = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object extra = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

            // Each value is kept only when it is actually a String, so a field of any other type
            // leaves the value null.
            if (titleObject instanceof String) {
                advertisersTitle = (String) titleObject;
            }
            if (desp instanceof String) {
                advertisersDescription = (String) desp;
            }
            if (realName instanceof String) {
                advertisersRealName = (String) realName;
            }
            if (packageName instanceof String) {
                advertisersPackageName = (String) packageName;
            }
            if (affiliation instanceof String) {
                // The affiliation field is recorded as the developer name.
                advertisersDeveloper = (String) affiliation;
            }
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + advertisersTitle +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + advertisersDescription + StringDecoder.decode(new byte[]{}, new byte[]{}) + advertisersRealName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + advertisersPackageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + advertisersDeveloper
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
        }


        // These setters run whether or not an ad object was found, so a call with no ad clears any
        // earlier advertiser values on the bean to null.
        mStatisticsAdBean.setAdAppName(advertisersRealName);
        mStatisticsAdBean.setAdAppDeveloperName(advertisersDeveloper);
        mStatisticsAdBean.setAdAppPackageName(advertisersPackageName);
        mStatisticsAdBean.setAdDesc(advertisersDescription);
        mStatisticsAdBean.setAdTitle(advertisersTitle);
        long endTime = System.currentTimeMillis();
        long waste = endTime - startTime;
        if (waste > 1697626610759L) {
            System.out.println(waste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
