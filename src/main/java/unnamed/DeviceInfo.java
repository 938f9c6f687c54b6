/*
 * Reads device, screen, network, SIM, locale, location and install details through Android system
 * services, mostly as static helpers that take a Context. Costly or stable lookups (IMEI, Android
 * ID, MAC address, location, install time, tablet check) are kept in static fields, so the first
 * successful call fixes the value for the process, and callers get the stored value afterwards.
 * Some helpers depend on a module service from ServiceManager for the application, debug and
 * pre-init switches, and for whether the Android ID may be read. The user agents are loaded once
 * on a background thread by initUserAgent and are only read back by their getters. Most methods
 * time themselves and print the elapsed time only when it passes a fixed threshold.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.syvetor.business.net.RequestHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Collects device, network and app information; most values are cached after the first read.
 */
public class DeviceInfo {
    /**
     * Cached IMEI result: null means not yet resolved, so the next call looks it up again, while a
     * non-null value, even an empty one, is returned as is from then on.
     */
    private static String imei = null;
    /**
     * True on API 19 and above, fixed when the class loads.
     */
    public static final boolean isKitKatOrAbove = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
    /**
     * Set on the first isTablet call, so later calls return the stored isTablet value without
     * reading the configuration again.
     */
    private static boolean tabletChecked = false;
    private static boolean isTablet = false;

    private static String androidId;
    /**
     * Cached position as {longitude, latitude}, in that order; stays null until some provider
     * gives a last known location.
     */
    private static double[] location;

    /**
     * System user agent from a system property, written only by the background task that
     * initUserAgent starts.
     */
    private static String systemAgent;
    /**
     * WebView user agent, written by that same background task or by setUserAgent, whichever runs
     * last.
     */
    private static String webUserAgent;
    /**
     * Set once initUserAgent has handed its task to the background runner, so that later calls do
     * not start a second load.
     */
    private static boolean initStarted;

    /**
     * Cached MAC address. Any non-null lookup result is kept, including an empty string.
     */
    private static String macAddress = null;

    /**
     * Zero means unknown, so a failed package lookup is retried on the next call.
     */
    private static long firstInstallTime;

