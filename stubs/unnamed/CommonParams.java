// Stand-in for the UROI statistics SDK's common parameters, which the tree's copy of that SDK (StatsEvent) adds to
// each ad event: the app's channel.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CommonParams {

    private CommonParams() {
    }

    public static Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", StatsConfig.channel);
        return params;
    }
}
