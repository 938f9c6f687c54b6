/*
 * Static helpers wrap PackageManager and activity-start calls. They cover installed packages'
 * labels, icons, versions and launch intents, building and starting an install intent for an APK
 * file, opening URLs, store listings, settings and home screens, and resolving the current process
 * name. The only shared state is the cached first-install time; everything else works from its
 * arguments. Most methods turn null input and caught lookup exceptions into null, false, 0 or an
 * empty string, so callers check return values instead of catching. installApk chains
 * createInstallIntent into startActivitySafely, and the two store-opening methods try one URI and
 * fall back to a second.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so no instance is needed; all state besides installTime is passed in
 * through each call's Context.
 */
public class AppUtils2 {
    /**
     * Caches the first-install timestamp read by getFirstInstallTime for the life of the process;
     * 0 means not yet loaded, so a failed lookup leaves it 0 and the next call queries again.
     * Access is unsynchronized, so two threads racing on the first call may both query and both
     * write the same value.
     */
    private static long installTime = 0L;
    /**
     * Returns true when startActivity returns without throwing and false for any Exception, such
     * as no activity matching the intent. The caller supplies all flags; every intent this class
     * passes in carries FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            context.startActivity(intent);
            long endTime = System.currentTimeMillis() - startTime;
            // Elapsed milliseconds are printed with a StringDecoder suffix only above the fixed
            // bound; the same check sits before the returns throughout the class and changes no
            // result.
            if(endTime > 1697626609474L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609474L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Builds an install intent for an APK file, with action and MIME type taken from
     * StringDecoder. If context is null, or the file is missing or a directory, the intent comes
     * back with flags but no data rather than null. A null file with a non-null context throws
     * NullPointerException at exists(), since only a null context short-circuits first.
     */
    public static Intent createInstallIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_ACTIVITY_NEW_TASK lets installApk start this from the application context; the
        // read-grant flag lets the receiving app open the FileProvider content URI, and is
        // harmless for a plain file URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context != null && file.exists() && file.isFile()) {
            Uri uri;
            // targetSdkVersion < 24 或系统 < 7.0，直接使用 File Uri
            // targetSdkVersion >= 24 且系统 >= 7.0，使用 FileProvider

