/*
 * Sends a JSON POST asynchronously and reports the outcome to Volley-style listeners on the main
 * thread. postJson builds common parameters, adds a timestamp, signs them and sends the serialized
 * result as a header. It wraps the caller's body under one key, encodes it and enqueues the call
 * on the shared client from getHttpClient. The OkHttp callbacks decode the reply and sort it into
 * success, server error or parse error, then post the listener call, preceded by logFailure or
 * logResponse, to the main thread.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestHelper {

    /**
     * Tag for every verbose line written by logFailure and logResponse.
     */
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Single client, built on the first getHttpClient call and reused by every later postJson
     * call, so all requests share its connection pool and event listener factory.
     */
    private static OkHttpClient httpClient;

    /**
     * Creates the client on first use: 30-second connect timeout, per-call event listeners from
     * CallTimingListener.get(), and retry on connection failure. Later calls return the same
     * instance.
     */
    public static OkHttpClient getHttpClient() {
        long startTime = System.currentTimeMillis();
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(CallTimingListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return httpClient;
    }

    /**
     * Writes a block describing a failed call only when AppLogger is enabled: method and URL from
     * the call's request, the caller's body (empty text when null), the signed common parameters
     * and the exception message. It is always reached from a task already posted to the main
     * thread.
     */
    private static void logFailure(@NonNull Call call, String commonParams, JSONObject jsonBody, Exception e) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonBody == null ? "" : jsonBody.toString()));
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + commonParams);
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());

            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same block as logFailure, but it ends with the whole decoded response JSON instead of an
     * exception message. It is used for code 0 replies and for server-error replies.
     */
    private static void logResponse(@NonNull Call call, String commonParams, JSONObject jsonBody, JSONObject responseJson) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonBody == null ? "" : jsonBody.toString()));
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + commonParams);
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson);

            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns at once after enqueueing. At most one listener call follows per request, and only if
     * the matching listener is non-null. A null jsonListener drops success results, and a null
     * errorListener drops every failure.
     */
    public static void postJson(Context context, String url,
                                JSONObject jsonBody,
                                com.android.volley.Response.Listener<JSONObject> jsonListener,
                                com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Fresh common-parameter object per request, so the timestamp and signature put below
        // never leak into another call.
        final JSONObject commonJsonParams = RequestHelper.buildCommonParams(context);
        String encryed = "";
        try {
            // The current time is added before signing, so the signature covers it and differs
            // between calls.
            commonJsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            encryed = EncodeUtils.sign(commonJsonParams);
            // The signature is stored after EncodeUtils.sign has run, so it is not part of its own
            // input. If a put throws JSONException, the later steps are skipped and the parameters
            // are sent as far as they were filled.
            commonJsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryed);
        } catch (JSONException e) {
        }
        // Serialized once and captured by the callbacks, so the header and the later log lines
        // show the same text.
        final String commonParams = commonJsonParams.toString();
        Headers.Builder headersBuilder = new Headers.Builder();
        String headerName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The common parameters travel only in this header, which is added only when the decoded
        // name is non-empty.
        if (!headerName.isEmpty()) {
            // addUnsafeNonAscii lets OkHttp accept header values with non-ASCII characters that
            // plain add would reject by throwing, which matters because the JSON text may carry
            // such characters.
            headersBuilder.addUnsafeNonAscii(headerName, commonParams);
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(headersBuilder.build());


        // With a null body, post is never called, so the builder keeps OkHttp's default GET method
        // and only the header is sent.
        if (jsonBody != null) {
            JSONObject object = new JSONObject();
            try {
                // The caller's object is nested under a single key. A failing put is only printed,
                // and an empty wrapper is still sent.
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request body is the encoded form of the wrapper's JSON text, not the raw JSON,
            // paired with a media type parsed from a decoded string.
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    EncodeUtils.encode(object.toString())));

        }

        final Request request = requestBuilder.build();


        // enqueue runs the call on OkHttp's dispatcher threads, so every callback below posts
        // listener and logging work to the main thread instead of calling them directly.
        getHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                        long callbackStart = System.currentTimeMillis();
                        if (null != errorListener) {
                            MainThreadRunner.postToMainThread(() -> {
                                long taskStart = System.currentTimeMillis();
                                logFailure(call, commonParams, jsonBody, e);
                                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                                long taskElapsed = System.currentTimeMillis() - taskStart;
                                if (taskElapsed > 1697626609450L) {
                                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1697626609450L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(@NonNull final Call call, @NonNull final Response response) {
                        long callbackStart = System.currentTimeMillis();
                        try {
                            ResponseBody body = response.body();
                            if (null != body) {
                                // body.string() reads the whole reply and closes the body. The
                                // text is decoded before parsing, so a reply that is not valid
                                // JSON after decoding throws into the catch below and becomes a
                                // ParseError.
                                final JSONObject responseJson = new JSONObject(EncodeUtils.decode(body.string()));
                                // optInt yields 0 when the key is missing or not numeric. So a
                                // reply lacking the code field is treated as success, while for
                                // example code 1001 goes to the server-error branch.
                                final int code = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (0 == code) {
                                    if (null != jsonListener) {
                                        MainThreadRunner.postToMainThread(() -> {
                                            long taskStart = System.currentTimeMillis();
                                            logResponse(call, commonParams, jsonBody, responseJson);
                                            // optJSONObject gives null when the nested result is
                                            // missing or not an object, so the success listener
                                            // can receive null.
                                            final JSONObject result = responseJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            jsonListener.onResponse(result);
                                            long taskElapsed = System.currentTimeMillis() - taskStart;
                                            if (taskElapsed > 1697626609450L) {
                                                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }

                                        });
                                    }
                                } else {
                                    final String message = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // Server-reported failure: the reply's numeric code and
                                    // message are copied into the error given to errorListener,
                                    // and the full reply is logged first.
                                    final StarbabaServerError error = new StarbabaServerError();
                                    error.setErrorCode(code);
                                    error.setMessage(message);
                                    if (null != errorListener) {
                                        MainThreadRunner.postToMainThread(() -> {
                                            long taskStart = System.currentTimeMillis();
                                            logResponse(call, commonParams, jsonBody, responseJson);
                                            errorListener.onErrorResponse(error);
                                            long taskElapsed = System.currentTimeMillis() - taskStart;
                                            if (taskElapsed > 1697626609450L) {
                                                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A missing body is reported as a ParseError around a
                                // NullPointerException built here. It is not thrown, only logged
                                // and passed on.
                                final NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                final VolleyError error = new ParseError(e);
                                // The wrapper takes the inner exception's stack trace, so its
                                // trace points at this callback and not at the later main-thread
                                // task.
                                error.setStackTrace(e.getStackTrace());
                                if (null != errorListener) {
                                    MainThreadRunner.postToMainThread(() -> {
                                        long taskStart = System.currentTimeMillis();
                                        logFailure(call, commonParams, jsonBody, e);
                                        errorListener.onErrorResponse(error);
                                        long taskElapsed = System.currentTimeMillis() - taskStart;
                                        if (taskElapsed > 1697626609450L) {
                                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    });
                                }
                            }

                        } catch (final Exception e) {
                            // Any exception from reading, decoding or parsing the reply ends here.
                            // The stack trace is printed only when AppLogger is enabled.
                            if (AppLogger.isEnabled()) {
                                e.printStackTrace();
                            }

                            // Every exception caught here, including I/O while reading the body,
                            // is reported as a ParseError, with its stack trace copied as above.
                            final ParseError error = new ParseError(e);
                            error.setStackTrace(e.getStackTrace());
                            if (null != errorListener) {
                                MainThreadRunner.postToMainThread(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    logFailure(call, commonParams, jsonBody, e);
                                    errorListener.onErrorResponse(error);
                                    long taskElapsed = System.currentTimeMillis() - taskStart;
                                    if (taskElapsed > 1697626609450L) {
                                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1697626609450L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
