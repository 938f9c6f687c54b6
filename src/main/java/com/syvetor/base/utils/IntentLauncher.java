/*
 * Static helpers build Android intents and start activities, turning launch failures into a false
 * return instead of a thrown exception. openUrl, openMarketForPackage and openStoreWithFallback
 * build an intent from a decoded action string and a parsed Uri, then pass it to
 * startActivitySafely. openStoreWithFallback falls back to openMarketForPackage when its first
 * launch fails. No state is kept between calls.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentLauncher {
    public static void runDefaultAction() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean openUrl(Context context, String url) {
        // A null context or empty url is rejected before any parsing, so nothing is launched.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri webLink = Uri.parse(url);
        if (webLink == null) {
            return false;
        }
        Intent webIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), webLink);
        // A Context that is not an Activity cannot start an activity without a new task, so the
        // flag lets any Context be used.
        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, webIntent);
    }

    public static boolean launchPackage(Context context, String packageName) {
        try {
            // Any failure is caught and reported as false, including a null context or a package
            // with no launchable activity.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static boolean openMarketForPackage(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // The package name is appended to the decoded prefix as given, without escaping.
        Uri marketUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent marketIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), marketUri);
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, marketIntent);
    }

    public static void runSecondaryAction() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void formatWebPage(String url, String title, boolean controlPageBack, boolean showToolbar, boolean showTitle, boolean usePost, boolean withHead) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String.format(str, URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{})), title, Boolean.valueOf(controlPageBack), Boolean.valueOf(showToolbar), Boolean.valueOf(showTitle), Boolean.valueOf(usePost), Boolean.valueOf(withHead));
        } catch (Exception ignored) {
        }
    }

    public static void openStoreWithFallback(Context ctx) {
        String httpsUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        String marketProtocol = StringDecoder.decode(new byte[]{}, new byte[]{});
        Uri uri = Uri.parse(httpsUrl);
        Intent intent = new Intent(marketProtocol, uri);
        // With a null ctx the first launch fails with a caught exception, and the fallback then
        // returns false on its own null check.
        if (!startActivitySafely(ctx, intent)) {
            openMarketForPackage(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Catching Exception covers ActivityNotFoundException, thrown when no activity can handle the
     * intent, so callers only need to check the boolean.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
