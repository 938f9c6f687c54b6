/*
 * Decrypts RSA-encrypted JSON values with a private key held in a static field, then turns them
 * into per-key string lists or a debug log line. parseEncryptedLists walks each top-level key,
 * decrypts its string value through decrypt, and passes the plaintext to parseItems, which reads
 * four fixed fields. logDecrypted instead replaces each value with its decrypted JSON object and
 * logs the whole object. Every public method takes a start time from startJumpLogT and hands it to
 * endJumpLogT on each return path.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON containing encrypted values (RSA) into decrypted lists.
 */
public class EncryptedJsonParser {

    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Gives the start timestamp that the matching endJumpLogT call subtracts to get the elapsed
     * time.
     */
    private static long startJumpLogT() {
        return System.currentTimeMillis();
    }

    private static void endJumpLogT(long s) {
        // Elapsed milliseconds since s; the value is printed only when it exceeds the threshold
        // below.
        long cost = System.currentTimeMillis() - s;
        if (cost > 1697626609843L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decrypt a single RSA-encrypted string using the embedded private key.
     */
    public static String decrypt(String base64) {
        long startRsaDecrypt = startJumpLogT();
        // The result is returned unchecked; callers test it for emptiness before they parse it.
        String decrypt = RSAUtils.decryptByPrivate(base64, privateKey);
        endJumpLogT(startRsaDecrypt);
        return decrypt;
    }

    /**
     * Parse a JSON object whose values are RSA-encrypted strings; each value decrypts to a
     * JSON object whose four fields are collected into a list under the original key.
     */
    public static Map<String, List<String>> parseEncryptedLists(String rawJson) {
        long startParseList = startJumpLogT();
        // The returned map is never null. Empty input, or a parse failure on the outer object,
        // yields an empty map, while a JSONException raised during the loop returns the keys
        // handled so far.
        Map<String, List<String>> map = new HashMap<>();
        if (TextUtils.isEmpty(rawJson)) {
            endJumpLogT(startParseList);
            return map;
        }
        try {
            JSONObject obj = new JSONObject(rawJson);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = obj.optString(key);
                // Every key gets an entry: an empty value, or a decryption that yields empty text,
                // maps to an empty list instead of being left out.
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    String decrypted = decrypt(value);
                    if (!TextUtils.isEmpty(decrypted)) {
                        List<String> mapItems = parseItems(decrypted);
                        list.addAll(mapItems);
                    }
                }
                map.put(key, list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        endJumpLogT(startParseList);
        return map;
    }

    private static List<String> parseItems(String decryptedJson) {
        long startParseJsonItems = startJumpLogT();
        // When the decrypted text parses, the list holds exactly four entries in field order, and
        // any missing field becomes "". When it does not parse, the list is empty.
        List<String> retList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(decryptedJson);
            String firstValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            retList.add(firstValue);
            retList.add(secondValue);
            retList.add(thirdValue);
            retList.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        endJumpLogT(startParseJsonItems);
        return retList;
    }

    /**
     * Decrypt every value of the JSON object and log the result when debug mode is on.
     */
    public static void logDecrypted(String rawJson) {
        long startParseLog = startJumpLogT();
        // When debug mode is off, the method returns before it parses or decrypts anything.
        if (!AdCoreFlags.isDebug()) {
            endJumpLogT(startParseLog);
            return;
        }
        if (TextUtils.isEmpty(rawJson)) {
            AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            endJumpLogT(startParseLog);
            return;
        }
        JSONObject obj;
        try {
            obj = new JSONObject(rawJson);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = obj.optString(key);
                // Empty values are left unchanged in the logged object.
                if (TextUtils.isEmpty(value)) continue;
                String decryptedValue = decrypt(value);
                // A decrypted value that is not valid JSON throws here. The loop then stops, and
                // the catch block logs "{}" instead of the partly decrypted object.
                JSONObject decryptedJson = new JSONObject(decryptedValue);
                obj.put(key, decryptedJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Replacing obj keeps the log line from showing a mix of encrypted and decrypted
            // values after a failure.
            obj = new JSONObject();
        }
        String decryptedJsonStr = obj.toString();
        // Logged with a null tag, after every value has been swapped for its decrypted object.
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + decryptedJsonStr);
        endJumpLogT(startParseLog);
    }
}
