/*
 * Takes events as an action name with JSON parameters, plus a flush call.
 */
package unnamed;

import org.json.JSONObject;

public interface EventReporter {
    void report(String act, JSONObject params);
    void flush();
}
