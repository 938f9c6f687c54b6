// Stand-in for the UROI statistics SDK's app info, which the tree's copy of that SDK (StatsEvent) adds to each
// event: the app's package, version name and version code, from the held context.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoProvider {

    private AppInfoProvider() {
    }

    public static JSONObject getAppInfo() throws JSONException, PackageManager.NameNotFoundException {
        Context context = StatisticsContextHolder.getContext();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return new JSONObject()
                .put("package", info.packageName)
                .put("version_name", info.versionName)
                .put("version_code", info.getLongVersionCode());
    }
}
