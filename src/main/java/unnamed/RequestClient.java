/*
 * Singleton Volley client that posts JSON payloads to one backend. getInstance creates the single
 * instance lazily with double-checked locking. Both post methods build the URL from an encoded
 * function name and getUrl, wrap device parameters, and embed the caller's JSON after
 * encodePayload adds three common fields, compresses it with QuickLz and Base64-encodes it. The
 * caller's JSONObject is modified in place. postRequest uses a 5-second timeout with no retries,
 * while postRequestWithId also adds the attribution count and keeps the request's own retry
 * policy.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.QuickLz;
import com.syvetor.business.net.BaseNetManager;
import com.syvetor.business.net.JsonObjectApiRequest;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.vipgift.StringDecoder;

public class RequestClient extends BaseNetManager {
   /**
    * Volatile so that a thread reading a non-null value in the unsynchronized first check also
    * sees a fully constructed client.
    */
   private static volatile RequestClient instance = null;

   private RequestClient() {
      super(BusinessAppUtils.getApplication());
   }

   // Adds the common fields, encodes the payload and Base64-encodes it; falls back to the plain JSON on failure.
   private String encodePayload(JSONObject jsonObject) {
      try {
         jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultValues.PAYLOAD_TAG);
         jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestHelper.getDeviceId(this.mContext));
         jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
         // QuickLz level 3 compresses the JSON text, which already includes the three common
         // fields added above.
         byte[] encoded = QuickLz.compress(jsonObject.toString().getBytes(), 3);
         // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks inside the JSON field.
         return new String(Base64.encode(encoded, 2), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         // On any failure the uncompressed JSON text is sent instead; fields put before the
         // failure remain in it, and the server then receives a different format.
         return jsonObject.toString();
      }
   }

   public static RequestClient getInstance() {
      if (instance == null) {
         synchronized (RequestClient.class) {
            if (instance == null) {
               instance = new RequestClient();
            }
         }
      }

      return instance;
   }

   @Override
   protected String getBaseUrl() {
      // The base URL comes from a decoded constant rather than a literal.
      return StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   public RequestHandle postRequest(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
      String url = RequestHelper.buildUrlFromFunction(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getUrl(), DebugFlags.isEnabled());
      JSONObject params = RequestHelper.buildWrappedParams(this.mContext);
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.encodePayload(jsonObject));
      JsonObjectApiRequest request = new JsonObjectApiRequest(url, RequestHelper.wrapJsonBody(params, DebugFlags.isEnabled()), listener, errorListener);
      request.setIsJson(true);
      // 5000 ms timeout, zero retries and no backoff, so a slow response fails once instead of
      // being resent.
      request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
      this.mRequestQueue.add(request);
      return RequestHandle.from(request);
   }

   public RequestHandle postRequestWithId(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
      String url = RequestHelper.buildUrlFromFunction(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getUrl(), DebugFlags.isEnabled());
      JSONObject params = RequestHelper.buildWrappedParams(this.mContext);
      int attributionCount = AdConfigManager.getInstance().getAttributionCount();
      // The attribution count is added before encoding, so it travels inside the compressed
      // payload rather than beside it.
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), attributionCount);
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.encodePayload(jsonObject));
      JsonObjectApiRequest request = new JsonObjectApiRequest(url, RequestHelper.wrapJsonBody(params, DebugFlags.isEnabled()), listener, errorListener);
      request.setIsJson(true);
      // Unlike postRequest, no retry policy is set here, so the request keeps whatever policy it
      // was built with.
      this.mRequestQueue.add(request);
      return RequestHandle.from(request);
   }
}
