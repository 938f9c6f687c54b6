// Stand-in for the UROI statistics SDK's context holder, which the tree's copy of that SDK (AdStatistics2) fills
// at init: it keeps the application context for the SDK's other parts.
package unnamed;

import android.content.Context;

public final class StatisticsContextHolder {

    private static Context context;

    private StatisticsContextHolder() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
