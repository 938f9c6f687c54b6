/*
 * Builds request URLs and JSON bodies for the business API. Host choice reads the IP held by
 * IpConfig when debug is on and otherwise uses AppConstants.DEFAULT_HOST; the URL builders join
 * host, server name, function name or id, decoded fragments, a release flag, a literal 0 and the
 * current time in milliseconds. buildDeviceParamsFull gathers app, device, account and advertising
 * identifiers into one JSONObject and ends it with a lower-cased hash signature built from the app
 * id, device id and the same timestamp placed in the body. The wrap methods nest such content
 * inside a small envelope carrying the debug flag.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.base.orderjson.OrderedJsonObject;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PropertyStore;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.DebugFlags;
import unnamed.FontScaleManager;
import unnamed.RouterManager;

public class RequestHelper {

    /**
     * Compares the host getBaseHost resolves under the current debug flag with a decoded constant
     * using equals, so only an exact, case-sensitive match counts.
     */
    public static boolean matchesFirstPresetHost() {
        return getBaseHost(DebugFlags.isEnabled())
                .equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesSecondPresetHost() {
        return getBaseHost(DebugFlags.isEnabled())
                .equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesThirdPresetHost() {
        return getBaseHost(DebugFlags.isEnabled())
                .equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Plain concatenation with no separator added, so url must supply whatever the host lacks; for
     * a host "H/" and url "p" the result is "H/p".
     */
    public static String buildUrl(String url, boolean isDebug) {
        String baseUrl = getBaseHost(isDebug);
        return baseUrl + url;
    }

    /**
     * isDebug is not read; both cases return the same decoded constant.
     */
    public static String getApiPrefix(boolean isDebug) {
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Goes through getBaseHost, so in debug a non-empty IpConfig IP replaces the default host.
     */
    public static String buildUrlWithDefaultHost(int funId, String servername, boolean isDebug) {
        return buildUrlWithHost(funId, servername, getBaseHost(isDebug), isDebug);
    }

    /**
     * The append order fixes the URL layout: host, servername, function, then decoded fragments
     * around a flag that is 1 when isDebug is false and 0 when true, a literal 0, and last the
     * current time in milliseconds, so two calls in different milliseconds give different URLs.
     */
    public static String buildUrlWithFunction(String host, String function, String servername,
                                               boolean isDebug) {
        StringBuilder sb = new StringBuilder();
        sb.append(host)
          .append(servername)
          .append(function)
          .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(!isDebug ? 1 : 0)
          .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append("0")
          .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    public static String buildUrlFromFunction(String function, String servername, boolean isDebug) {
        String baseUrl = getBaseHost(isDebug);
        return buildUrlWithFunction(baseUrl, function, servername, isDebug);
    }

    /**
     * Same layout as buildUrlWithFunction, except the numeric funId follows two decoded fragments
     * where the function name would be; with isDebug true the flag segment is 0.
     */
    public static String buildUrlWithHost(int funId, String servername, String host,
                                           boolean isDebug) {
        StringBuilder sb = new StringBuilder();
        sb.append(host)
          .append(servername)
          .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(funId)
          .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(!isDebug ? 1 : 0)
          .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append("0")
          .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * Unlike buildUrlWithDefaultHost, a debug build with no IP set falls back to
     * DEFAULT_DEBUG_HOST rather than DEFAULT_HOST.
     */
    public static String buildUrlWithEnvHost(int funId, String servername, boolean isDebug) {
        return buildUrlWithHost(funId, servername, getHostByEnvironment(isDebug), isDebug);
    }

    /**
     * The IP from IpConfig is used without a null check, so getIp must return a non-null string;
     * an empty one means no override. Outside debug IpConfig is never read.
     */
    public static String getBaseHost(boolean isDebug) {
        if (isDebug) {
            String debugIp = IpConfig.getInstance().getIp();
            if (!debugIp.isEmpty()) {
                return debugIp;
            }
        }
        return AppConstants.DEFAULT_HOST;
    }

    public static String getHostByEnvironment(boolean isDebug) {
        if (isDebug) {
            String env = IpConfig.getInstance().getIp();
            // Branches are tried in order and the first decoded substring found in env wins; an
            // env matching none of them also ends at DEFAULT_DEBUG_HOST.
            if (env.isEmpty()) {
                return AppConstants.DEFAULT_DEBUG_HOST;
            } else if (env.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (env.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (env.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                return AppConstants.DEFAULT_DEBUG_HOST;
            }
        }
        return AppConstants.DEFAULT_HOST;
    }

    /**
     * Same as getBaseHost, except that one specific decoded IP value is first swapped for a
     * decoded replacement before the empty check.
     */
    public static String getHostOverride(boolean isDebug) {
        if (isDebug) {
            String debugIp = IpConfig.getInstance().getIp();
            if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugIp)) {
                debugIp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!debugIp.isEmpty()) {
                return debugIp;
            }
        }
        return AppConstants.DEFAULT_HOST;
    }

    /**
     * Release builds always get DEFAULT_ENVIRONMENT_ID; debug builds take the pversion from
     * AdConfigManager instead.
     */
    public static int getEnvironmentId() {
        int environmentId = AppConstants.DEFAULT_ENVIRONMENT_ID;
        if (DebugFlags.isEnabled()) {
            environmentId = AdConfigManager.getInstance().getDebugPversion();
        }
        return environmentId;
    }

    /**
     * The timestamp is added only when url lacks a decoded marker, so a second call on its own
     * output adds nothing more; a null url is returned as null.
     */
    public static String appendTimestamp(String url) {
        if (url != null && !url.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return url + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * Puts a constant 0, a flag that is 0 in debug and 1 in release, and content under a third
     * key. If a put throws, content is returned unwrapped, so the caller gets the bare object
     * back.
     */
    public static JSONObject wrapJsonBody(JSONObject content, boolean isDebug) {
        JSONObject json = new JSONObject();
        try {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), isDebug ? 0 : 1);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            content = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Same envelope and fallback as wrapJsonBody, built with OrderedJsonObject instead of
     * JSONObject.
     */
    public static OrderedJsonObject wrapOrderedBody(OrderedJsonObject content, boolean isDebug) {
        OrderedJsonObject json = new OrderedJsonObject();
        try {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), isDebug ? 0 : 1);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            content = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Reads the debug flag itself instead of taking one, then joins host, serverFunName, decoded
     * fragments, funId and the current time in milliseconds.
     */
    public static String buildSignedUrl(int funId, String serverFunName) {
        return getBaseHost(DebugFlags.isEnabled()) + serverFunName
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + funId
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * Uses the decoded API prefix as host, so the debug IP override of getBaseHost does not apply
     * here.
     */
    public static String buildRequestUrl(int funId, String servername, boolean isDebug) {
        String url = getApiPrefix(isDebug);
        return buildUrlWithHost(funId, servername, url, isDebug);
    }

    public static int getNetworkState(Context context) {
        return -1;
    }

    /**
     * needPhoneid is false and needAndroidId is true, so only the encrypted-id key carries the
     * device id.
     */
    public static JSONObject buildCommonParams(Context context) {
        return buildDeviceParams(context, false);
    }

    public static JSONObject buildDeviceParams(Context context, boolean needPhoneid) {
        return buildDeviceParamsFull(context, needPhoneid, true);
    }

    /**
     * A null context returns an empty object. If a JSONException is thrown part way, the keys
     * already added are returned, so callers may get a partial object. The plain phone-id key is
     * written only when both flags are true.
     */
    public static JSONObject buildDeviceParamsFull(Context context, boolean needPhoneid, boolean needAndroidId) {
        JSONObject json = new JSONObject();
        if (context == null)
            return json;
        try {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getEnvironmentId());
            if (needPhoneid && needAndroidId)
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
            if (needAndroidId) {
                // When encryption throws, the plain device id is stored under the same key, so
                // that key is present either way.
                try {
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            AESUtils.encrypt(getDeviceId(context)));
                } catch (Exception exception) {
                    // fall back to the plain id when encryption fails
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }
            }
            // Model, version name and code, SIM operator, account token, SDK level and OS release
            // follow, each under its own decoded key.
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppUtils2.getVersionName(context, context.getPackageName()));
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppUtils2.getVersionCode(context, context.getPackageName()));
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getSimOperator2(context));
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    RouterManager.getInstance().getAccountService().getToken());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants.DEFAULT_APP_ID);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneName());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneId());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.DeviceInfo.getNetworkType(context));
            // Optional account and session extras are added only when non-null, and each getter is
            // called a second time for the put.
            if (getAccountExtra(context) != null)
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountExtra(context));
            if (getSessionExtra(context) != null)
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getSessionExtra(context));
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountId());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.DeviceInfo.getVersionName(context));
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.DeviceInfo.getLocale(context));
            // The OAID is stored encrypted and is simply left out if encryption throws; the CDID
            // is stored as is. A null MdidInfo skips both.
            MdidInfo mdidInfo = AdCoreFlags.getDeviceParams();
            if (mdidInfo != null) {
                if (mdidInfo.getOaid() != null) {
                    try {
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                                AESUtils.encrypt(mdidInfo.getOaid()));
                    } catch (Exception exception) {}
                }
                if (mdidInfo.getCdid() != null) {
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                }
            }

            // The font scale is read from the application's resources, not from the context passed
            // in.
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    FontScaleManager.getInstance().getRoundedScale(com.syvetor.business.utils.BusinessAppUtils.getApplication().getResources()));
            // This one timestamp is written into the body and reused in the signature below, so
            // both carry the same number.
            long currentTimeMillis = System.currentTimeMillis();
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis);
            // The signed text is a decoded prefix, the app id, a decoded separator, the device id
            // only when needAndroidId is true, a decoded piece, the timestamp and two more decoded
            // pieces; its hash is lower-cased before being stored. With needAndroidId false the
            // signature covers no device id.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuilder.append(AppConstants.DEFAULT_APP_ID);
            stringBuilder.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (needAndroidId)
                stringBuilder.append(getDeviceId(context));
            String sign = HashUtils.hashString(stringBuilder
                    .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(currentTimeMillis)
                    .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .toString()).toLowerCase();
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return json;
        }
    }

    public static String getSessionExtra(Context context) {
        IAccountService service = RouterManager.getInstance().getAccountService();
        return null;
    }

    public static String getAccountExtra(Context context) {
        IAccountService service = RouterManager.getInstance().getAccountService();
        return null;
    }

    /**
     * Returns the account service's nickname, or null when the router supplies no account service.
     */
    public static String getAccountId() {
        IAccountService service = RouterManager.getInstance().getAccountService();
        return (service != null) ? service.getNickname() : null;
    }

    /**
     * In debug a non-empty stored property overrides the Android ID; a missing or empty value
     * falls through to DeviceInfo.getAndroidId.
     */
    public static String getDeviceId(Context context) {
        if (DebugFlags.isEnabled()) {
            String str = PropertyStore.getInstance()
                    .getValue(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(str))
                return str;
        }
        return DeviceInfo.getAndroidId(context);
    }

    /**
     * Passes needAndroidId as true, so the nested device block includes the encrypted device id.
     */
    public static JSONObject buildWrappedParams(Context context) {
        return buildWrappedParamsWithFlag(context, true);
    }

    /**
     * Nests the device block under one decoded key with needPhoneid false, so the plain phone-id
     * key never appears; a null context nests an empty object.
     */
    public static JSONObject buildWrappedParamsWithFlag(Context context, boolean needAndroidId) {
        JSONObject json = new JSONObject();
        try {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    buildDeviceParamsFull(context, false, needAndroidId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
