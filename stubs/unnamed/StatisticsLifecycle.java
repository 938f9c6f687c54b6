// Stand-in for the UROI statistics SDK's lifecycle step, which the tree's copy of that SDK (AdStatistics2) runs at
// init. What the SDK does on the app's lifecycle is in no file of the tree: this stand-in does nothing.
package unnamed;

public final class StatisticsLifecycle {

    private StatisticsLifecycle() {
    }

    public static void init() {
    }
}
