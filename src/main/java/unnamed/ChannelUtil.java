/*
 * Finds a channel string and caches it in the static channel field. ChannelReader is asked first.
 * If it gives nothing, the installed APK's zip entries are scanned for a name with a decoded
 * prefix, and that name is split by a decoded separator. The second piece is kept only when it
 * parses as an int; otherwise channel becomes empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    private static String channelEntryName;
    private static final String entryPrefix;
    public static String channel;

    static {
        entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getChannel(Context context) {
        long id = System.currentTimeMillis();
        // Only a non-empty cached value returns early; an empty result is worked out again on each
        // call.
        if (!TextUtils.isEmpty(channel)) {
            String result = channel;
            long l = System.currentTimeMillis() - id;
            if (l > 1697626610028L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        channel = ChannelReader.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // After a scan channelEntryName is non-null, so later calls skip the scan.
            if (channelEntryName == null) {
                loadChannelEntry(context);
            }
            // The channel is the second part of the APK entry name and has to be numeric
            String[] name = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            // Example: if the separator splits the name into ["p", "42"], channel becomes "42"; an
            // empty name yields one piece and channel stays empty.
            if (name.length >= 2) {
                channel = name[1];
            }

            try {
                // A non-numeric piece such as "abc", or one past int range, resets channel to
                // empty.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }

        String channel = ChannelUtil.channel;
        long l = System.currentTimeMillis() - id;
        if (l > 1697626610028L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return channel;
    }

    // Looks in the installed APK for an entry whose name starts with the channel prefix
    private static synchronized void loadChannelEntry(Context context) {
        long id = System.currentTimeMillis();
        final String apkResPath = context.getApplicationInfo().sourceDir;
        String fixPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkResPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                final ZipEntry zipEntry = entries.nextElement();
                final String entryName = zipEntry.getName();

                // The loop does not stop at a match, so with several matching entries the last one
                // in zip order is kept.
                if (entryName.startsWith(fixPrefix)) {
                    channelEntryName = entryName;

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Ensures a non-null name even when opening the APK fails, so the split in getChannel
            // never sees null.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
            long l = System.currentTimeMillis() - id;
            if (l > 1697626610028L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
