/*
 * Handles an ad-configuration JSON string and copies configuration values into Intents.
 * dispatchConfig first parses the string and pushes selected fields into AdCoreFlags and
 * StatisticsHelper, possibly starting the launch activity. It then offers the raw string to two
 * handlers found by reflection, and finally to GuardChain.isAllowed if neither returns true. The
 * static initializer resolves those handlers once, at class load, and leaves them null on any
 * failure. The other helpers copy config values into Intent extras or wrap a JSON payload together
 * with a name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.statistics.StatisticsHelper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigHelper {

    // Optional handlers looked up by reflection; they stay null when the classes are absent.
    private static Method primaryHandler;

    /**
     * Resolved like primaryHandler; consulted only when the primary one is absent, fails or
     * returns false.
     */
    private static Method secondaryHandler;

    static {
        // Separate try blocks let a missing primary class leave the secondary lookup unaffected.
        try {
            Class<?> primaryClass = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The method must take a Context and a String. dispatchConfig invokes it with a null
            // receiver and casts its result to Boolean.
            primaryHandler = primaryClass.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
        try {
            Class<?> secondaryClass = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            secondaryHandler = secondaryClass.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing if either argument is null. A missing key still adds an extra, holding
     * optString's default.
     */
    public static void putJsonExtra(Intent intent, JSONObject configNode) {
        long t0 = System.currentTimeMillis();
        if (intent != null && configNode != null) {
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), configNode.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long costTime = System.currentTimeMillis() - t0;
        if (costTime > 1697626610015L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns without changes when the intent is null or the package name is empty. The activity
     * extra is added only when that name is non-empty, so null is accepted there.
     */
    public static void putStringExtras(Intent intent, String packageName, String activityName) {
        long t0 = System.currentTimeMillis();
        if (intent == null || TextUtils.isEmpty(packageName)) {
            long costTime = System.currentTimeMillis() - t0;
            if (costTime > 1697626610015L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        if (!TextUtils.isEmpty(activityName)) {
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), activityName);
        }
        long costTime = System.currentTimeMillis() - t0;
        if (costTime > 1697626610015L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchConfig(Context ctx, String configJsonString) {
        long t0 = System.currentTimeMillis();

        try {
            // Any exception in this block is swallowed and skips only the flag, statistics and
            // launch steps. The handler dispatch below still receives the raw string.
            JSONObject adCoreConfig = new JSONObject(configJsonString);
            JSONObject adConfig = adCoreConfig.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adConfig != null) {
                String userforeign = adConfig.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only a non-empty value replaces the current config value in AdCoreFlags.
                if (!TextUtils.isEmpty(userforeign)) {
                    AdCoreFlags.setConfigValue(userforeign);
                }
                StatisticsHelper.updateConfig(adConfig.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Starts the activity only when the boolean field is present and true (it defaults
                // to false) and AdCoreFlags has params with a launch activity class.
                if (adConfig.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false) && AdCoreFlags.getParams() != null && AdCoreFlags.getParams().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(ctx, AdCoreFlags.getParams().getLaunchActivityClass());
                    intent.addFlags(268435456);
                    ctx.startActivity(intent);
                }

            }
        } catch (Exception e1) {
        }


        // Records whether a stage returned true; each later stage runs only while this is still
        // false.
        boolean isGuarded = false;

        try {
            if (primaryHandler != null) {
                // If the result is null or not a Boolean, the cast or unboxing throws and the
                // exception is caught. isGuarded then stays false, so the next stage still runs.
                Boolean result = ((Boolean) primaryHandler.invoke(null, ctx, configJsonString));
                isGuarded = result.booleanValue();
            }
        } catch (Exception e) {
        }

        if (!isGuarded) {
            try {
                if (secondaryHandler != null) {
                    Boolean result = ((Boolean) secondaryHandler.invoke(null, ctx, configJsonString));
                    isGuarded = result.booleanValue();
                }
            } catch (Exception e) {
            }
        }

        if (!isGuarded) {
            // Fallback when neither handler exists or returned true; its return value is ignored.
            GuardChain.isAllowed(ctx, configJsonString);
        }

        long costTime = System.currentTimeMillis() - t0;
        if (costTime > 1697626610015L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Puts the name first and then the parsed inner object. If innerJson is not valid JSON, the
     * stack trace is printed and the result carries only the name field.
     */
    public static String wrapJson(String name, String innerJson) {
        long t0 = System.currentTimeMillis();
        JSONObject dispatchedJsonObject = new JSONObject();

        try {
            dispatchedJsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            dispatchedJsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(innerJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Serialized after the try block, so a result is returned even when parsing the inner JSON
        // failed.
        String dispatchedJsonText = dispatchedJsonObject.toString();
        long costTime = System.currentTimeMillis() - t0;
        if (costTime > 1697626610015L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dispatchedJsonText;
    }
}