            String mime = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is this package's name plus a StringDecoder suffix and must equal
                // a FileProvider declared in the manifest; getUriForFile throws
                // IllegalArgumentException for a file outside that provider's configured paths,
                // and nothing here catches it.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            } else {
                uri = Uri.fromFile(file);
            }
            // Data and type are set in one call because a separate setType would clear the data
            // just set, and setData would clear the type.
            intent.setDataAndType(uri, mime);
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }


    /**
     * Returns null, not an empty list, for a null context, so callers must handle both. Otherwise
     * it keeps every installed package whose flags lack FLAG_SYSTEM, in the order PackageManager
     * returns them.
     */
    public static List<String> getNonSystemPackageNames(Context context){
        long startTime = System.currentTimeMillis();
        if(context == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PackageManager pm = context.getPackageManager();
        // Flags 0 ask for no extra package data; on newer Android versions the list can be limited
        // to packages visible to this app.
        List<PackageInfo> allPackages = pm.getInstalledPackages(0);
        List<String> result = new ArrayList<String>();
        for (PackageInfo info : allPackages){
            // FLAG_SYSTEM is bit 0: flags 0x1 or 0x3 give a nonzero mask and the package is
            // skipped, while flags 0x2 give 0 and it is kept.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Non-system app
                result.add(info.packageName);
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Null context or ApplicationInfo gives null; otherwise the icon is loaded with this context's
     * PackageManager, with no exception or OutOfMemoryError handling, unlike getPackageIcon.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo appInfo) {
        long startTime = System.currentTimeMillis();
        if(context == null || appInfo == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable drawable = appInfo.loadIcon(context.getPackageManager());
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Looks up ApplicationInfo by name before loading the icon, so an unknown package throws
     * NameNotFoundException, which the Exception catch turns into null, the same result as null
     * input.
     */
    public static Drawable getPackageIcon(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if(context == null || packageName == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable drawable;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            drawable = appInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }catch (OutOfMemoryError ignore) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }


    /**
     * Returns the icon resource ID declared by the package: 0 for null input, a missing package,
     * or no declared icon. The ID only resolves against that package's own Resources, not this
     * app's.
     */
    public static int getPackageIconResId(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if(context == null || packageName == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        int ret;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            ret = appInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }catch (OutOfMemoryError ignore) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * Unlike the icon helpers, null input gives "" rather than null, and a null label also maps to
     * "", so the result is never null.
     */
    public static String getAppLabel(Context context, ApplicationInfo info){
        long startTime = System.currentTimeMillis();
        if(context == null || info == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        CharSequence charSequence = info.loadLabel(context.getPackageManager());
        String ret = charSequence == null ? "" : charSequence.toString();

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;

    }


    /**
     * No null checks: a null context throws NullPointerException inside the try and, like an
     * unknown package, yields "" with a printed stack trace. getApplicationLabel falls back to the
     * package name when no label is set.
     */
    public static String getPackageLabel(Context context, String packageName){
        long startTime = System.currentTimeMillis();
        String ret;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence charSequence = pm.getApplicationLabel(info);
            ret = charSequence.toString();
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * Reads the int versionCode field; any failure, including a null context or unknown package,
     * returns 0, which callers can't tell apart from a real code of 0.
     */
    public static int getPackageVersionCode(Context context, String packageName){
        long startTime = System.currentTimeMillis();
        int ret = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            ret = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609474L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Starts from "" so a failed lookup returns an empty string; on success it returns versionName
     * as stored, which is null when the package declares none.
     */
    public static String getPackageVersionName(Context context, String packageName){
        long startTime = System.currentTimeMillis();
        String ret = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            ret = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609474L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Resolves the icon of one activity component: a component that isn't found throws
     * NameNotFoundException and gives null, as does an OutOfMemoryError while loading, matching
     * the null-input result.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName component) {
        long startTime = System.currentTimeMillis();
        if(context == null || component == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable ret;
        try {
            ret = context.getPackageManager().getActivityIcon(component);
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }catch (OutOfMemoryError ignore) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Tries up to four sources in order and returns the first usable one:
     * Application.getProcessName on API 28 and later, then a file path built around the pid, then
     * ActivityManager's running-process list searched by pid. The reflective lookup runs only when
     * that list is null; a non-null list with no matching pid returns null without trying
     * reflection.
     */
    public static String getProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processNameInTask = Application.getProcessName();
            if (!TextUtils.isEmpty(processNameInTask)) {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1697626609474L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processNameInTask;
            }
        }

        try {
            // The pid sits between two StringDecoder parts, so each process reads its own entry;
            // pid 1234 gives prefix, then "1234", then suffix.
            String cmdline = StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{});
            BufferedReader reader = new BufferedReader(new FileReader(new File(cmdline)));
            // Only the first line is used, trimmed. An empty file makes readLine return null and
            // trim throw NullPointerException, and a missing file throws FileNotFoundException;
            // the catch below turns both into a fall-through to the next source.
            String processName = reader.readLine().trim();
            reader.close();

            if (!TextUtils.isEmpty(processName)) {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1697626609474L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        // The service name comes from StringDecoder and the result is cast to ActivityManager, so
        // a mismatch throws ClassCastException. This is the first use of context and sits outside
        // any try, so a null context throws NullPointerException to the caller.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo info : appProcessList) {
                if (info.pid == pid) {
                    String processName = info.processName;
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1697626609475L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }

            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String processName = getProcessNameReflective();
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }


    /**
     * Loads a class named by StringDecoder through Application's class loader without initializing
     * it, the false argument, then calls a declared no-argument method with a null receiver, so
     * that method must be static; setAccessible lets it reach non-public methods. Any Throwable,
     * or a result that isn't a String, gives null.
     */
    public static String getProcessNameReflective() {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> activityThread = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                String processName = (String) result;
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1697626609475L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Throwable e) {
            // reflection failure falls through to null
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Null package name or context gives null; otherwise it returns getLaunchIntentForPackage's
     * result, which is also null when the package has no launcher entry, so callers check either
     * way.
     */
    public static Intent getLaunchIntent(String packageName, Context context){

        long startTime = System.currentTimeMillis();
        if(packageName == null || context == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;

    }

    /**
     * Compares the current storage state, ignoring case, with a StringDecoder string and returns
     * the external storage root path only on a match, otherwise null.
     */
    public static String getExternalStoragePath() {
        long startTime = System.currentTimeMillis();
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sdCardExist) {
            String ret = Environment.getExternalStorageDirectory().toString();
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    //获取应用的第一次安装时间
    public static long getFirstInstallTime(Context context) {
        // A nonzero cache is returned at once, so PackageManager is queried only until one lookup
        // succeeds; on failure the method returns 0, and a recorded install time of exactly 0
        // would be re-queried on every call.
        long startTime = System.currentTimeMillis();
        if (installTime != 0) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return installTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = info.firstInstallTime;
            long lastUpdateTime = info.lastUpdateTime;
            // Logs both the first-install and last-update times through AppLogger; only
            // firstInstallTime is cached, so lastUpdateTime is read just for this log line.
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastUpdateTime);
            // Assigned only after the lookup and the log call succeed, so any exception before it
            // leaves the cache at 0.
            installTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installTime;
    }


    /**
     * A null url returns false at once. context isn't checked, but startActivity sits in the try,
     * so a null context or a missing handler also returns false. The action comes from
     * StringDecoder and only FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static boolean openUrl(Context context, String url) {
        long startTime = System.currentTimeMillis();
        if(url == null){
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609474L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean ret = false;
        Uri uri = Uri.parse(url);
        if(uri != null){
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609474L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;

    }

    /**
     * Checks one permission named by StringDecoder. When granted, it starts an activity by a
     * StringDecoder action. When not granted and the context is an Activity, it requests the
     * permission with code 1001, which comes back to that Activity's onRequestPermissionsResult.
     * With a plain context and no grant nothing happens. The start isn't wrapped, so a missing
     * handler throws to the caller.
     */
    public static void openPermissionSettings(Context context) {
        long startTime = System.currentTimeMillis();
        String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
        if(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED){
            Intent settingsIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settingsIntent);
        }else if(context instanceof Activity){
            ActivityCompat.requestPermissions(((Activity)context), new String[]{permission}, 1001);
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Appends the package name to a first StringDecoder prefix and starts the intent only if an
     * activity resolves it; otherwise the same intent is retried with a second prefix. If neither
     * resolves, nothing starts and nothing is reported, and startActivitySafely swallows failures
     * after resolution too.
     */
    public static void openMarketListing(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // nothing handles the first uri, try the fallback one
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
            // setData replaces the first URI on the reused intent; setting the same flags again
            // leaves them unchanged.
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Chains createInstallIntent into startActivitySafely and returns its result. context must be
     * non-null: getApplicationContext runs outside any try, so null throws NullPointerException
     * here even though createInstallIntent tolerates it. A missing file still produces a data-less
     * intent, which is started anyway.
     */
    public static boolean installApk(Context context, File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = createInstallIntent(context, file);
        boolean result = startActivitySafely(context.getApplicationContext(), intent);

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }




    /**
     * Same two-step URI fallback as openMarketListing, applied to this app's own package name.
     */
    public static void openAppInMarket(Context context) {
        long startTime = System.currentTimeMillis();
        String packageName = context.getPackageName();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // nothing handles the first uri, try the fallback one
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Calls startActivity directly, so a missing handler or other failure throws to the caller,
     * unlike openSystemScreen, which goes through startActivitySafely.
     */
    public static void openHomeScreen(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an action from StringDecoder through startActivitySafely and discards its boolean, so
     * failures are swallowed and callers can't tell whether anything opened.
     */
    public static void openSystemScreen(Context context) {
        long startTime = System.currentTimeMillis();
        Intent homeIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, homeIntent);

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 通过查询PackageManager来检查系统中是否存在指定的Activity
     */
    public static boolean isActivityResolvable(Context context, ComponentName component) {
        // Queries an explicit intent carrying only the component: a non-empty match list gives
        // true, while null input, a null or empty list, or any exception gives false.
        long startTime = System.currentTimeMillis();
        if(context == null || component == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609475L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean ret = false;

        try {
            PackageManager pm = context.getPackageManager();

            Intent intent = new Intent();
            intent.setComponent(component);
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }



    /**
     * Installation is judged only by whether getPackageInfo returns without throwing; the
     * NameNotFoundException for an unknown package is swallowed with no stack trace, leaving
     * packageInfo null and the result false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if(context == null || packageName == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1697626609474L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean ret = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e){
        }

        ret = packageInfo != null;


        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609474L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;

    }

    /**
     * 检查是否有应用能处理预设的 Uri
     */
    public static boolean isAppStoreAvailable(Context context) {
        // The URL and action both come from StringDecoder; nothing is started, only
        // resolveActivity is consulted. There is no guard, so a null context throws
        // NullPointerException.
        long startTime = System.currentTimeMillis();
        boolean ret = false;
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        ret = intent.resolveActivity(context.getPackageManager()) != null;
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609474L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Unlike getLaunchIntent there are no null checks: the looked-up launch intent, null or not,
     * goes straight to startActivity, and only an exception thrown by the lookup or the start
     * makes the result false.
     */
    public static boolean launchPackage(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean ret = false;
        try {
            Intent ingApp = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(ingApp);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1697626609475L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
