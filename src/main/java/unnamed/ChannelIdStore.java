/*
 * Keeps one id per process, read from or appended to a text file under external storage whose
 * lines hold a channel key and an id joined by a separator. The first call resolves the id under a
 * class lock and caches it in a volatile field. Every later call returns that cached value without
 * touching the file, whatever channel it passes. When no matching line yields an id, the Android
 * id from DeviceInfo is used and appended as a new line.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ChannelIdStore {
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile String cachedChannelId;
    private static String cacheFilePath = null;

    /**
     * 从缓存文件读取以该key开头的记录中的ID，没有则生成并追加写入
     */
    public static String getOrCreateChannelId(Context context, String channel) {
        // The path is built lazily without locking; concurrent first calls compute the same
        // string.
        if (cacheFilePath == null) {
            cacheFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Double-checked locking: the volatile field lets this unlocked check see a value
        // published inside the lock.
        if (cachedChannelId == null) {
            synchronized (ChannelIdStore.class) {
                if (cachedChannelId == null) {
                    File cacheFile = new File(cacheFilePath);
                    // A failure to create the file is ignored; the reader below then throws, its
                    // exception is swallowed, and the id is generated instead.
                    if (!cacheFile.exists()) {
                        cacheFile.getParentFile().mkdirs();
                        try {
                            cacheFile.createNewFile();
                        } catch (IOException ignored) {
                        }
                    }

                    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(cacheFile))) {
                        String s;
                        while ((s = bufferedReader.readLine()) != null) {
                            // Matching is by prefix and the loop does not stop early, so the last
                            // matching line with at least two fields wins; for example, channel
                            // "a" also matches a line starting "ab". split treats the separator as
                            // a regular expression.
                            if (s.startsWith(channel)) {
                                String[] splits = s.split(separator);
                                if (splits.length >= 2) {
                                    cachedChannelId = splits[1];
                                }

                            }
                        }
                    } catch (Exception e1) {

                    }

                    if (TextUtils.isEmpty(cachedChannelId)) {
                        // create
                        cachedChannelId = DeviceInfo.getAndroidId(context);

                        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(cacheFile, true))) {
                            // Writing a newline first keeps the new record off the end of a
                            // previous line that lacks a line break.
                            bufferedWriter.newLine();
                            bufferedWriter.write(channel + separator + cachedChannelId);
                            bufferedWriter.flush();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }

        return cachedChannelId;
    }
}
