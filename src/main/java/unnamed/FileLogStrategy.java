/*
 * Moves log writing off the calling thread: log posts each message to a Handler, and when that
 * Handler is a WriteHandler it appends the text on its own Looper to the first logs_N.csv in the
 * folder that is still below the size limit. Only the message text reaches the file; priority
 * travels as Message.what and is not written.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 把日志交给写文件的线程，按大小滚动写入目录里的 logs_N.csv
 */
public class FileLogStrategy implements LogStrategy {

    @NonNull
    private final Handler handler;

    public FileLogStrategy(@NonNull Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        // The priority becomes Message.what and the text Message.obj; the tag is dropped, and no
        // file work happens on this thread.
        handler.sendMessage(handler.obtainMessage(priority, message));
    }

    public static class WriteHandler extends Handler {

        @NonNull
        private final String folder;
        private final int maxFileSize;

        public WriteHandler(@NonNull Looper looper, @NonNull String folder, int maxFileSize) {
            super(looper);
            this.folder = folder;
            this.maxFileSize = maxFileSize;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The folder is checked on every message, so it is recreated if deleted; if it cannot
            // be created the message is dropped.
            File dir = new File(folder);
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // Scans from logs_0 upward and stops at the first file that is missing or still below
            // maxFileSize bytes. With a limit of 1000, logs_0 at 1000 bytes and logs_1 at 400, the
            // text goes to logs_1. The check runs before writing, so a file can end above the
            // limit, and with a limit of 0 or less each message opens a new file.
            int index = 0;
            File file = new File(dir, "logs_" + index + ".csv");
            while (file.exists() && file.length() >= maxFileSize) {
                index++;
                file = new File(dir, "logs_" + index + ".csv");
            }
            // Opens in append mode and closes per message; the text is written as given, with no
            // newline added. msg.obj must be a String, or the cast throws ClassCastException,
            // which is not caught here.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.append((String) msg.obj);
            } catch (IOException ignored) {
                // 写不了日志时丢弃这一条
            }
        }
    }
}
