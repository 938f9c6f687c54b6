/*
 * Static helpers for the logging code: null checks, text tests that go through TextUtils, and a
 * name for each log level.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;

/**
 * 日志模块用的小工具
 */
final class LogAdapters {

    /**
     * Private so this holder of static helpers is never instantiated.
     */
    private LogAdapters() {
    }

    /**
     * Returns its argument, so callers can check and assign in one expression. A null argument
     * throws a NullPointerException with no message.
     */
    static <T> T checkNotNull(@Nullable final T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    static boolean isEmpty(CharSequence str) {
        // True for null as well as for a zero-length string.
        return TextUtils.isEmpty(str);
    }

    static boolean textEquals(CharSequence a, CharSequence b) {
        // Two nulls count as equal, and one null against a non-null value does not.
        return TextUtils.equals(a, b);
    }

    // 日志级别的名字
    static String logLevel(int value) {
        // Each of the six LogFacade levels gets its own decoded name. Any other value, such as 0
        // or a negative number, takes the default branch.
        switch (value) {
            case LogFacade.VERBOSE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case LogFacade.DEBUG:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case LogFacade.INFO:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case LogFacade.WARN:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case LogFacade.ERROR:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case LogFacade.ASSERT:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
