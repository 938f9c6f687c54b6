/*
 * Installs itself as the process-wide uncaught-exception handler and, for each reported throwable,
 * gathers package, build, storage, memory and display facts plus custom key/value pairs into one
 * shared Properties object. It then adds the stack trace and writes everything as key=value lines
 * to a timestamped file under a directory on external storage. The interaction mode decides what
 * follows: a toast on a helper thread, then, for an uncaught crash, either delegation to the
 * previously installed handler (SILENT) or a process restart through ProcessPhoenix.
 * handlePendingReports later lists saved report files and either posts a notification that opens
 * CrashReportDialog or starts SendReportThread to show a toast. install must run first, because
 * listing, notifying and toasting all read the context it stores.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * 全局未捕获异常处理器：收集设备信息和崩溃堆栈，写入崩溃报告文件。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final int MAX_STORED_REPORTS = 5;
    /**
     * Each key below is produced by StringDecoder.decode when the class is initialised, so the
     * text written into report files is fixed for the life of the process.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});//打印log日志TAG
    private static final String KEY_VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});//版本名称
    private static final String KEY_VERSION_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});//版本号
    private static final String KEY_DEVICE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PACKAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FILES_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MODEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_ANDROID_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BOARD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BRAND = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DISPLAY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FINGERPRINT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MODEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PRODUCT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TAGS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_USER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TOTAL_STORAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_AVAILABLE_STORAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CUSTOM_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_STACK_TRACE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * writeReportFile searches the stack trace for these markers, and a hit suppresses the
     * onReportSent call in processException.
     */
    private static final String MARKER_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MARKER_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MARKER_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static, so every instance shares it; postReport turns it into the URL it posts to, so it has
     * to be set before any post.
     */
    private static Uri reportUri;
    /**
     * Reset by processException just before each write and set by writeReportFile, so they
     * describe only the report that was just written.
     */
    private boolean isMarkerFirstAndSecond = false;
    private boolean isMarkerThird = false;
    private static final String KEY_MEMORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DENSITY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MAX_MEMORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String KEY_REPORT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * When present in properties, writeReportFile puts REPORT_PREFIX at the start of the file
     * name, which allNamesStartWithPrefix later checks.
     */
    static final String KEY_CRASH_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 崩溃报告时文件名前缀
     */
    static final String REPORT_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Appended after the timestamp in every report file name.
     */
    static final String REPORT_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Intent extra key carrying the report file name to CrashReportDialog.
     */
    static final String EXTRA_REPORT_FILE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Whatever handler was installed before install(), kept so it can be put back and delegated to
     * in SILENT mode.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler sInstance;
    private Context context;
    /**
     * Shared by every report and never cleared; collectDeviceInfo rewrites the same keys each
     * time, but keys it does not touch, such as the crash type, carry over into later reports.
     */
    private Properties properties = new Properties();
    //自定义的数据
    Map<String, String> customData = new HashMap<>();
    /**
     * Used whenever processException gets a null mode, and read directly by uncaughtException and
     * handlePendingReports.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    /**
     * Maps decoded keys to resource ids for toast text, the notification icon and the notification
     * texts; Bundle.getInt returns 0 for a key that is absent.
     */
    private Bundle crashResources = new Bundle();

    /**
     * Joins each custom entry as key, a decoded separator, the value and a newline, in HashMap
     * order, which is unspecified; an empty map yields "". For example, {a=1, b=2} gives two
     * lines.
     */
    private String formatCustomInfo() {
        String result = "";
        Iterator iterator = customData.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            result += key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + "\n";
        }

        return result;
    }

    /**
     * Cached directory path, built once by ensureReportDir.
     */
    private String reportDir = null;

    /**
     * Joins the external storage root with three decoded pieces and creates the directory tree on
     * the first call only; later calls return the cached string without re-checking that the
     * directory still exists. writeReportFile appends a name straight onto this string, so any
     * path separator must already be part of it.
     */
    private String ensureReportDir() {
        if (reportDir == null) {
            reportDir = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});
            reportDir += StringDecoder.decode(new byte[]{}, new byte[]{});
            reportDir += StringDecoder.decode(new byte[]{}, new byte[]{});
            File dir = new File(reportDir);
            if (!dir.exists()) dir.mkdirs();
        }
        return reportDir;

    }

    /**
     * Free space on the data partition, not on external storage, computed as available blocks
     * times block size; for example, 1000 blocks of 4096 bytes gives 4,096,000 bytes.
     */
    public static long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Lazy singleton; synchronized, so concurrent first calls still share one instance. Its
     * context stays null until install() is called.
     */
    public static synchronized CrashHandler getInstance() {
        if (sInstance == null)
            sInstance = new CrashHandler();
        return sInstance;
    }

    /**
     * Total size of the data partition as block count times block size; the local named
     * availableBlocks holds the total block count here.
     */
    public static long getTotalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getBlockCount();
        return availableBlocks * blockSize;
    }

    /**
     * Fills the shared properties in place; an exception at any step stops collection there,
     * keeping the keys already written, and is only logged.
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            if (pi != null) {
                // A null versionName is replaced by a decoded default, so the key is always
                // present when package info is found.
                String versionName = pi.versionName == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : pi.versionName;
                properties.put(KEY_VERSION_NAME, versionName);
                properties.put(KEY_VERSION_CODE, "" + pi.versionCode);
            } else {
                properties.put(KEY_PACKAGE_NAME, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            properties.put(KEY_PACKAGE_NAME, context.getPackageName());

            properties.put(KEY_MODEL, Build.MODEL);
            properties.put(KEY_ANDROID_VERSION, Build.VERSION.RELEASE);
            properties.put(KEY_BOARD, Build.BOARD);
            properties.put(KEY_BRAND, Build.BRAND);
            properties.put(KEY_DEVICE, Build.DEVICE);
            properties.put(KEY_DISPLAY, Build.DISPLAY);
            properties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            properties.put(KEY_HOST, Build.HOST);
            properties.put(KEY_BUILD_ID, Build.ID);
            properties.put(KEY_MODEL_NAME, Build.MODEL);

            // Product value is Build.PRODUCT, two decoded pieces and the version code from
            // AppUtils2, joined in that order.
            int verCode = AppUtils2.getVersionCode(context, context.getPackageName());
            String productString = Build.PRODUCT + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + verCode;
            properties.put(KEY_PRODUCT, productString);
            properties.put(KEY_TAGS, Build.TAGS);
            properties.put(KEY_BUILD_TIME, Build.TIME + "");//构建时间
            properties.put(KEY_BUILD_TYPE, Build.TYPE);

            properties.put(KEY_USER, Build.USER);
            properties.put(KEY_TOTAL_STORAGE, getTotalStorage() + "");
            properties.put(KEY_AVAILABLE_STORAGE, getAvailableStorage() + "");
            properties.put(KEY_FILES_DIR, context.getFilesDir().getAbsolutePath());

            MemoryUtil memoryUtil = new MemoryUtil(this.context);
            String memoryString = memoryUtil.getMemoryInfo();
            // A null memory text is replaced by a decoded placeholder, so the memory key is always
            // written.
            if (memoryString != null) {
                properties.put(KEY_MEMORY, memoryString);

            } else {
                properties.put(KEY_MEMORY, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            properties.put(KEY_DENSITY, String.valueOf(displayMetrics.density));
            // Maximum heap in whole MiB with a decoded suffix; for example, 268,435,456 bytes /
            // 1024 / 1024 = 256.
            properties.put(KEY_MAX_MEMORY, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            LogUtils2.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }
    /**
     * Builds the name from the report directory, REPORT_PREFIX only when a crash type is set, a
     * decoded piece, the current time in milliseconds and REPORT_SUFFIX. The stream is opened in
     * append mode, so a second report written in the same millisecond goes into the same file.
     * Returns the full path, or null if anything throws.
     */
    private String writeReportFile() {
        try {
            LogUtils2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timestamp = System.currentTimeMillis();
            String crashType = properties.getProperty(KEY_CRASH_TYPE);

            String filename = ensureReportDir() + ((crashType != null) ? REPORT_PREFIX : "")
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + timestamp + REPORT_SUFFIX;
            File reportFile = new File(filename);
            FileOutputStream fos = new FileOutputStream(reportFile, true);
            LogUtils2.infoWithCaller(TAG,filename,this);
            // Place the properties containing the crash information in this file
            String stackTrace = properties.getProperty(KEY_STACK_TRACE);
            // The first two markers together take priority; the third is checked only when that
            // pair is not both present.
            if (stackTrace.contains(MARKER_FIRST) && stackTrace.contains(MARKER_SECOND)) {
                isMarkerFirstAndSecond = true;
            } else if (stackTrace.contains(MARKER_THIRD)) {
                isMarkerThird = true;
            }
            /**
             * 分割所有的日志，方便查看
             */
            String temReplaceStr = stackTrace.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
            // The split text replaces the raw trace in properties before writing, so the file
            // holds the split lines.
            properties.setProperty(KEY_STACK_TRACE, temReplaceStr);
            // The stream is closed here on success only; storeProperties flushes its writer but
            // leaves the stream open.
            storeProperties(fos, properties);
            fos.flush();
            fos.close();
            return filename;
        } catch (Exception e) {
            LogUtils2.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return null;
    }

    /**
     * Adds three decoded entries to the caller's Properties object, changing it in place, then
     * posts all entries as a form through HttpPoster to the URL built from reportUri.
     */
    private static void postReport(Context context, final Properties errorContent)
            throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        errorContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        errorContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        URL url = new URL(reportUri.toString());

        LogUtils2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url.toString());
        HttpPoster.postForm(errorContent, url);

    }

    /**
     * A Toast needs a thread with a Looper, so a new thread prepares one; Looper.loop() does not
     * return, so that thread stays alive after the toast is shown.
     */
    private void showCrashTip(Context context, String fileName) {
        String reportContentStr = FileUtils.readFileText(fileName);
        String name = com.blankj.utilcode.util.FileUtils.getFileName(fileName);
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ToastUtils.makeToastFromRes(CrashHandler.this.context, R.string.crash_tip, Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
    }

    /**
     * Writes the static reportUri while holding this instance's lock.
     */
    public synchronized void setReportUri(final Uri url) {
        reportUri = url;
    }

    void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    /**
     * Writes a decoded header, the current Date, and then each entry as key, '=', value and a line
     * separator. Unlike Properties.store, nothing is escaped, so a multi-line value such as the
     * stack trace spans several lines. The separator comes from the system property named by a
     * decoded key, falling back to "\n" when that key is empty or the property is unset. A
     * non-String key or value throws ClassCastException.
     */
    public synchronized void storeProperties(OutputStream fos, Properties properties) throws IOException {
        if (properties == null) {
            return;
        }
        String separatorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lineSeparator = separatorKey.isEmpty() ? null : System.getProperty(separatorKey);
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        StringBuilder sb = new StringBuilder(200);
        OutputStreamWriter writer = new OutputStreamWriter(fos);
        writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write((new Date().toString()));
        writer.write(lineSeparator);

        Iterator<Map.Entry<Object, Object>> it = properties.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, Object> entry = it.next();
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();

            sb.append(key);
            // 61 is the character '='.
            sb.append((char) 61);
            sb.append(val);
            sb.append(lineSeparator);
            writer.write(sb.toString());
            sb.setLength(0);
        }
        // Only the writer is flushed; closing the stream is left to the caller.
        writer.flush();
    }

    /**
     * Included in every later report; putting the same key again replaces the earlier value.
     */
    public void putCustomInfo(String key, String value) {
        customData.put(key, value);
    }

    /**
     * 处理已保存的崩溃报告文件，按交互模式显示通知或提示。
     */
    public void handlePendingReports() {
        // NOTIFICATION mode posts a notification only when some file name lacks REPORT_PREFIX,
        // using the last name returned by File.list, whose order is unspecified. SILENT, TOAST,
        // and NOTIFICATION with every name prefixed start SendReportThread instead, and TOAST
        // shows a toast first. For example, NOTIFICATION with files [P1, x] notifies for x.
        String[] reportFiles = listReportFiles();
        if (reportFiles != null && reportFiles.length > 0) {
            boolean approveSendBackReportFiles = allNamesStartWithPrefix(reportFiles);
            if (!(interactionMode == ReportingInteractionMode.SILENT || interactionMode == ReportingInteractionMode.TOAST ||
                    (interactionMode == ReportingInteractionMode.NOTIFICATION && approveSendBackReportFiles))) {
                // A mode value other than the three tested above reaches this branch and does
                // nothing.
                if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                    final CrashHandler errorReporter = getInstance();
                    errorReporter.showCrashNotification(reportFiles[reportFiles.length - 1]);
                }
            } else {
                if (interactionMode == ReportingInteractionMode.TOAST) {
                    ToastUtils.makeToastFromRes(context, crashResources.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();

                }
                new SendReportThread().start();
            }
        }
    }

    /**
     * 检查集合中的所有报告文件名是否都以报告前缀开头
     *
     * @param reportFiles 报告文件名集合
     * @return 所有报告文件名都以前缀开头时为真，否则为假
     */
    public boolean allNamesStartWithPrefix(final String[] reportFiles) {
        // An empty array returns true.
        for (final String fileName : reportFiles) {
            if (!fileName.startsWith(REPORT_PREFIX)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes every file whose name passes the listReportFiles filter; failed deletes are ignored,
     * and nothing happens while the context is unset.
     */
    public void deleteReportFiles() {
        final String[] reportFiles = listReportFiles();
        if (reportFiles != null) {
            for (final String fileName : reportFiles) {
                new File(ensureReportDir(), fileName).delete();
            }
        }
    }

    /**
     * Called first in uncaughtException, so a crash during reporting goes to the earlier handler
     * instead of re-entering this one.
     */
    public void restoreDefaultHandler() {
        if (null != defaultHandler)
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    /**
     * Returns null while no context is set, or when File.list fails, for example if the path is
     * not a directory; otherwise it returns names ending in a decoded suffix.
     */
    String[] listReportFiles() {
        if (context == null) {
            return null;
        }
        final File dir = new File(ensureReportDir());
        if (dir == null) {
            return null;
        } else {

            String[] list = dir.list(new FilenameFilter() {
                public boolean accept(File dir2, String name) {
                    if (name != null) {
                        return name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        return false;
                    }
                }
            });
            return list;
        }
    }

    /**
     * Uses the configured interactionMode.
     */
    public void reportException(final Throwable e) {
        processException(e, interactionMode);
    }

    /**
     * 收集崩溃信息并写入报告文件，Toast模式下显示提示
     */
    void processException(final Throwable e, final ReportingInteractionMode userInteractionMode) {
        // A null mode falls back to the field, and a null throwable is replaced by an Exception
        // with a decoded message, so a trace is always produced.
        final ReportingInteractionMode interactionModeToUse = userInteractionMode == null ? interactionMode : userInteractionMode;
        Throwable e2 = e;
        if (e2 == null) {
            e2 = new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The toast runs on its own Looper thread, since the caller may be a crashing thread
        // without one.
        if (interactionModeToUse == ReportingInteractionMode.TOAST) { // Display reason for sending error report in toast
            Thread thread = new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    ToastUtils.makeToastFromRes(CrashHandler.this.context, crashResources.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            };
            thread.start();
        }
        //重新初始化来获取最新的数据
        collectDeviceInfo(context);
        properties.put(KEY_CUSTOM_INFO, formatCustomInfo());
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        // The message comes first; a null message is appended as the text "null" by Writer.append.
        printWriter.append(e2.getMessage());
        e2.printStackTrace(printWriter);
        LogUtils2.errorWithThrowable(TAG, e2.getMessage(), e2);
        // printStackTrace already includes "Caused by" sections, and this loop adds a full
        // separate trace for each cause; for example, A caused by B caused by C writes A's trace,
        // then B's, then C's.
        Throwable cause = e2.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        properties.put(KEY_STACK_TRACE, writer.toString());
        printWriter.close();
        // 重置堆栈标记，写报告文件时重新检查
        isMarkerFirstAndSecond =false;
        isMarkerThird = false;
            // Holds the report file path returned by writeReportFile, or null.
            final String reportId = writeReportFile();//输出
            LogUtils2.infoWithCaller(TAG,reportId,this);
            // onReportSent runs only when no marker matched and the mode is SILENT or TOAST.
            if (!isMarkerFirstAndSecond && !isMarkerThird) {
                if (interactionModeToUse == ReportingInteractionMode.SILENT
                        || interactionModeToUse == ReportingInteractionMode.TOAST) {
                    onReportSent(context, null);
                }
            }
    }

    /**
     * Report a handled exception silently, marking its crash type.
     *
     * @param e 要报告的异常。
     */
    public void reportSilentException(final Throwable e) {
        // The crash type stays in the shared properties after this call, so every later report
        // also gets a REPORT_PREFIX file name.
        properties.put(KEY_CRASH_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
        processException(e, ReportingInteractionMode.SILENT);
    }

    /**
     * Saves the current default handler before replacing it; a second call would record this same
     * object as the previous handler, so call it once.
     */
    public void install(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    void showCrashNotification(String reportFileToSend) {
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        int icon = android.R.drawable.stat_notify_error;
        // The default system error icon is replaced only when the bundle holds an icon key; the
        // ticker, title and text ids must be present, because getText is passed 0 otherwise.
        if (crashResources.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            icon = crashResources.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A fixed id means cancel() and notify() replace the earlier crash notification, so only
        // one is shown at a time.
        final int notifyId = 1008;
        final CharSequence tickerText = context.getText(crashResources.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final long when = System.currentTimeMillis();
        final CharSequence contentTitle = context.getText(crashResources.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final CharSequence contentText = context.getText(crashResources.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // Cancels the previous notification
        manager.cancel(notifyId);

        Intent notificationIntent = new Intent(context, CrashReportDialog.class);

        notificationIntent.putExtra(EXTRA_REPORT_FILE, reportFileToSend);
        LogUtils2.infoWithCaller(TAG, reportFileToSend, this);
        // The analytics hooks get the same arguments as the real PendingIntent and notify calls.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with the
        // new file name.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder
                .setSmallIcon(icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setWhen(when)
                .setTicker(tickerText);

        Notification notification = notificationBuilder.build();

        // Send the notification.
        manager.notify(notifyId, notification);
        PushAutoTrackHelper.onNotify(manager, notifyId, notification);
    }

    //全局异常处理器接口
    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        // Failures while reporting are swallowed, so the handler still goes on to delegate or
        // restart.
        try {
            restoreDefaultHandler();
            reportException(e);
        } catch (Exception e1) {
        }
        // A four-second pause gives the toast thread time to show before the process ends or
        // restarts.
        if (interactionMode == ReportingInteractionMode.TOAST) {
            // Needed for Toast
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e2) {
                LogUtils2.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e2);

            }
        }
        // SILENT hands the crash to the saved handler; every other mode logs the app label and
        // restarts the process.
        if (interactionMode == ReportingInteractionMode.SILENT) {
            defaultHandler.uncaughtException(t, e);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                String appName;
                try {
                    appName = context
                            .getPackageManager()
                            .getApplicationInfo(
                                    context.getPackageName(),
                                    0)
                            .loadLabel(context.getPackageManager()).toString();
                    LogUtils2.errorWithThrowable(TAG, appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
                } catch (final PackageManager.NameNotFoundException e1) {
                    LogUtils2.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e1);

                }
            } finally {
                LogUtils2.infoWithCaller(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid(),this);
                ProcessPhoenix.triggerRebirth(context);
            }
        }
    }

    /**
     * The bundle's keys must match the decoded keys read by the toast and notification code.
     */
    void setCrashResources(Bundle crashResources2) {
        this.crashResources = crashResources2;
    }

    /**
     * Empty hook, called by processException after a SILENT or TOAST report when no marker
     * matched.
     */
    void onReportSent(Context context2, String reportId) {
    }

    //显示崩溃提示的线程
    final class SendReportThread extends Thread {
        /**
         * run() reads only reportFileName; it stays null unless setReportFileName is called before
         * start().
         */
        private String body = null;
        private String reportFileName = null;

        void setReportFileName(String reportFileName) {
            this.reportFileName = reportFileName;
        }

        void setBody(String body) {
            this.body = body;
        }

        /**
         * Fills the handler's context only when it is unset, leaving an existing one in place.
         */
        void ensureContext(Context targetContext) {
            if (CrashHandler.this.context == null) {
                CrashHandler.this.context = targetContext;
            }
        }

        /**
         * Any exception from showCrashTip is logged, and then the thread ends.
         */
        @Override
        public void run() {
            try {
                CrashHandler errorReport = CrashHandler.this;

                errorReport.showCrashTip(CrashHandler.this.context, reportFileName);
            } catch (final Exception e) {
                LogUtils2.errorWithCaller(StringDecoder.decode(new byte[]{}, new byte[]{}), "", this);
            }
        }

    }
}
