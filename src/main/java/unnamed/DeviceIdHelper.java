/*
 * Obtains a blackBox string from the FMAgent SDK and serves it to callers as the device id. init
 * starts the SDK through a posted task. The value arrives either through the FMCallback or from
 * onEvent after init; each path stores a Pair tagged with its source and passes the value to
 * dispatchResult. requestDeviceId answers at once when it finds a result or a stored value within
 * the cache window. Otherwise, if a saved delay exists, it queues the callback and checks again
 * after that delay, and dispatchResult can release the queue earlier once a non-empty result
 * comes. The ready flag decides which of these paths releases the queue.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdHelper {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getDeviceId() {
        final long _t0 = System.currentTimeMillis();
        try {
            // Holds the value last assigned by a request or a dispatch, and is null until one of
            // them runs.
            return deviceId;
        } finally {
            // The elapsed time is printed only above the fixed threshold, and this wrapper leaves
            // the returned value untouched.
            final long dt = System.currentTimeMillis() - _t0;
            if (dt > 1697626610101L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void init(final Context context) {
        final long _t0 = System.currentTimeMillis();
        try {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Resetting startTime here makes later logged and reported durations count from init,
            // not from class load.
            startTime = SystemClock.elapsedRealtime();
            // The SDK runs in production mode with the installed-package list and sensors
            // disabled, and the callback below receives asynchronous results.
            TDOption option = new FMAgent.Builder().production(true).disableInstallPackageList().disableSensor()
                    .callback(new FMCallback() {
                        @Override
                        public void onEvent(String blackBox) {
                            final long _t1 = System.currentTimeMillis();
                            try {
                                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
                                // This is stored before dispatching, and resolveDeviceId prefers
                                // it over initResult.
                                callbackResult = new Pair<>(blackBox, SOURCE_CALLBACK);
                                dispatchResult(blackBox, SOURCE_CALLBACK, startTime);
                                // An empty result is not stored.
                                if (!TextUtils.isEmpty(blackBox)) {
                                    PreferenceStore2.putText(blackBox);
                                }
                                // The package request goes out even when blackBox is empty.
                                new BlackPkgNetController(context).requestBlackPkg(blackBox, null, null);
                            } finally {
                                final long dt = System.currentTimeMillis() - _t1;
                                if (dt > 1697626610101L) {
                                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    }).build();
            // SDK setup is posted with a zero delay rather than run inline, so init returns before
            // FMAgent starts.
            MainThreadRunner.postToWorkerDelayed(() -> {
                final long _t1 = System.currentTimeMillis();
                try {
                    // An init failure is logged and swallowed, and onEvent is still called
                    // afterwards.
                    try {
                        FMAgent.init(context, option);
                    } catch (Exception e) {
                        AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        e.printStackTrace();
                    }
                    String blackBox = FMAgent.onEvent(context);
                    AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
                    // This is recorded even when the value is empty. resolveDeviceId only checks
                    // whether the pair exists.
                    initResult = new Pair<>(blackBox, SOURCE_INIT);
                    dispatchResult(blackBox, SOURCE_INIT, startTime);
                } finally {
                    final long dt = System.currentTimeMillis() - _t1;
                    if (dt > 1697626610101L) {
                        System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, 0);
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            final long dt = System.currentTimeMillis() - _t0;
            if (dt > 1697626610101L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * DeviceIdHelper是否初始化完成
     *
     * @return true,初始化完成，false，未完成
     */
    public static boolean isReady() {
        final long _t0 = System.currentTimeMillis();
        try {
            // This is false from the start of a request until one path answers it.
            return ready.get();
        } finally {
            final long dt = System.currentTimeMillis() - _t0;
            if (dt > 1697626610101L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface DeviceIdCallback {
        void onResult(String deviceId);
    }

    public static void requestDeviceId(DeviceIdCallback callback) {
        // 计时 requestDeviceId
        final long _t0 = System.currentTimeMillis();
        try {
            __requestDeviceId(callback);
        } finally {
            final long dt = System.currentTimeMillis() - _t0;
            if (dt > 1697626610101L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static void __requestDeviceId(DeviceIdCallback callback) {
        AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
        // Every request clears ready first. A null callback only sets it back and returns, doing
        // nothing else.
        ready.set(false);
        if (callback == null) {
            ready.set(true);
            return;
        }

        // Takes the callback result if present, then the init result, and otherwise an empty
        // string.
        String tempDeviceId = resolveDeviceId();
        if (TextUtils.isEmpty(tempDeviceId)) {
            // The stored text is used only when its stored time falls within the window.
            long cacheTime = PreferenceStore2.getStoredTime();
            // 7 天内的缓存有效
            if (System.currentTimeMillis() - cacheTime < 604800000L) {
                tempDeviceId = PreferenceStore2.getStoredText();//从SP缓存进行获取
                AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tempDeviceId);
            } else {
                AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The delay saved by saveElapsed, in milliseconds, is how long a request waits for the
        // SDK.
        long elapsed = PreferenceStore2.getStoredLong();//使用耗时数据
        AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed);

        // A request waits only when no id was found and a delay was saved. With a saved delay of
        // 0, the callback is answered at once even with an empty id.
        if (TextUtils.isEmpty(tempDeviceId) && elapsed != 0) {
            pendingCallbacks.add(callback);
            MainThreadRunner.postToWorkerDelayed(() -> {
                // 计时 elapsed 延时 lambda 体
                final long _t0 = System.currentTimeMillis();
                try {
                    // If dispatchResult already released the queue, ready is true and nothing
                    // happens here. Otherwise every queued callback gets whatever resolveDeviceId
                    // finds now, which may be empty.
                    if (!ready.get() && pendingCallbacks.size() >= 1) {
                        ready.set(true);
                        String finalResult = resolveDeviceId();
                        deviceId = finalResult;
                        // CopyOnWriteArrayList iterates over a snapshot, so adds from other
                        // threads do not disturb this loop.
                        for (DeviceIdCallback cb : pendingCallbacks) {
                            cb.onResult(finalResult);
                        }
                        AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
                        pendingCallbacks.clear();
                        AdReportUtil.reportStatus(!TextUtils.isEmpty(finalResult), SOURCE_UNKNOWN, SystemClock.elapsedRealtime() - startTime);
                    }
                } finally {
                    final long dt = System.currentTimeMillis() - _t0;
                    if (dt > 1697626610101L) {
                        System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, elapsed);
        } else {
            // On this path the value is answered immediately, and the callback is never queued.
            ready.set(true);
            deviceId = tempDeviceId;
            callback.onResult(deviceId);
            AdReportUtil.reportStatus(!TextUtils.isEmpty(tempDeviceId), SOURCE_UNKNOWN, SystemClock.elapsedRealtime() - startTime);
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        }
    }

    public static void saveElapsed(long elapsed) {
        final long _t0 = System.currentTimeMillis();
        try {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed);
            // Later requests read this value at the getStoredLong step as their wait time.
            PreferenceStore2.putLong(elapsed);
        } finally {
            final long dt = System.currentTimeMillis() - _t0;
            if (dt > 1697626610101L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Each successful lookup also reports success along with the source tag of the pair it used.
     */
    private static String resolveDeviceId() {
        // 计时 resolveDeviceId
        final long _t0 = System.currentTimeMillis();
        try {
            if (callbackResult != null) {
                AdReportUtil.reportStatus(true, callbackResult.second, SystemClock.elapsedRealtime() - startTime);
                return callbackResult.first;
            }
            if (initResult != null) {
                AdReportUtil.reportStatus(true, initResult.second, SystemClock.elapsedRealtime() - startTime);
                return initResult.first;
            }
            return "";
        } finally {
            final long dt = System.currentTimeMillis() - _t0;
            if (dt > 1697626610101L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A copy-on-write list lets the SDK thread and the delayed task iterate while requests add
     * callbacks.
     */
    private static final List<DeviceIdCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

    private static void dispatchResult(String result, int source, long startTime) {
        final long _t0 = System.currentTimeMillis();
        try {
            // The queue is released only for a non-empty result, a non-empty queue, and a request
            // not yet answered.
            if (!TextUtils.isEmpty(result) && pendingCallbacks.size() > 0 && !ready.get()) {
                ready.set(true);
                deviceId = result;

                for (DeviceIdCallback cb : pendingCallbacks) {
                    cb.onResult(result);
                }
                pendingCallbacks.clear();

                AdReportUtil.reportStatus(!TextUtils.isEmpty(result), SOURCE_UNKNOWN, SystemClock.elapsedRealtime() - startTime);
                AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }

            // Nothing ever resets reported, so the elapsed report is sent once per class load,
            // from whichever dispatch runs first.
            if (reported.get()) return;
            reported.set(true);

            AdReportUtil.reportElapsed(false, SystemClock.elapsedRealtime() - startTime, source);
        } finally {
            final long dt = System.currentTimeMillis() - _t0;
            if (dt > 1697626610101L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * These are the source tags paired with results. The request paths report under
     * SOURCE_UNKNOWN.
     */
    public static final int SOURCE_UNKNOWN = -1;
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_INIT = 1;
    private static final AtomicBoolean ready = new AtomicBoolean(false);
    private static final AtomicBoolean reported = new AtomicBoolean(false);
    public static Pair<String, Integer> callbackResult;
    public static Pair<String, Integer> initResult;
    private static String deviceId;
    /**
     * Holds the class-load time until init replaces it.
     */
    public static long startTime = SystemClock.elapsedRealtime();
}
