/*
 * Formats each log call into one comma-separated text record and hands it to a LogStrategy, by
 * default one backed by a file write handler on its own handler thread. A Builder collects the
 * date object, date format, strategy and default tag, fills the missing ones in build(), and the
 * private constructor copies them. Each log call reuses the single Date, merges the caller's tag
 * with the default one, and passes the finished line, with the priority and merged tag, to the
 * strategy.
 */
package unnamed;

import android.os.Environment;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger implements Logger2 {

    private static final String EMPTY = "";
    private static final String SEPARATOR = ",";
    /**
     * Ends each record, and is also the sequence stripped from messages so that one log call
     * yields one line.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * One Date shared by every log call; its time is reset on each call, so it holds the time of
     * the latest call rather than of construction.
     */
    @NonNull
    private final Date date;
    @NonNull
    private final SimpleDateFormat dateFormat;
    @NonNull
    private final LogStrategy adapter;
    /**
     * Default tag from the builder; it can be null, because tag(null) clears the builder's preset
     * value.
     */
    @Nullable
    private final String tag;

    /**
     * This is used to lazily build your FileLogger and is the only way
     * to configure the FileLogger.
     * <p>
     * The default date, tag and adapter use the following values
     * on the builder:
     * <p>
     * date           : new Date() when executing build()
     * tag            : "PRETTY_LOGGER"
     * adapter        : writes into the "logger" directory of external storage
     */
    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        LogAdapters.checkNotNull(message);

        // Build tag.
        final String newTag = buildTag(tag);

        // Build message.
        //TODO 这些可以放到异步里面
        date.setTime(System.currentTimeMillis());

        // Record layout: epoch milliseconds, formatted date, level name, merged tag, message, then
        // the line separator, for example millis,date,level,PRETTY_LOGGER-Net,hello.
        final StringBuilder builder = new StringBuilder();
        // Line separators are removed, not replaced by a space: with "\n" as the separator, "a\nb"
        // becomes "ab"; replaceAll reads the separator as a regular expression.
        String logMessage = message.contains(NEW_LINE) ? message.replaceAll(NEW_LINE, EMPTY) : message;
        // Build final message.
        builder.append(Long.toString(date.getTime()))
                .append(SEPARATOR)
                .append(dateFormat.format(date))
                .append(SEPARATOR)
                .append(LogAdapters.logLevel(priority))
                .append(SEPARATOR)
                .append(newTag)
                .append(SEPARATOR)
                .append(logMessage)
                .append(NEW_LINE);

        // The strategy gets the already formatted line; the priority and merged tag are passed
        // alongside it.
        adapter.log(priority, newTag, builder.toString());
    }

    private FileLogger(@NonNull Builder builder) {
        LogAdapters.checkNotNull(builder);

        date = builder.date;
        dateFormat = builder.dateFormat;
        adapter = builder.adapter;
        tag = builder.tag;
    }

    @Nullable
    private String buildTag(@Nullable String tag) {
        if (LogAdapters.isEmpty(tag)) {
            return this.tag;
        }

        if (LogAdapters.textEquals(this.tag, tag)) {
            return this.tag;
        }

        return this.tag + '-' + tag;
    }

    /**
     * A simple builder for FileLogger
     */
    public static final class Builder {
        //log file的最大字节数
        private static final int MAX_LOG_SIZE = 500 * 1024; // 500k

        String tag;
        Date date;
        SimpleDateFormat dateFormat;
        LogStrategy adapter;

        /**
         * Presets the default tag; the other fields stay null until a setter or build() fills
         * them.
         */
        private Builder() {
            tag = "PRETTY_LOGGER";
        }

        @NonNull
        public FileLogger build() {
            // Every null field among date, format and adapter is filled here, so passing null to
            // those setters restores the default.
            if (date == null) {
                date = new Date();
            }
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat(EMPTY, Locale.UK);
            }
            if (adapter == null) {
                // The default strategy writes under a directory named logger at the root of
                // external storage, and the thread name includes that path.
                String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "logger";
                HandlerThread ht = new HandlerThread("AndroidFileLogger." + directory);
                // The thread must be started before getLooper(), which returns null for a
                // HandlerThread that is not running.
                ht.start();
                // The handler processes its messages on that thread's looper; its size limit is
                // MAX_LOG_SIZE, 500 × 1024 = 512000 bytes.
                FileLogStrategy.WriteHandler fileAdapterParam = new FileLogStrategy.WriteHandler(ht.getLooper(), directory, MAX_LOG_SIZE);
                adapter = new FileLogStrategy(fileAdapterParam);
            }

            return new FileLogger(this);
        }

        @NonNull
        public Builder date(@Nullable Date val) {
            date = val;
            return this;
        }

        @NonNull
        public Builder dateFormat(@Nullable SimpleDateFormat val) {
            dateFormat = val;
            return this;
        }

        @NonNull
        public Builder adapter(@Nullable LogStrategy val) {
            adapter = val;
            return this;
        }

        /**
         * Unlike the other setters, null is kept here: build() does not restore the default tag.
         */
        @NonNull
        public Builder tag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }
    }
}
