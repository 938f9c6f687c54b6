/*
 * Holds the level threshold LogUtils2 checks before printing. The constructor sets a starting
 * level, then loadLevelFromConfig maps a decoded level name to an android.util.Log priority.
 * isLoggable compares against that level.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * {@link LogLevelConfig} config object for log tool.
 */
class LogLevelConfig {

    private final boolean debug;
    private final boolean release;
    private final int initialLevel;
    private int level;

    LogLevelConfig() {
        // 100 is above Log.ASSERT (7), so if no name matches, isLoggable is false for every
        // standard priority.
        initialLevel = 100;
        level = initialLevel;
        release = false;
        debug = true;
        loadLevelFromConfig();
    }

    private synchronized void loadLevelFromConfig() {
        final String strLevel = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A string that matches none of the names leaves level unchanged.
        if (strLevel != null) {
            if (strLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.ASSERT;
            } else if (strLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.ERROR;
            } else if (strLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.WARN;
            } else if (strLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.INFO;
            } else if (strLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.DEBUG;
            } else if (strLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.VERBOSE;
            }
        }
    }

    final boolean isRemoteEnabled() {
        return false;
    }

    final boolean isLocalEnabled() {
        return true;
    }

    /**
     * With level at Log.WARN (5), ERROR (6) passes and DEBUG (3) does not.
     */
    final boolean isLoggable(final int logLevel) {
        return logLevel >= level;
    }
}
