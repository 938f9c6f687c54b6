/*
 * Debug-only logging helpers that print only when DebugFlags was enabled at class load. Apart from
 * logError, which goes to android Log.e, each method forwards to a LogFacade level that differs
 * from its own name.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;
import unnamed.LogFacade;

public class DebugLog {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once during class initialisation, so later changes to DebugFlags do not affect logging.
     */
    public static final boolean debugEnabled = DebugFlags.isEnabled();

    public static void logError(String message) {
        if (debugEnabled) {
            Log.e(TAG, message);
        }
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            // Goes to LogFacade.warn even though the method is logInfo.
            LogFacade.warn(message);
        }
    }

    public static void logWarn(String message) {
        if (debugEnabled) {
            // Goes to LogFacade.verbose even though the method is logWarn.
            LogFacade.verbose(message);
        }
    }

    public static void logJson(String message) {
        if (debugEnabled) {
            LogFacade.info(message);
        }
    }

}
