/*
 * shouldFilter returns the wrapped listener's onEvent result unchanged, so true from the listener
 * marks the event as filtered.
 */
package unnamed;

import com.telmeno.core.statistics.support.StatisticsListener;
import com.telmeno.core.statistics.support.StatisticsSupport;

import org.json.JSONObject;

/**
 * 默认的统计支撑：应用的监听处理了的事件不再缓存上报；没有监听时全部上报
 */
public class DefaultStatsSupport implements StatisticsSupport {

    private final StatisticsListener listener;

    public DefaultStatsSupport(StatisticsListener listener) {
        // The given listener is always wrapped in ForwardingStatisticsListener and never called
        // directly.
        this.listener = new ForwardingStatisticsListener(listener);
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject params) {
        return listener.onEvent(eventName, params);
    }
}
