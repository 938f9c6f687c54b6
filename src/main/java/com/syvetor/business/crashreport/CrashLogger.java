/*
 * Writes HTTP request and error-response text to files under external storage, one dated
 * subdirectory per day, on a background thread. logRequestResponse and logErrorResponse first pull
 * a request id from the URL and drop any id held in ignoredUrls. The error path also needs a code
 * of at least MIN_ERROR_CODE, and both paths write only when DebugFlags.isEnabled() is true.
 * saveLog and saveErrorLog hand a prefix to writeLogAsync, which names the file from that prefix
 * and the URL and gets the day's directory from createDailyDir. createDailyDir prunes older
 * entries before returning that directory.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.TimeSource;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.DebugFlags;

/**
 * {@link CrashLogger} log save tool.
 */
public class CrashLogger {

    /**
     * logErrorResponse drops codes below this value, so 404 returns early while 500 and 503 go on
     * to be written.
     */
    public static final int MIN_ERROR_CODE = 500;
    /**
     * Holds request ids compared with the result of extractRequestId, and is filled once in the
     * static block. A URL with no id gives null, which matches only if null was added.
     */
    private static final Set<String> ignoredUrls = new HashSet<>();

    static {
        ignoredUrls.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredUrls.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredUrls.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private CrashLogger() {
    }

    /**
     * The holder class is initialized on the first call, so INSTANCE is created once, with no
     * explicit locking.
     */
    public static CrashLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final CrashLogger INSTANCE = new CrashLogger();
    }

    /**
     * Save request log.
     */
    public void saveLog(final String url, final String content) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), url, content);
    }

    /**
     * Save request error log.
     */
    public void saveErrorLog(final String url, final String content) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), url, content);
    }

    /**
     * The fixed offset 6 skips the start marker, and the id runs up to the end marker searched
     * from there. If the start marker is at index 10, the id begins at 16. The method returns null
     * if either marker is missing.
     */
    private String extractRequestId(String url) {
        String requestId = null;
        int idBegIdx = url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (idBegIdx != -1 && url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}), idBegIdx + 6) != -1) {
            requestId = url.substring(idBegIdx + 6,
                    url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}), idBegIdx + 6));
        }
        return requestId;
    }


    /**
     * This uses offset 5, and the end marker is searched from the start of the URL. When the
     * markers are missing or out of order, the whole URL becomes the id. Markers at 10 and 20 give
     * characters 15 to 19.
     */
    private String buildLogName(String prefix, String requestUrl) {
        String requestId;

        int idBegIdx = requestUrl.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int idEndIdx = requestUrl.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (idBegIdx != -1 && idEndIdx >= idBegIdx + 5) {
            requestId = requestUrl.substring(idBegIdx + 5, idEndIdx);
        } else {
            requestId = requestUrl;
        }

        return prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId;
    }

    /**
     * The write runs on a pool thread, so saveLog and saveErrorLog return before the file exists.
     */
    private void writeLogAsync(final String prefix, final String requestUrl, final String content) {
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String fileName = buildLogName(prefix, requestUrl);
                // The directory date comes from TimeSource, while the time in the file name uses
                // System.currentTimeMillis(), so the two clocks can disagree.
                String nowWeek = DateUtils.formatDate(new Date(TimeSource.getInstance().currentTimeMillis()),
                        DateStyle.YYYY_MM_DD);
                String dirPath = createDailyDir(nowWeek);
                // null means the base directory could not be listed, and nothing is written.
                if (dirPath != null) {
                    String realTime = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            fileName,
                            DateUtils.formatDate(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                    // sanitizeFileName runs on the whole name, including the time, before it joins
                    // the directory path.
                    FileUtils.writeText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            dirPath, sanitizeFileName(realTime)), content, false);
                }
            }
        });
    }

    private String createDailyDir(String date) {
        String dirName = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Environment.getExternalStorageDirectory());
        File dailyCrashPath = new File(dirName);
        if (!dailyCrashPath.exists()) {
            dailyCrashPath.mkdirs();
        }
        File[] files = dailyCrashPath.listFiles();
        if (files == null) {
            return null;
        }
        // Files are ordered oldest first. Comparing the sign of the long difference keeps it from
        // being narrowed to an int, which could overflow.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                final long result = o1.lastModified() - o2.lastModified();
                if (result > 0) {
                    return 1;
                } else if (result == 0) {
                    return 0;
                } else
                    return -1;
            }
        });
        final int totalLength = files.length;
        //Keep the latest three copies of the log
        if (totalLength > 3) {
            // With 5 entries, indices 0 and 1, the two oldest, are deleted. Pruning happens before
            // today's directory is made, so 3 old entries plus a new day leave 4.
            for (int i = 0; i < totalLength - 3; i++) {
                FileUtils.deleteFolder(files[i].getAbsolutePath());
            }
        }
        File file = new File(dirName + StringDecoder.decode(new byte[]{}, new byte[]{}) + date);
        if (!file.exists() && file.mkdirs()) {
            dirName = file.getAbsolutePath();
        } else {
            dirName = file.getAbsolutePath();
        }
        return dirName;
    }

    /**
     * replaceAll treats its first argument as a regular expression, and '$' and '\' in the
     * replacement are special.
     */
    private String sanitizeFileName(String fileName) {
        return fileName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void logRequestResponse(String url, String request, JSONObject response) {
        String reqId = extractRequestId(url);
        if (ignoredUrls.contains(reqId)) {
            return;
        }

        // response.toString() is evaluated only when the flag is on.
        if (DebugFlags.isEnabled()) {
            saveLog(url, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    url,
                    request,
                    response.toString()));
        }
    }

    public void logErrorResponse(final String url, final String request, JSONObject response) {
        String reqId = extractRequestId(url);
        if (ignoredUrls.contains(reqId)) {
            return;
        }

        // optInt returns 0 for a missing or non-numeric field, so such responses fall below
        // MIN_ERROR_CODE and are skipped.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (code < MIN_ERROR_CODE) {
            return;
        }
        if (DebugFlags.isEnabled()) {
            saveErrorLog(url, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    url, request, code));
        }
    }
}
