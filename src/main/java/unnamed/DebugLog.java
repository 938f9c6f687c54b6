/*
 * Static debug logging helpers that pad missing arguments with empty strings and pass them to one
 * four-argument formatter writing at error level. The outer methods print only when
 * DebugFlags.isEnabled() returns true; the nested ForcedLog class writes the same formats with no
 * check.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    public static void logWithArg(String model, String method, Object arg) {
        // Each shorter overload appends an empty string, so unused slots show as trailing spaces;
        // e.g. logWithArg("A", "m", 1) prints "A# m(), 1" followed by three spaces.
        logWith2Args(model, method, arg, "");
    }

    public static void logWith2Args(String model, String method, Object arg1, Object arg2) {
        logWith3Args(model, method, arg1, arg2, "");
    }

    public static void logWith3Args(String model, String method, Object arg1, Object arg2, Object arg3) {
        logWith4Args(model, method, arg1, arg2, arg3, "");
    }

    public static void logWith4Args(String model, String method, Object arg1, Object arg2, Object arg3, Object arg4) {
        if (DebugFlags.isEnabled()) {
            Log.e("", model + "# " + method + "(), " + arg1 + " " + arg2 + " " + arg3 + " " + arg4);
        }
    }

    /**
     * Unlike the formatter, this joins the parts with plain spaces (no '#' or '()') and passes the
     * throwable so its stack trace is logged too.
     */
    public static void logThrowable(String model, String method, Object msg, Throwable e) {
        if (DebugFlags.isEnabled()) {
            Log.e("", model + " " + method + " " + msg, e);
        }
    }

    /**
     * Same formats as the outer methods but with no DebugFlags check, so these calls always reach
     * the log.
     */
    public static class ForcedLog {
        public static void logWith3Args(String model, String method, Object arg1, Object arg2, Object arg3) {
            logWith4Args(model, method, arg1, arg2, arg3, "");
        }

        public static void logWith4Args(String model, String method, Object arg1, Object arg2, Object arg3, Object arg4) {
            Log.e("", model + "# " + method + "(), " + arg1 + " " + arg2 + " " + arg3 + " " + arg4);
        }

        public static void logThrowable(String model, String method, Object msg, Throwable e) {
            Log.e("", model + " " + method + " " + msg, e);
        }
    }
}
