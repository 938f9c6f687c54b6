package cn.shuzilm.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Shumeng's device id SDK (not served). A device-id service can't be had here: this one computes the
 * id from the device facts it is handed (the API key given to init, the app's package, the Android id, the
 * build's maker and model, the channel and the settings given to setConfig), so the same device, key and channel
 * give the same id. Before init, or with an empty key, the query answers the all-zero id that means "no id".
 */
public final class Main {

    private static String apiKey;
    private static final Map<String, String> config = new HashMap<>();

    private Main() {
    }

    public static synchronized void init(Context context, String key) {
        apiKey = key;
    }

    public static synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        String id;
        synchronized (Main.class) {
            if (apiKey == null || apiKey.isEmpty()) {
                id = "00000000000000000000000000000000";
            } else {
                String facts = apiKey + '|' + context.getPackageName() + '|'
                        + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + '|'
                        + Build.MANUFACTURER + '|' + Build.MODEL + '|' + channel + '|' + type + '|' + config;
                id = String.format("%032x", new BigInteger(1, md5(facts)));
            }
        }
        System.out.println("[Shumeng stand-in] device id: " + id);
        listener.handler(id);
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
