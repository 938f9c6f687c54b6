/*
 * Single network client built on BaseNetManager. Each request method builds a URL from
 * RequestHelper's base host and getBaseUrl, starts from the shared wrapped params, adds its own
 * fields, wraps the body, queues it on mRequestQueue and returns a RequestHandle for it. Results
 * arrive only through the Volley listener and error listener the caller passes in.
 * DebugFlags.isEnabled is read on every call to choose the host and the URL and body form.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseNetManager;
import com.syvetor.business.net.JsonObjectApiRequest;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GiftRequest extends BaseNetManager {

    protected GiftRequest() {
        super(BusinessAppUtils.getApplication());
    }

    private static GiftRequest instance;

    /**
     * synchronized, so two threads calling it for the first time at once still end up with one
     * instance.
     */
    public synchronized static GiftRequest getInstance() {
        if (instance == null) {
            instance = new GiftRequest();
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Adds the attribution count only when it is positive, and always adds the user id and the
     * recorded flag. Any exception from building params propagates to the caller before anything
     * is queued.
     */
    public RequestHandle requestInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String baseHost = RequestHelper.getBaseHost(DebugFlags.isEnabled());
        String url = RequestHelper.buildUrlWithFunction(baseHost, StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugFlags.isEnabled());

        JSONObject params = RequestHelper.buildWrappedParams(mContext);
        int attrFlag = AdConfigManager.getInstance().getAttributionCount();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + attrFlag);
        // A count of 0 or less is left out of the body instead of being sent. For example, 3 is
        // sent, and 0 adds no key.
        if (attrFlag > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), attrFlag);
        }
        String uid=RouterManager.getInstance().getAccountService().getUserId();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().isRecordedFlag());
        JsonObjectApiRequest request = new JsonObjectApiRequest(url, RequestHelper.wrapJsonBody(params, DebugFlags.isEnabled()), listener, errorListener);
        request.setIsJson(true);
        mRequestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * Same as requestBasic except for one extra field carrying strategyId.
     */
    public RequestHandle requestWithStrategy(int strategyId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String baseHost = RequestHelper.getBaseHost(DebugFlags.isEnabled());
        String url = RequestHelper.buildUrlWithFunction(baseHost, StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugFlags.isEnabled());

        JSONObject params = RequestHelper.buildWrappedParams(mContext);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), strategyId);
        JsonObjectApiRequest request = new JsonObjectApiRequest(url, RequestHelper.wrapJsonBody(params, DebugFlags.isEnabled()), listener, errorListener);
        request.setIsJson(true);
        mRequestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * Sends only the shared wrapped params, with no request-specific fields.
     */
    public RequestHandle requestBasic(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String baseHost = RequestHelper.getBaseHost(DebugFlags.isEnabled());
        String url = RequestHelper.buildUrlWithFunction(baseHost, StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugFlags.isEnabled());

        JSONObject params = RequestHelper.buildWrappedParams(mContext);
        JsonObjectApiRequest request = new JsonObjectApiRequest(url, RequestHelper.wrapJsonBody(params, DebugFlags.isEnabled()), listener, errorListener);
        request.setIsJson(true);
        mRequestQueue.add(request);
        return RequestHandle.from(request);
    }
}
