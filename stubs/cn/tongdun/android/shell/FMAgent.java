package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import cn.tongdun.android.shell.inter.FMCallback;

/**
 * Stand-in for TongDun's device fingerprint SDK (not served). A device-id service can't be had here: this one
 * makes the "black box" from the device facts it is handed (the app's package, the Android id, the build's
 * maker, model and fingerprint, the installed packages and sensors unless the options leave them out, and
 * whether it is the production environment), so the
 * same device gives the same box. init() hands it to the options' callback; onEvent() returns it ("" before init).
 */
public final class FMAgent {

    private static String blackBox = "";

    private FMAgent() {
    }

    public static synchronized void init(Context context, TDOption option) {
        StringBuilder facts = new StringBuilder(context.getPackageName())
                .append('|').append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .append('|').append(Build.MANUFACTURER).append('|').append(Build.MODEL).append('|').append(Build.FINGERPRINT);
        if (option.withPackages) {
            facts.append('|').append(context.getPackageManager().getInstalledPackages(0).size());
        }
        if (option.withSensors) {
            facts.append('|').append(Build.HARDWARE);
        }
        facts.append('|').append(option.production);
        blackBox = Base64.encodeToString(sha256(facts.toString()), Base64.NO_WRAP);
        System.out.println("[TongDun stand-in] black box of this device: " + blackBox);
        if (option.callback != null) {
            option.callback.onEvent(blackBox);
        }
    }

    public static synchronized String onEvent(Context context) {
        return blackBox;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private boolean production;
        private boolean withPackages = true;
        private boolean withSensors = true;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            withPackages = false;
            return this;
        }

        public Builder disableSensor() {
            withSensors = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, withPackages, withSensors, callback);
        }
    }
}
