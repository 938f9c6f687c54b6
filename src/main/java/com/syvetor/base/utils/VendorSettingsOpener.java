/*
 * Sends the user to a manufacturer-specific settings screen for the running app.
 * openAutoStartSettings reads Build.MANUFACTURER through getManufacturer and walks a chain of
 * string comparisons. On the first match it points one intent at a fixed component or action; an
 * unknown manufacturer gets an action plus a package URI for this app. A successful launch is
 * followed by a toast, and any exception in that path switches to a second, simpler intent.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;

public class VendorSettingsOpener {

    /**
     * Returns Build.MANUFACTURER as is, with no trimming or case change; every branch below
     * compares against this raw value.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Every branch fills the same intent, so only the first matching manufacturer decides the
     * target. The context is used only for startActivity, getPackageName and the toast, so any
     * Context works, not just an Activity.
     */
    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            // Needed because the context may be a non-activity one; starting an activity from such
            // a context without FLAG_ACTIVITY_NEW_TASK throws, which would fall into the catch
            // below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Logs the raw manufacturer so a maintainer can see which branch a device should hit.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());

            // String.equals is exact and case-sensitive, so a manufacturer reported in a different
            // case skips every branch and lands in the generic fallback.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                // Explicit component from separate package and class strings; if that package or
                // class is absent on the device, startActivity throws ActivityNotFoundException
                // and the catch block takes over.
                intent.setComponent(new ComponentName(
                        StringDecoder.decode(new byte[]{(byte) -20, (byte) -126, (byte) -30, (byte) -61, (byte) -30, (byte) -124, (byte) -6, (byte) -124, (byte) -95, (byte) -98, (byte) -22, (byte) -114, (byte) -6, (byte) -97, (byte) -26, (byte) -103, (byte) -10, (byte) -114, (byte) -22, (byte) -125, (byte) -5, (byte) -120, (byte) -3}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                // Only an action is set here, so the system resolves whichever installed activity
                // declares it; no component or data is attached.
                intent.setAction(
                        StringDecoder.decode(new byte[]{(byte) -82, (byte) -32, (byte) -96, (byte) -95, (byte) -95, (byte) -22, (byte) -71, (byte) -7, (byte) -29, (byte) -18, (byte) -93, (byte) -21, (byte) -65, (byte) -32, (byte) -92, (byte) -21, (byte) -29, (byte) -1, (byte) -88, (byte) -3, (byte) -96, (byte) -26, (byte) -66, (byte) -4, (byte) -92, (byte) -32, (byte) -93, (byte) -18, (byte) -72, (byte) -5, (byte) -94, (byte) -19, (byte) -94, (byte) -32, (byte) -71}, new byte[]{})
                );
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                // unflattenFromString expects a single package/class string and returns null when
                // no '/' is present, in which case the intent is left with no component and the
                // launch fails into the catch.
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{(byte) 35, (byte) -40, (byte) 45, (byte) -103, (byte) 51, (byte) -42, (byte) 45, (byte) -60, (byte) 53, (byte) -39, (byte) 39, (byte) -103, (byte) 33, (byte) -39, (byte) 36, (byte) -59, (byte) 47, (byte) -34, (byte) 36, (byte) -103, (byte) 51, (byte) -38, (byte) 111, (byte) -103, (byte) 33, (byte) -57, (byte) 48, (byte) -103, (byte) 36, (byte) -42, (byte) 51, (byte) -33, (byte) 34, (byte) -40, (byte) 33, (byte) -59, (byte) 36, (byte) -103, (byte) 19, (byte) -38, (byte) 33, (byte) -59, (byte) 52, (byte) -6, (byte) 33, (byte) -39, (byte) 33, (byte) -48, (byte) 37, (byte) -59, (byte) 4, (byte) -42, (byte) 51, (byte) -33, (byte) 2, (byte) -40, (byte) 33, (byte) -59, (byte) 36, (byte) -10, (byte) 35, (byte) -61, (byte) 41, (byte) -63, (byte) 41, (byte) -61, (byte) 57}, new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{(byte) 111, (byte) -42, (byte) 97, (byte) -105, (byte) 100, (byte) -52, (byte) 109, (byte) -50, (byte) 105, (byte) -48, (byte) 34, (byte) -54, (byte) 117, (byte) -54, (byte) 120, (byte) -36, (byte) 97, (byte) -44, (byte) 109, (byte) -41, (byte) 109, (byte) -34, (byte) 105, (byte) -53, (byte) 35, (byte) -105, (byte) 127, (byte) -51, (byte) 109, (byte) -53, (byte) 120, (byte) -52, (byte) 124, (byte) -44, (byte) 107, (byte) -53, (byte) 34, (byte) -52, (byte) 101, (byte) -105, (byte) 95, (byte) -51, (byte) 109, (byte) -53, (byte) 120, (byte) -52, (byte) 124, (byte) -9, (byte) 99, (byte) -53, (byte) 97, (byte) -40, (byte) 96, (byte) -8, (byte) 124, (byte) -55, (byte) 64, (byte) -48, (byte) 127, (byte) -51, (byte) 77, (byte) -38, (byte) 120, (byte) -48, (byte) 122, (byte) -48, (byte) 120, (byte) -64}, new byte[]{(byte) 12, (byte) -71})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{(byte) -55, (byte) -54, (byte) -57, (byte) -117, (byte) -36, (byte) -52, (byte) -36, (byte) -54, (byte) -124, (byte) -43, (byte) -49, (byte) -41, (byte) -57, (byte) -52, (byte) -39, (byte) -42, (byte) -61, (byte) -54, (byte) -60, (byte) -56, (byte) -53, (byte) -53, (byte) -53, (byte) -62, (byte) -49, (byte) -41, (byte) -123, (byte) -117, (byte) -53, (byte) -58, (byte) -34, (byte) -52, (byte) -36, (byte) -52, (byte) -34, (byte) -36, (byte) -124, (byte) -25, (byte) -51, (byte) -10, (byte) -34, (byte) -60, (byte) -40, (byte) -47, (byte) -1, (byte) -43, (byte) -25, (byte) -60, (byte) -60, (byte) -60, (byte) -51, (byte) -64, (byte) -40, (byte) -28, (byte) -55, (byte) -47, (byte) -61, (byte) -45, (byte) -61, (byte) -47, (byte) -45},
                        new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{(byte) -95, (byte) -127, (byte) -81, (byte) -64, (byte) -81, (byte) -117, (byte) -85, (byte) -108, (byte) -73, (byte) -64, (byte) -79, (byte) -113, (byte) -92, (byte) -117, (byte) -19, (byte) -64, (byte) -78, (byte) -117, (byte) -80, (byte) -125, (byte) -85, (byte) -99, (byte) -79, (byte) -121, (byte) -83, (byte) -128, (byte) -20, (byte) -67, (byte) -81, (byte) -113, (byte) -80, (byte) -102, (byte) -128, (byte) -87, (byte) -125, (byte) -115, (byte) -74, (byte) -121, (byte) -76, (byte) -121, (byte) -74, (byte) -105},
                        new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{(byte) 74, (byte) -1, (byte) 68, (byte) -66, (byte) 74, (byte) -1, (byte) 69, (byte) -1, (byte) 91, (byte) -1, (byte) 90, (byte) -66, (byte) 90, (byte) -15, (byte) 79, (byte) -11, (byte) 74, (byte) -11, (byte) 71, (byte) -28, (byte) 76, (byte) -30, (byte) 6, (byte) -66, (byte) 90, (byte) -28, (byte) 72, (byte) -30, (byte) 93, (byte) -27, (byte) 89, (byte) -15, (byte) 89, (byte) -32, (byte) 7, (byte) -61, (byte) 93, (byte) -15, (byte) 91, (byte) -28, (byte) 92, (byte) -32, (byte) 104, (byte) -32, (byte) 89, (byte) -36, (byte) 64, (byte) -29, (byte) 93, (byte) -47, (byte) 74, (byte) -28, (byte) 64, (byte) -26, (byte) 64, (byte) -28, (byte) 80},
                        new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Like the first branch, package and class are passed as two strings instead of
                // one flattened name.
                intent.setComponent(new ComponentName(
                        StringDecoder.decode(new byte[]{(byte) -106, (byte) -51, (byte) -104, (byte) -116, (byte) -116, (byte) -41, (byte) -103, (byte) -51, (byte) -101, (byte) -59, (byte) -37, (byte) -61, (byte) -101, (byte) -58, (byte) -121, (byte) -51, (byte) -100, (byte) -58, (byte) -37, (byte) -63, (byte) -102, (byte) -51, (byte) -103, (byte) -47, (byte) -108, (byte) -60, (byte) -112}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));

            } else
            {
                // Reached only when no listed manufacturer matched; the intent falls back to a
                // generic action aimed at this app.
                Log.e(StringDecoder.decode(new byte[]{(byte) 8, (byte) 88, (byte) 17, (byte) 75, (byte) 19, (byte) 96, (byte) 50, (byte) 97, (byte) 39, (byte) 115, (byte) 44, (byte) 113}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{(byte) -11, (byte) -65, (byte) -16, (byte) -93, (byte) -5, (byte) -72, (byte) -16, (byte) -1, (byte) -25, (byte) -76, (byte) -32, (byte) -91, (byte) -3, (byte) -65, (byte) -13, (byte) -94, (byte) -70, (byte) -112, (byte) -60, (byte) -127, (byte) -40, (byte) -104, (byte) -41, (byte) -112, (byte) -64, (byte) -104, (byte) -37, (byte) -97, (byte) -53, (byte) -107, (byte) -47, (byte) -123, (byte) -43, (byte) -104, (byte) -40, (byte) -126, (byte) -53, (byte) -126, (byte) -47, (byte) -123, (byte) -64, (byte) -104, (byte) -38, (byte) -106, (byte) -57}, new byte[]{})
                );
                String PACKAGE_URL_SCHEME = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Uri.fromParts builds an opaque URI of the form scheme:ssp with no fragment; for
                // example, package name com.example.app gives <scheme>:com.example.app, so the
                // target screen receives this app's package name in the data.
                intent.setData(Uri.fromParts(PACKAGE_URL_SCHEME, context.getPackageName(), null));
            }
            // Single launch point for every branch; resolution failures throw here rather than
            // when the intent is built.
            context.startActivity(intent);
            // Shown only after startActivity returns, so a failed launch never shows it.
            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{(byte) -84, (byte) -1, (byte) -9, (byte) -99, (byte) -55, (byte) -3, (byte) -81, (byte) -3, (byte) -38, (byte) -111, (byte) -11, (byte) -12, (byte) -95, (byte) -13, (byte) -29, (byte) -111, (byte) -39, (byte) -37, (byte) -84, (byte) -2, (byte) -31, (byte) 10}, new byte[]{})
            );
        } catch (Exception e) {
            // Any exception from building or starting the intent, including a missing target
            // activity, is logged by its localized message.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // The fallback intent carries only a decoded action, with no flags, component or data.
            Intent localIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // Runs outside any try block, so if this launch also fails, the exception propagates
            // to the caller of openAutoStartSettings.
            context.startActivity(localIntent);
        }
    }
}
