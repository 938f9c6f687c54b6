package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stands in for the support library's ActivityCompat (com.android.support:support-compat, not served
 * from Maven Central). arouter-api 1.5.2 starts activities through it; on a Gradle build Jetifier
 * points those calls at AndroidX. Only the two members ARouter calls, handed to AndroidX.
 */
public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
