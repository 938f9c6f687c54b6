// Stand-in for the UROI statistics SDK's setup step, which the tree's copy of that SDK (AdStatistics2) runs at
// init: it starts AppLog (a stand-in too), which carries the SDK's events, with the held context.
package unnamed;

import com.bytedance.applog.AppLog;

public final class StatisticsSetup {

    private StatisticsSetup() {
    }

    public static void init() {
        AppLog.init(StatisticsContextHolder.getContext());
    }
}
