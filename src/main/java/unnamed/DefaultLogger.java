/*
 * Every level method funnels into the private log, which takes the pending tag, formats the text
 * with its arguments and hands it to the public log. That one adds any throwable's stack trace and
 * passes the result to each added adapter whose isLoggable accepts the priority and tag. The tag
 * is held per thread and cleared on first use, so withTag affects only the calling thread's next
 * message. With no adapters added, or after flush, messages go nowhere.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logger 的默认实现：拼好消息后交给每个已加入的 LogAdapter
 */
class DefaultLogger implements Logger {

    // json 缩进
    private static final int JSON_INDENT = 2;

    // 只对下一条日志生效的 tag
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    /**
     * Order of addition is order of output; adding the same adapter twice makes it receive each
     * message twice.
     */
    private final List<LogAdapter> logAdapters = new ArrayList<>();

    @Override
    public Logger withTag(@Nullable String tag) {
        // A null tag is ignored here, leaving any pending tag in place, whereas setTag(null)
        // clears it.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void setTag(@Nullable String tag) {
        localTag.set(tag);
    }

    @Override
    public void dump(@Nullable Object object) {
        // Passed without arguments, so a percent sign in the dumped text is kept literally rather
        // than read as a format.
        log(LogFacade.DEBUG, null, toString(object));
    }

    @Override
    public void logDebug(@NonNull String message, @Nullable Object... args) {
        log(LogFacade.DEBUG, null, message, args);
    }

    @Override
    public void logError(@NonNull String message, @Nullable Object... args) {
        // Same as logException with no throwable, at ERROR level.
        logException(null, message, args);
    }

    @Override
    public void logException(@Nullable Throwable t, @NonNull String message, @Nullable Object... args) {
        log(LogFacade.ERROR, t, message, args);
    }

    @Override
    public void logInfo(@NonNull String message, @Nullable Object... args) {
        log(LogFacade.INFO, null, message, args);
    }

    @Override
    public void logVerbose(@NonNull String message, @Nullable Object... args) {
        log(LogFacade.VERBOSE, null, message, args);
    }

    @Override
    public void logWarning(@NonNull String message, @Nullable Object... args) {
        log(LogFacade.WARN, null, message, args);
    }

    // wtf 级别
    @Override
    public void w(@NonNull String message, @Nullable Object... args) {
        log(LogFacade.ASSERT, null, message, args);
    }

    // 格式化后输出 json
    @Override
    public void logJson(@Nullable String json) {
        // Null or empty input logs a fixed debug text instead of parsing.
        if (TextUtils.isEmpty(json)) {
            logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            // Surrounding whitespace is trimmed and the first parsed value picks the branch, e.g.
            // "[1,2]" is re-indented as an array in two-space steps, while "42" or a quoted string
            // falls to the error branch.
            Object value = new JSONTokener(json.trim()).nextValue();
            if (value instanceof JSONObject) {
                logDebug(((JSONObject) value).toString(JSON_INDENT));
            } else if (value instanceof JSONArray) {
                logDebug(((JSONArray) value).toString(JSON_INDENT));
            } else {
                logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (JSONException e) {
            logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public synchronized void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
        // With both a throwable and a message, a separator and the stack trace are appended; with
        // only a throwable, the trace becomes the message; if the result is still empty, a fixed
        // text is used so adapters never get an empty message.
        if (t != null && message != null) {
            message += StringDecoder.decode(new byte[]{}, new byte[]{}) + Log.getStackTraceString(t);
        }
        if (t != null && message == null) {
            message = Log.getStackTraceString(t);
        }
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Each adapter decides by priority and tag on its own, so one message can reach several
        // adapters.
        for (LogAdapter adapter : logAdapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public void flush() {
        // Removes every adapter; later messages are dropped until one is added again.
        logAdapters.clear();
    }

    @Override
    public void addAdapter(@NonNull LogAdapter adapter) {
        logAdapters.add(LogAdapters.checkNotNull(adapter));
    }

    /**
     * The tag is consumed here even when no adapter accepts the message.
     */
    private synchronized void log(int priority, @Nullable Throwable t, @NonNull String msg, @Nullable Object... args) {
        LogAdapters.checkNotNull(msg);

        String tag = getTag();
        String message = createMessage(msg, args);
        log(priority, tag, message, t);
    }

    // 取出并清掉一次性的 tag
    @Nullable
    private String getTag() {
        String tag = localTag.get();
        if (tag != null) {
            localTag.remove();
            return tag;
        }
        return null;
    }

    @NonNull
    private String createMessage(@NonNull String message, @Nullable Object... args) {
        // Without arguments the message is used as-is; with them String.format applies, e.g.
        // ("x=%d", 5) gives "x=5", and a mismatched pattern throws IllegalFormatException.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    // 对象转成字符串，数组逐项展开
    private static String toString(Object object) {
        // A null object yields the text "null".
        if (object == null) {
            return String.valueOf((Object) null);
        }
        if (!object.getClass().isArray()) {
            return object.toString();
        }
        // Primitive arrays need their own branches because they are not Object[] and the final
        // cast would fail; Object[] goes through deepToString so nested arrays are expanded too.
        if (object instanceof boolean[]) return Arrays.toString((boolean[]) object);
        if (object instanceof byte[]) return Arrays.toString((byte[]) object);
        if (object instanceof char[]) return Arrays.toString((char[]) object);
        if (object instanceof short[]) return Arrays.toString((short[]) object);
        if (object instanceof int[]) return Arrays.toString((int[]) object);
        if (object instanceof long[]) return Arrays.toString((long[]) object);
        if (object instanceof float[]) return Arrays.toString((float[]) object);
        if (object instanceof double[]) return Arrays.toString((double[]) object);
        return Arrays.deepToString((Object[]) object);
    }
}
