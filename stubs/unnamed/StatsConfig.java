// Stand-in for the UROI statistics SDK's settings, which the tree's copies of that SDK (AdStatistics2, StatsEvent)
// read and set: the app's channel and the debug extra that goes with each event.
package unnamed;

public final class StatsConfig {

    public static String channel;
    public static String debugExtra;

    private StatsConfig() {
    }
}
