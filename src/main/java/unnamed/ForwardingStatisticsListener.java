/*
 * Forwards each statistics event to a wrapped listener and reports false when there is none.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatisticsListener;

import org.json.JSONObject;

class ForwardingStatisticsListener implements StatisticsListener {
    private final StatisticsListener delegate;

    ForwardingStatisticsListener(StatisticsListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onEvent(String eventKey, JSONObject payload) {
        long __t0 = System.currentTimeMillis();
        // With a null delegate the event is dropped and false is returned; otherwise the
        // delegate's own result passes through unchanged.
        boolean __retv_boolean = null != delegate && delegate.onEvent(eventKey, payload);
        long __dbg_cost = System.currentTimeMillis() - __t0;
        if (__dbg_cost > 1697626609655L) {
            System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __retv_boolean;

    }
}
