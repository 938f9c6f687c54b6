/*
 * Provides static helpers for a statistics pipeline. They start a Handler on its own background
 * thread and build a Stat record for an event. They also extract a list of strings from JSON and
 * serialise cached Stat records into one upload JSON object. createStat stamps records with
 * TimeSource time, and buildUploadJson uses that same clock to compute each record's age at upload
 * time. Each method times itself and prints the elapsed time only above a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.base.utils.TimeSource;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatHelper {

    @NonNull
    public static Handler newHandler(@NonNull String name) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates with no callback, so messages go to the Handler's own handleMessage.
        Handler handler = newHandler(name, null);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626609644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @NonNull
    public static Handler newHandler(@NonNull String name, @Nullable Handler.Callback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        HandlerThread handlerThread = new HandlerThread(name);
        // The thread must start before getLooper; HandlerThread returns no looper for a thread
        // that is not alive. The thread is never quit here, so it lives until the caller quits its
        // looper.
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626609644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @NonNull
    public static Stat createStat(String name, JSONObject extras) {
        long currentTimeMillis = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = AdCoreFlags.getSessionId();
        stat.eventName = name;
        // A null extras is stored as an empty string, which buildUploadJson turns back into an
        // empty JSON object.
        stat.content = (extras == null ? "" : extras.toString());
        // Uses TimeSource rather than the system clock so the age computed at upload comes from
        // the same clock.
        stat.statCacheTime = TimeSource.getInstance().currentTimeMillis();
        // New records start as neither upload-enabled nor uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626609644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    public static void logDebug(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // The message argument is neither printed nor stored; only the timing check runs.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626609644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public static List<String> parseStringList(JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null, not an empty list, for a null object, a missing array or an empty array,
        // so callers must treat all three alike.
        if (json == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1697626609644L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array == null || array.length() == 0) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1697626609644L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // Order follows the array; an element lacking the key contributes the empty string
            // that optString returns.
            list.add(array.optJSONObject(i).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626609644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Nullable
    public static JSONObject buildUploadJson(List<Stat> stats, long uploadTime) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // now is read once, so every record's age is measured against the same instant.
            long now = TimeSource.getInstance().currentTimeMillis();
            String sessionId = AdCoreFlags.getSessionId();
            for (Stat stat : stats) {
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                // Stored content is parsed back into an object; an empty string becomes a fresh
                // object, and malformed text throws JSONException, which ends the loop.
                JSONObject content = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);
                // These three puts overwrite any same-named keys already in the stored content;
                // they add the current session id, the given uploadTime and the record's own
                // session id.
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uploadTime);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                // Age of the record at upload: for example, cached at 1000 with now at 4000 gives
                // 3000.
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - stat.statCacheTime);
                array.put(item);
            }
            // The array is attached only after every record succeeds, so one failure drops the
            // whole batch.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (JSONException e) {
            logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // The object is returned only if it holds the key checked here; otherwise the result is
        // null. An empty stats list still gets its empty array attached.
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1697626609643L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626609643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
