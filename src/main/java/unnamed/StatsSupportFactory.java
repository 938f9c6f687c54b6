/*
 * Creates a new DefaultStatsSupport on each call, passing null to its constructor, and returns it
 * typed as the core StatisticsSupport.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StatsSupportFactory {
    public com.telmeno.core.statistics.support.StatisticsSupport createSupport() {
        long _lancet = System.currentTimeMillis();
        DefaultStatsSupport __retValue = new DefaultStatsSupport(null);
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626609655L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __retValue;
    }
}