    /**
     * Runs computeFlag starting from true. The result is true only when the device ID from
     * RequestHelper is non-empty and its last character has an odd code; an empty ID gives false.
     */
    public static boolean isFlagged() {
        // Each method takes the time on entry and prints the elapsed milliseconds only when they
        // exceed the constant in the check that follows.
        final long start = System.currentTimeMillis();
        final boolean r = computeFlag(true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Returns false outright when no application is available or its device ID is empty. Otherwise
     * it returns the given flag, flipped when the ID's last character has an even code.
     */
    public static boolean computeFlag(boolean flag) {
        final long start = System.currentTimeMillis();
        // A null application gives an empty ID, which takes the early false return below.
        Application application = ServiceManager.getService(IModuleSceneAdService.class).getApplication();
        String organic = application == null ? "" : RequestHelper.getDeviceId(application);
        if (TextUtils.isEmpty(organic)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Example: with flag true, an ID ending in '7' (code 55, odd) keeps true, while one ending
        // in '4' (code 52, even) flips it to false.
        char last = organic.charAt(organic.length() - 1);
        // An even last character inverts the flag
        flag ^= (last % 2 != 1);
        // Logs the character that decided the flag.
        AppLogger.debug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + last
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Height in pixels of the default display, read from DisplayMetrics filled by the
     * WindowManager.
     */
    public static int getScreenHeight(Context context) {
        final long start = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        // The WindowManager is fetched by a decoded service name. getMetrics then fills the
        // metrics object created above, and both dimension methods read it the same way.
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(metrics);
        final int result =  metrics.heightPixels ;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Width in pixels of the default display. It uses the same lookup as getScreenHeight, so the
     * two values come from separate metrics reads.
     */
    public static int getScreenWidth(Context context) {
        final long start = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(metrics);
        final int result = metrics.widthPixels ;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a single string from width, a decoded separator and height, in that order, both read
     * from one metrics snapshot.
     */
    public static String getScreenSize(Context context) {
        final long start = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels ;
        int height = metrics.heightPixels ;
        final String result = width + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the device IMEI, cached after the first call.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        // Returns the cached value whenever one is set. Otherwise it picks one of three paths: API
        // 29 and above, a granted permission, or a fallback. It stores the result and returns it.
        final long start = System.currentTimeMillis();
        String deviceId = null;
        // A non-null cache ends the lookup, and an empty cached value skips only the log line.
        if (DeviceInfo.imei != null) {
            if (!TextUtils.isEmpty(DeviceInfo.imei)) {
                AppLogger.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfo.imei);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609477L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return DeviceInfo.imei;
        }
        final IModuleSceneAdService adService = ServiceManager.getService(IModuleSceneAdService.class);
        // From API 29 the value is fixed as empty and cached, so these devices never query
        // TelephonyManager.
        if (Build.VERSION.SDK_INT >= 29) {
            AppLogger.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceId = "";
        } else if (!adService.isOnlyPreInit() && ContextCompat.checkSelfPermission(context,
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            // Reached only below API 29, when the module service is not in pre-init-only mode and
            // the decoded permission is granted.
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            // API 26 and above use getImei; older releases use getDeviceId.
            if (Build.VERSION.SDK_INT >= 26) {
                deviceId = telephonyManager.getImei();
            } else {
                deviceId = telephonyManager.getDeviceId();
            }
            // A null ID is logged as a warning. The assignment after the branches then stores the
            // null, so the next call tries the lookup again.
            if (deviceId == null) {
                DeviceInfo.imei = "";
                AppLogger.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
            }
        } else {
            // Pre-init-only mode or a denied permission leaves deviceId null. Nothing is cached,
            // so a later call, for example after the permission is granted, can still succeed.
            AppLogger.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Only the API 29 and above branch and a non-null telephony result leave a non-null value
        // here that later calls return.
        DeviceInfo.imei = deviceId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * Below API 29 with the decoded permission granted, it returns TelephonyManager's subscriber
     * ID, which may be null. In every other case it returns a decoded fallback string. Nothing is
     * cached.
     */
    public static String getSubscriberId2(Context context) {
        final long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(context,
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            String subscriberId = telephonyManager.getSubscriberId();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609477L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subscriberId;
        }
        // The fallback covers both API 29 and above and a denied permission.
        String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns this package's first install time in epoch milliseconds from PackageManager. It is
     * cached only once it is above zero.
     */
    public static long getFirstInstallTime(Context context) {
        long start = System.currentTimeMillis();
        // A stored zero fails this check, so a failed lookup is retried next time instead of being
        // served from the cache.
        if (firstInstallTime > 0L) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        long time = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            time = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure time stays 0, and that 0 is both stored and returned.
            e.printStackTrace();
        }
        // A 0 written here does not block later lookups, because of the zero check above.
        firstInstallTime = time;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Returns {longitude, latitude} from the most accurate last known fix among the enabled
     * providers. It returns null when permission is missing, location is off or no provider has a
     * fix. The returned array is the cached field itself, so callers share it.
     */
    public static double[] getLocation(Context context) {
        final long start = System.currentTimeMillis();
        // A cached position is returned without checking permission or location settings again.
        if (DeviceInfo.location != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return location;
        }
        // On API 23 and above it bails out only when both decoded permissions are denied. A
        // non-zero result means not PERMISSION_GRANTED, which is 0, so one granted permission is
        // enough.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) != 0 &&
                ContextCompat.checkSelfPermission(context,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Stops early when neither provider that isLocationEnabled checks is on.
        if (!isLocationEnabled(context)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only enabled providers are listed. Each one is asked for its last known location and is
        // not asked for a new fix.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A lower getAccuracy value is a smaller error radius. With fixes of 5 m and 30 m, the
            // 5 m fix wins whatever order the providers come in.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }

        if (bestLocation != null) {
            // Longitude is stored first. Callers that expect latitude first will swap the
            // coordinates.
            DeviceInfo.location = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return location;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null result is not cached, so a later call tries the providers again.
        return null;
    }

    /**
     * Picks the source by API level and caches any non-null result: WifiInfo below 23, a shell
     * command on 23, and network interfaces from 24 on.
     */
    public static String getMacAddress(Context context) {
        final long start = System.currentTimeMillis();
        if (DeviceInfo.macAddress != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609477L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return DeviceInfo.macAddress;
        }
        String mac = "";
        // Only one source is tried per call, and nothing falls back to the others.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = getMacAddressFromShell();
        } else {
            mac = getInterfaceMacAddress();
        }
        // Empty strings are cached as well. Once an empty result is stored, later calls return it
        // and do not try the lookup again.
        if (mac != null) {
            DeviceInfo.macAddress = mac;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Runs a decoded command and returns the first line of its output, trimmed. It returns null
     * when the command prints nothing or the read throws IOException.
     */
    private static String getMacAddressFromShell() {
        long start = System.currentTimeMillis();
        String macAddress = null;
        String mac = "";
        LineNumberReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader input = new InputStreamReader(process.getInputStream());
            reader = new LineNumberReader(input);
            // The loop ends on the first non-null line, or when readLine returns null at the end
            // of the stream.
            while (mac != null) {
                mac = reader.readLine();
                if (mac != null) {
                    macAddress = mac.trim();
                    break;
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;
    }

    /**
     * Returns an empty string for a null context, and null when the connection info is missing or
     * the call throws. Otherwise it returns WifiInfo's MAC address, upper-cased.
     */
    private static String getWifiMacAddress(Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // The WifiManager is taken from the application context and not from the passed context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo wifiInfo = null;
        try {
            // A failed call is printed and then handled like missing connection info.
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String mac = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Locale.ENGLISH keeps hex letters in plain ASCII case whatever the device locale is.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Walks the network interfaces to find the one whose name matches a decoded string, ignoring
     * case, and formats its hardware address. It returns an empty string when that interface has
     * no address, none matches, or a lookup throws.
     */
    private static String getInterfaceMacAddress() {
        long start = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (true) {
                // Ending the walk without a match leads to the catch below, so that case also
                // gives an empty string.
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface == null) {
                    break;
                }
                if (networkInterface.getName().equalsIgnoreCase(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1697626609477L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return "";
                    }
                    // Each byte goes through the same decoded format string and the pieces are
                    // joined in address order.
                    StringBuilder buf = new StringBuilder();
                    for (Byte b : hardwareAddress) {
                        buf.append(String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                    }
                    // The final character of the joined text is dropped whenever anything was
                    // written.
                    if (!TextUtils.isEmpty(buf)) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    String result = buf.toString();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1697626609477L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * The number of processors available to the JVM, read from Runtime on each call.
     */
    public static int getCpuCount() {
        long start = System.currentTimeMillis();
        int cpuNum = Runtime.getRuntime().availableProcessors();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cpuNum;
    }

    /**
     * Returns null until the background task started by initUserAgent has written the value.
     */
    public static String getSystemAgent() {
        long start = System.currentTimeMillis();
        String result = systemAgent;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null until initUserAgent's background task or setUserAgent has stored a value.
     */
    public static String getWebUserAgent() {
        long start = System.currentTimeMillis();
        String result = webUserAgent;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The user agent of the app's WebView, as its settings give it.
     */
    public static void setUserAgent(String userAgent) {
        // Whichever write comes last wins, this one or the background task in initUserAgent.
        webUserAgent = userAgent;
    }

    /**
     * Starts loading the system and WebView user agents once.
     */
    public static void initUserAgent(final Context context) {
        long start = System.currentTimeMillis();
        // Once a load has started, later calls return at once, even if that load failed.
        if (initStarted) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The load starts only when both agents are still null. If setUserAgent ran first, this
        // skips the load, initStarted stays false and the system agent stays null.
        if (webUserAgent == null && systemAgent == null) {
            MainThreadRunner.runInBackground(new Runnable() {
                @Override
                public void run() {
                    long start1 = System.currentTimeMillis();
                    try {
                        // The system property is read first. If the WebView call then throws,
                        // systemAgent keeps its value and webUserAgent stays null.
                        systemAgent = System.getProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long elapsed1 = System.currentTimeMillis() - start1;
                    if (elapsed1 > 1697626609476L) {
                        System.out.println(elapsed1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // This is set on the calling thread right after the task is queued, before the task
            // has run, so getters called just after this may still return null.
            initStarted = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609478L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }


    /**
     * True when either of two providers, named by decoded strings, is enabled in LocationManager.
     */
    private static boolean isLocationEnabled(Context context) {
        long start = System.currentTimeMillis();
        LocationManager lm = (LocationManager)context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean gps_enabled = lm.isProviderEnabled(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean network_enabled = lm.isProviderEnabled(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean result = gps_enabled || network_enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only for an active, connected network of TYPE_WIFI. A null context, a missing manager,
     * no active network or any exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long start = System.currentTimeMillis();
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    // A Wi-Fi network that is still connecting fails isConnected and counts as not
                    // connected.
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * True when there is an active network that is connected, whatever its type. A null context, a
     * missing manager or an exception gives false.
     */
    @SuppressWarnings({"MissingPermission"})
    public static boolean isNetworkConnected(Context context) {
        long start = System.currentTimeMillis();
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager connectivity = (ConnectivityManager) context
                        .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Maps the active network to a decoded label: one for Wi-Fi, three groups of mobile subtypes
     * plus a default for unlisted subtypes, and one for any other type. With no active network, or
     * when an exception is caught, it returns an empty string.
     */
    public static String getNetworkType(Context context) {
        long start = System.currentTimeMillis();
        String netType = "";
        try{
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1697626609477L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            int nType = networkInfo.getType();
            // Only TYPE_WIFI and TYPE_MOBILE are examined. Ethernet, Bluetooth and all other types
            // take the last branch.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Example: HSPA lands in the middle group with UMTS and the CDMA/EVDO variants,
                // LTE gets its own label, and NR or any subtype not listed takes the default.
                switch (networkInfo.getSubtype())
                {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Subtypes missing from the list, including newer radio types, all share this
                    // label.
                    default:
                        netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            }
            else
            {
                netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }catch(Exception e) {

        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return netType;
    }


    /**
     * Returns this package's versionName, or an empty string when the lookup throws. The name
     * itself can be null if the manifest sets none.
     */
    public static String getVersionName(Context context) {
        long start = System.currentTimeMillis();
        String versionName = "";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Returns the int versionCode of this package, or 0 when the lookup throws. The int field
     * carries only the low part of a long version code.
     */
    public static int getVersionCode(Context context) {
        long start = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }


    /**
     * Formats the lower-cased system language with the lower-cased SIM country ISO code through a
     * decoded pattern. When there is no SIM country, it uses the system locale's own country
     * instead.
     */
    public static String getLocale(final Context context) {
        long start = System.currentTimeMillis();
        Locale systemLocale = Locale.getDefault();
        String locale = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                String iso = tm.getSimCountryIso();
                // An empty or null ISO code skips this step, which leads to the fallback below.
                // Any error from TelephonyManager is swallowed and has the same effect.
                if (iso != null && !iso.equals("")) {
                    locale = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), systemLocale.getLanguage()
                            .toLowerCase(), iso.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // Example: language "EN" with no SIM gives the formatted pair built from "en" and the
        // lower-cased locale country.
        if (locale == null || locale.equals("")) {
            locale = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), systemLocale.getLanguage()
                    .toLowerCase(), systemLocale.getCountry().toLowerCase());
        }
        // A decoded default is used only if the formatted result is still null.
        if (locale == null) {
            locale = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return locale;
    }

    /**
     * Returns the SIM country ISO code, and when it is missing or empty returns the system
     * locale's country in lower case. That can itself be empty when the locale has no country.
     */
    public static String getSimCountry(Context context) {
        long start = System.currentTimeMillis();
        String simCountry = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                simCountry = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (simCountry == null || simCountry.equals("")) {
            Locale systemLocale = Locale.getDefault();
            simCountry = systemLocale.getCountry().toLowerCase();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simCountry;
    }

    /**
     * Starts from a decoded default, and for a non-null context replaces it with
     * TelephonyManager's SIM operator code. Any exception keeps the default.
     */
    public static String getSimOperator3(Context context) {
        long start = System.currentTimeMillis();
        String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                result = tm.getSimOperator();
            } catch (Throwable e) {
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Reads a Settings.Secure integer under a decoded key, with 0 as the default for a missing
     * key. Any non-zero value counts as enabled.
     */
    public static boolean isAdbEnabled(Context context) {
        long start = System.currentTimeMillis();
        boolean adbEnabled = Settings.Secure.getInt(context.getContentResolver(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adbEnabled;
    }

    /**
     * True when the screen size bits of screenLayout are LARGE or larger, so XLARGE also counts.
     */
    private static boolean isLargeScreen(Context context) {
        long start = System.currentTimeMillis();

        boolean result = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Works out the value once from isLargeScreen and keeps it, so the context given on the first
     * call decides the answer for the process.
     */
    public static boolean isTablet(Context context) {
        long start = System.currentTimeMillis();
        if (tabletChecked) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609477L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isTablet;
        }

        // The checked flag is set before the screen is read.
        tabletChecked = true;
        isTablet = isLargeScreen(context);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isTablet;
    }

    /**
     * On API 19 and above, looks up this app's uid and package name and checks a decoded operation
     * with checkOpNoThrow. Only MODE_ALLOWED gives true, and any exception gives false. Below API
     * 19 it always returns true.
     */
    public static boolean hasAppOpsPermission(Context context) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOps = null;
            final int checkResult;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                appOps = (AppOpsManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                appOps.checkOpNoThrow(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), info.uid, info.packageName);
                // The result compared below comes from this call.
                checkResult = appOps.checkOpNoThrow(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), info.uid, info.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1697626609477L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all give false here.
            final boolean result = (checkResult == AppOpsManager.MODE_ALLOWED);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609477L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads a Settings.Secure integer under its own decoded key, with 0 as the default, and counts
     * any non-zero value as enabled.
     */
    public static boolean isAdbEnabledCompat(Context context) {
        long start = System.currentTimeMillis();
        boolean adbEnabled = Settings.Secure.getInt(context.getContentResolver(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609478L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adbEnabled;
    }

    /**
     * Returns the cached ID when set. Otherwise it returns an empty string when the module service
     * disables the Android ID, or reads the ID from Settings.Secure. A null context gives null
     * without caching.
     */
    public static String getAndroidId(Context context) {
        final long start = System.currentTimeMillis();
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609477L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        // An empty result from this switch is not cached, so the ID can be read later once the
        // switch is off.
        if (ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609477L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String android_id = null;
        if (context != null) {
            android_id = Settings.Secure.getString(context.getContentResolver(),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null result leaves the cache unset, so the read is retried next time.
            androidId = android_id;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return android_id;
    }


    /**
     * Chooses the identifier in priority order. First comes the channel ID from ChannelIdStore,
     * used only in debug mode when it is non-empty. Then the cached Android ID, an empty string
     * when the service disables the Android ID, and finally a fresh getAndroidId read.
     */
    public static String getDeviceIdentifier(Context context){
        final long start = System.currentTimeMillis();
        final IModuleSceneAdService adService = ServiceManager.getService(IModuleSceneAdService.class);
        if (adService !=null && adService.isDebug()) {
            // The debug channel ID is returned but never stored in androidId, so each debug call
            // asks ChannelIdStore again.
            String deviceID = ChannelIdStore.getOrCreateChannelId(context, adService.getPrdId());
            if (!TextUtils.isEmpty(deviceID)){
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1697626609477L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return deviceID;

            }
        }
        // A cached Android ID is returned even when the disable switch is on now, because this
        // check comes before the switch is read.
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609477L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        if (adService.isDisableAndroidId()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626609477L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // getAndroidId stores its own result, so this path and getAndroidId share one cached
        // value.
        String deviceId = getAndroidId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            androidId = deviceId;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609477L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }
}
