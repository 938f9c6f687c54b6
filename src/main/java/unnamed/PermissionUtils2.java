/*
 * Checks whether the app may show notifications and opens a system settings screen for it.
 * areNotificationsEnabled2 chooses a mechanism by API level: NotificationManagerCompat on 24 and
 * up, a reflective AppOpsManager check on 19 to 23, and an assumed true below 19.
 * openNotificationSettings builds a new-task intent whose action, data and extras depend on
 * isSpecialModel first and then on the API level. The reflection names, service name, actions, URI
 * scheme and extra keys all come from StringDecoder at run time. Each method also measures elapsed
 * time and prints a message when it exceeds a fixed threshold.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 权限
 */
public class PermissionUtils2 {
    /**
     * Resolved once when the class loads and used only by the reflective lookup in
     * areNotificationsEnabled2.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Compares Build.MODEL for exact, case-sensitive equality with a decoded model name.
     */
    public static boolean isSpecialModel() {
        long first = System.currentTimeMillis();
        boolean isSpecialModel = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long second = System.currentTimeMillis() - first;
        if (second > Long.valueOf(Long.valueOf("1697626610031"))) {
            System.out.println(second + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSpecialModel;
    }

    /**
     * Returns whether notifications are allowed for this app, choosing the check from the running
     * API level.
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        long first = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                long second = System.currentTimeMillis() - first;
                if (second > Long.valueOf(Long.valueOf("1697626610031"))) {
                    System.out.println(second + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return areNotificationsEnabled;
            }
            // The service is looked up by a decoded name and cast to AppOpsManager.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            int op = 0;
            try {
                Class<?> c = Class.forName(AppOpsManager.class.getName());
                // The method is looked up with the signature (int, int, String) and receives the
                // op value, this app's uid and its package name.
                Method method = c.getMethod(checkOpMethodName, int.class, int.class, String.class);
                // Field.get ignores its argument for a static field, so this reads the field's
                // value, which is unboxed to int for the call.
                Field field = c.getDeclaredField(opFieldName);
                Object invoke = field.get(Integer.class);
                op = (Integer) method.invoke(mAppOps, (Integer) invoke, uid, pkg);
            } catch (Exception ex) {
                ex.printStackTrace();
                long second = System.currentTimeMillis() - first;
                if (second > Long.valueOf(Long.valueOf("1697626610031"))) {
                    System.out.println(second + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // An app-ops mode of 0 is AppOpsManager.MODE_ALLOWED, so only that mode counts as
            // enabled.
            boolean result = (op == 0);
            long second = System.currentTimeMillis() - first;
            if (second > Long.valueOf(Long.valueOf("1697626610031"))) {
                System.out.println(second + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long second = System.currentTimeMillis() - first;
        if (second > Long.valueOf(Long.valueOf("1697626610031"))) {
            System.out.println(second + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Below API 19 there is no check, so notifications are reported as enabled.
        return true;
    }

    public static void openNotificationSettings(Context context) {
        long first = System.currentTimeMillis();
        Intent intent = new Intent();
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the screen start from a
        // non-activity context.
        intent.addFlags(268435456);
        // The special-model branch takes priority over every API-level branch and targets the app
        // through a URI built from a decoded scheme and the package name.
        if (isSpecialModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), (String) null));
            context.startActivity(intent);
            long second = System.currentTimeMillis() - first;
            if (second > Long.valueOf(Long.valueOf("1697626610031"))) {
                System.out.println(second + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // On API 26 and up the package name and uid travel as extras under decoded keys.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            context.startActivity(intent);
            long second = System.currentTimeMillis() - first;
            if (second > Long.valueOf(Long.valueOf("1697626610031"))) {
                System.out.println(second + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Strictly above 21, so this covers API 22 to 25 with its own decoded action and extra
        // keys.
        if (Build.VERSION.SDK_INT > 21) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            context.startActivity(intent);
            long second = System.currentTimeMillis() - first;
            if (second > Long.valueOf(Long.valueOf("1697626610031"))) {
                System.out.println(second + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // API 21 and below fall back to the URI form used by the special-model branch.
        // startActivity throws ActivityNotFoundException if nothing handles the intent.
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), (String) null));
        context.startActivity(intent);
        long second = System.currentTimeMillis() - first;
        if (second > Long.valueOf(Long.valueOf("1697626610031"))) {
            System.out.println(second + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
