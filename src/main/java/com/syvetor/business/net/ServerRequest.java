/*
 * Sends JSON requests over one shared OkHttp client and reports results through Volley-style
 * listener and error-listener callbacks. enqueueRequest can encode the body with GZEncodeUtils and
 * then parses the reply, decoding it when needed. It reads a status and a code from a nested
 * object and calls the success listener only when status equals SUCCESS_CODE and code is 0.
 * Transport failures, empty bodies, parse errors and non-success statuses all reach the error
 * listener as a CommonServerError. Both callbacks run on an OkHttp background thread, not the main
 * thread.
 */
package com.syvetor.business.net;

import unnamed.AppLogger;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

/**
 * 封装okhttp方法
 */
public class ServerRequest {
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int SUCCESS_CODE = 1;

    /**
     * The caller passes the nested data object, so the error code and message come from it, each 0
     * or empty text when absent. The status and the full reply text are passed in separately.
     */
    private static CommonServerError buildServerError(JSONObject json, String response, int status) {
        int errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        error.setStatus(status);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        error.setResponse(response);
        return error;
    }

    private static OkHttpClient client;

    /**
     * The client is built on first use with a 10-second connect timeout and retry on connection
     * failure, then reused for every call so connections are pooled.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }


    /**
     * Logging happens only when the debug flag is on. It prints the method, the URL, the full
     * parameters and the exception message; logResponse prints the parsed reply the same way.
     */
    private static void logFailure(@NonNull Call call, JSONObject params, Exception e) {
        if (DebugFlags.isEnabled()) {
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logResponse(@NonNull Call call, JSONObject params, JSONObject response) {
        if (DebugFlags.isEnabled()) {
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This entry point always encodes the body and expects an encoded reply.
     */
    public static Call postJson(String url, JSONObject params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener error) {
        return enqueueRequest(true, url, params, listener, error);
    }

    public static Call enqueueRequest(boolean encode, String url, JSONObject params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {

        Request.Builder builder = new Request.Builder().url(url);

        // With null params the builder keeps its default GET and sends no body. Otherwise the JSON
        // is posted under the same decoded media type, either encoded with aEn3 or as plain text.
        if(params != null){
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestBody requestBody = encode ? RequestBody.create(mediaType, GZEncodeUtils.aEn3(params.toString())) : RequestBody.create(mediaType, params.toString());
            builder.post(requestBody);
        }

        Request request = builder.build();
        Call call = ServerRequest.getClient().newCall(request);
        // The request runs asynchronously. The returned Call lets the caller cancel it, and the
        // callbacks below fire on OkHttp's worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                logFailure(call, params, e);

                if (errorListener != null) {
                    CommonServerError error = new CommonServerError();
                    // Only the exception text is stored, so status and error code keep their
                    // defaults.
                    error.setResponse(e.toString());
                    errorListener.onErrorResponse(error);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {

                    JSONObject json = null;
                    JSONObject data = null;

                    int status = 0, code = 0;

                    CommonServerError error = null;

                    try {
                        // string() reads the whole body at once and can be called only once per
                        // response.
                        String str = responseBody.string();

                        if (encode) {
                            try {
                                // Text that starts and ends with the decoded markers is parsed as
                                // it is; other text is decoded with aDe3 first. A JSONException
                                // from either parse falls back to parsing the raw text, and if
                                // that also fails the outer catch turns it into an error.
                                if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    json = new JSONObject(str);
                                } else {
                                    json = new JSONObject(GZEncodeUtils.aDe3(str));
                                }
                            } catch (JSONException e) {
                                json = new JSONObject(str);
                            }
                        } else {
                            json = new JSONObject(str);
                        }

                        // A reply without the decoded nested object throws here and takes the
                        // error path. A missing status or code reads as 0, so a missing status
                        // counts as failure.
                        data = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        status = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        code = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception e) {
                        // Any exception here, whether I/O, JSON or a missing field, becomes an
                        // error that carries only its message.
                        error = new CommonServerError();
                        error.setMessage(e.toString());
                    }

                    if (error != null) {
                        logFailure(call, params, error);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }

                    } else if (status == SUCCESS_CODE && code == 0) {

                        // Success needs status 1 and code 0 together. For example, status 1 with
                        // code 5, or status 0 with code 0, goes to the branch below.
                        logResponse(call, params, json);

                        if (listener != null)
                            listener.onResponse(json);

                    } else {
                        logResponse(call, params, json);

                        if (errorListener != null) {
                            // The failure keeps the server's status, and the whole reply is kept
                            // as text for the listener to inspect.
                            CommonServerError failure = buildServerError(data, json.toString(), status);
                            errorListener.onErrorResponse(failure);
                        }
                    }
                } else {
                    // A response with no body is reported with only a decoded message, and no
                    // status or code is set.
                    CommonServerError error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logFailure(call, params, error);
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                }
            }
        });
        return call;
    }
}
