/*
 * Persists a single JSONObject as a string under one fixed key in a KeyValueStore built from the
 * application context. save serializes the object with toString. load returns a new empty object
 * when nothing is stored, the parsed object when parsing succeeds, and null when the stored text
 * fails to parse.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {
    /**
     * Built when each JsonStore is constructed, using whatever AdCoreFlags.getApplication()
     * returns at that moment.
     */
    private final KeyValueStore store = new KeyValueStore(AdCoreFlags.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public void save(JSONObject json) {
        long startTime = System.currentTimeMillis();
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610105L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JSONObject load() {
        long startTime = System.currentTimeMillis();
        String data = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = null;
        // TextUtils.isEmpty covers both null and "", so a missing key yields an empty object
        // rather than null.
        if (TextUtils.isEmpty(data)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                // Malformed text is only printed here, and json stays null; callers of load must
                // handle a null result.
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610105L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
