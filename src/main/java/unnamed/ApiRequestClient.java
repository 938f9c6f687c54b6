/*
 * Singleton client that posts JSON requests: it builds wrapped base parameters from the
 * application, copies the caller's JSON parameters over them, wraps the merged object into a body
 * using the debug flag, and passes it to ServerRequest.postJson along with the caller's listeners.
 */
package unnamed;

import com.android.volley.RequestQueue;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.net.RequestQueues;
import com.syvetor.business.net.ServerRequest;
import com.syvetor.business.utils.BusinessAppUtils;

import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONObject;

public class ApiRequestClient {

    private static final ApiRequestClient instance = new ApiRequestClient();

    protected RequestQueue requestQueue;

    protected ApiRequestClient() {
        requestQueue = RequestQueues.getBackgroundQueue(BusinessAppUtils.getApplication());
    }

    public static ApiRequestClient getInstance() {
        return instance;
    }

    public Call request(String url, String params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) throws Exception {
        JSONObject jsonParams = RequestHelper.buildWrappedParams(BusinessAppUtils.getApplication());

        // If params cannot be parsed as a JSON object, the exception is swallowed and the request
        // still goes out with only the base parameters.
        try {
            JSONObject parsedJson = new JSONObject(params);
            Iterator<String> iter = parsedJson.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // put replaces an existing key, so a caller value overrides a base parameter with
                // the same name.
                jsonParams.put(key, parsedJson.get(key));
            }
        } catch (Exception e) {
        }

        JSONObject body = RequestHelper.wrapJsonBody(jsonParams, DebugFlags.isEnabled());
        return ServerRequest.postJson(url, body, listener, errorListener);
    }
}
