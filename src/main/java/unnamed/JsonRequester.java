/*
 * Sends a POST request whose string parameters are optionally transformed by a subclass-supplied
 * codec and wrapped as one JSON field, then turns the JSON response into an instance of the
 * subclass's type argument. request builds the body through wrapParams, and on success
 * deliverResult runs parseObject, which passes the response through the response codec in
 * toJsonObject and binds it with fastjson to the class found by getEntityClass. A network error is
 * passed to the callback as its message only. Subclasses supply both codecs, and a null codec
 * skips that transformation.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.CallbackHelper;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRequester<T> {

    /**
     * Yields null when the response is null, when the decoded text is not valid JSON, or when no
     * entity class is found.
     */
    private T parseObject(JSONObject o) {
        JSONObject jo = toJsonObject(o);
        if(jo == null) {
            return null;
        }
        Class<T> clazz = getEntityClass();
        T t = null;
        if (clazz != null) {
            t = com.alibaba.fastjson.JSON.parseObject(jo.toString(), getEntityClass());
        }
        return t;
    }

    /**
     * A JSONException here is only printed and yields null, so a codec that emits non-JSON text
     * produces a null result rather than an exception.
     */
    private JSONObject toJsonObject(JSONObject o) {
        if(o == null) {
            return null;
        }
        String parsedString = o.toString();
        if(getResponseCodec() != null) {
            parsedString = getResponseCodec().transform(parsedString);
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(parsedString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The transformed parameter string becomes the value of a single key, so the server receives a
     * one-field JSON object.
     */
    private JSONObject wrapParams(String params) {
        if(getRequestCodec() != null) {
            params = getRequestCodec().transform(params);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The class comes from the direct superclass's first type argument, so a subclass declared as
     * extending JsonRequester<User> yields User.class. A parameterized argument such as List<User>
     * fails the cast, is caught, and returns null.
     */
    @SuppressWarnings("unchecked")
    private Class<T> getEntityClass() {
        Class entityClass = null;
        Type genType = getClass().getGenericSuperclass();
        if (genType != null) {
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            try {
                entityClass = (Class) params[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entityClass;
    }

    /**
     * The response is parsed only when a callback exists, and a null result is still reported as
     * success.
     */
    private void deliverResult(NetCallback<T> callback, JSONObject response) {
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        if(callback != null) {
            T result = parseObject(response);
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (result == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : result));
            CallbackHelper.onSuccess(callback, result);
        }
    }

    /**
     * 发起网络请求
     */
    void request(Context context, String url, String params, final NetCallback<T> callback) {
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + params);
        JSONObject jsonParams = wrapParams(params);
                // The built request is sent at once by request(), and both listeners capture the
                // callback passed in.
                NetRequest.requestBuilder(context)
                .url(url)
                .method(Request.Method.POST)
                        .json(jsonParams)
                .success(response1 -> {
                    deliverResult(callback, response1);
                })
                .fail(new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the error's message reaches the callback; the status code and
                        // response body are dropped.
                        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        if(callback != null) {
                            CallbackHelper.onFailure(callback, error.getMessage());
                        }
                    }
                }).build().request();
    }

    /**
     * The response codec turns the raw response text into JSON text, while the request codec
     * transforms the outgoing parameter string.
     */
    protected abstract Encryptor getResponseCodec();
    protected abstract Encryptor getRequestCodec();
}
