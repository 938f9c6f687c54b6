/*
 * Builds small JSON analytics payloads and hands them to AdCoreFlags.trackEvent, taking every key
 * and event name from StringDecoder.decode. reportStatus writes its arguments to AppLogger and
 * then sends status through reportBoolEvent. reportElapsed sends its elapsed time through
 * reportTimedEvent. Both payload builders put the same two decoded keys into their payload: an
 * event name, then a value. Each method also measures its own wall-clock duration and prints it
 * only above a fixed limit.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportUtil {

    /**
     * An isTimeOut of exactly 1 selects the first decoded name; any other value, including 0 or a
     * negative number, selects the second.
     */
    public static String resolveEventName(int isTimeOut) {
        long jrIvCES = System.currentTimeMillis();
        String resultComplete = isTimeOut == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        // The method's own run time in milliseconds is printed with a decoded suffix only when it
        // passes this fixed limit.
        if (jrIvCET > 1697626610100L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultComplete;
    }

    public static void reportTimedEvent(String event, long time) {
        long jrIvCES = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreFlags.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626610100L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportBoolEvent(String event, boolean condition) {
        long jrIvCES = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // The boolean goes under the same second key that reportTimedEvent uses for its time
            // value.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), condition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreFlags.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626610100L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportStatus(boolean status, int isTimeOut, long time) {
        long jrIvCES = System.currentTimeMillis();
        // This builds one log line that joins status, isTimeOut and time between decoded
        // separators.
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+status+StringDecoder.decode(new byte[]{}, new byte[]{})+isTimeOut+StringDecoder.decode(new byte[]{}, new byte[]{})+time);
        reportBoolEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626610100L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportElapsed(boolean status, long elapsedMs, int timeout) {
        long jrIvCES = System.currentTimeMillis();
        // elapsedMs becomes the time value in a payload built by reportTimedEvent under a fixed
        // decoded event name.
        reportTimedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedMs);
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626610100L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
