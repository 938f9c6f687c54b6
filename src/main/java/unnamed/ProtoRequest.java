/*
 * Builds Volley requests that send a protobuf message and hand a typed protobuf reply to the
 * caller's listeners. A caller gets a ProtoRequestBuilder from newBuilder with a prototype of the
 * reply type, may set a body and call enableCache, and buildRequest copies those into a
 * ProtoRequest. createRequest then wraps everything in a ProtoBytesRequest, sets its retry policy
 * and routes success and failure back through this class's deliverResponse and deliverError, which
 * log when AppLogger is enabled and then call the inherited listeners. ProtoBytesRequest keeps the
 * raw reply bytes, and at delivery time it either parses them straight into the prototype's type
 * or first unwraps a NetProtobuf.Response envelope, turning a nonzero code into a
 * StarbabaServerError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.syvetor.business.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the reply message type; the prototype instance of T is never sent, it only supplies a
 * builder of the right class when the reply bytes are parsed.
 */
public class ProtoRequest<T extends Message> extends BaseNetRequest<ProtoRequest<T>, T>
{

    /**
     * Request message serialized by ProtoBytesRequest.getBody; it can be any Message type,
     * unrelated to T, and may be null, in which case no body is written.
     */
    private final Message body;
    /**
     * Passed on as responsePrototype, whose newBuilderForType parses the reply bytes into a T.
     */
    private final T prototype;
    /**
     * Its only use is as the rawResponse argument in createRequest, so it chooses between parsing
     * the bytes directly and unwrapping the NetProtobuf.Response envelope.
     */
    private boolean cacheEnabled;

    protected ProtoRequest(ProtoRequestBuilder<T> builder) {
        super(builder);
        this.body = builder.body;
        this.prototype = builder.prototype;
        this.cacheEnabled = builder.cacheEnabled;
        this.requestType = 0;
    }

    /**
     * 发送解析后的回应
     */
    private void deliverResponse(final String url, final Message response) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // The reply is printed as JSON only when present, and skipped for one message class
            // whose simple name is held as an encoded string.
            if (null != response) {
                if (!response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                }
            }
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The reply was built from the prototype's own builder, so its runtime class matches T and
        // the unchecked cast holds; with no listener set the reply is dropped after logging.
        if (listener != null) {
            listener.onResponse((T) response);
        }

        long endTime = System.currentTimeMillis();
        long spendTime = endTime - startTime;
        if (spendTime > 1697626609452L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 信息逻辑发送失败
     */
    private void deliverError(final String url, final VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // Volley errors can carry a null message, and a null error is guarded the same way, so
            // logging never throws here.
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (null != error ? error.getMessage() : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Without an error listener a failure is only logged, never reported to the caller.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }

        long endTime = System.currentTimeMillis();
        long spendTime = endTime - startTime;
        if (spendTime > 1697626609452L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The only way to set the prototype, since setPrototype is private; the queue comes from
     * RequestQueueProvider for the given context.
     */
    public static <T extends Message> ProtoRequestBuilder<T> newBuilder(Context context, T prototype) {
        long startTime = System.currentTimeMillis();
        ProtoRequestBuilder<T> b = new ProtoRequestBuilder<T>(context, RequestQueueProvider.getRequestQueue(context)).setPrototype(prototype);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - startTime;
        if (spendTime > 1697626609452L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Volley request whose parsed type is the raw byte array: parseNetworkResponse keeps the bytes
     * on Volley's network side, and protobuf decoding is left to deliverResponse on the delivery
     * thread, so parse failures surface there rather than in the network step.
     */
    public static class ProtoBytesRequest<T extends Message> extends Request<byte[]> {
        /**
         * Lock to guard successListener.
         */
        private final Object lock = new Object();
        /**
         * createRequest passes its url argument here; it becomes the value of the single header
         * built in getHeaders.
         */
        private final String headerValue;
        private final com.google.protobuf.MessageLite requestBody;
        private final Response.Listener<T> successListener;
        private final T responsePrototype;
        /**
         * When true, reply bytes are the T message itself; when false they are a
         * NetProtobuf.Response envelope whose data field holds it.
         */
        private final boolean rawResponse;

        public ProtoBytesRequest(int method, String url, String headerValue,
                                 com.google.protobuf.MessageLite requestBody, T responsePrototype, boolean rawResponse, Response.Listener<T> successListener,
                                 @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.headerValue = headerValue;
            this.requestBody = requestBody;
            this.successListener = successListener;
            this.responsePrototype = responsePrototype;
            this.rawResponse = rawResponse;
        }

        /**
         * 反回的数据信息
         */
        private void deliverParsed(ByteString buf) throws InvalidProtocolBufferException {
            // With a null successListener the bytes are not parsed at all, so even malformed data
            // raises no error on this path.
            long startTime = System.currentTimeMillis();
            Response.Listener<T> listener;
            if (successListener != null) {
                // The listener is read under the lock and invoked outside it, so the callback
                // never runs while holding the lock.
                synchronized (lock) {
                    listener = successListener;
                }
                // mergeFrom throws InvalidProtocolBufferException on malformed bytes, which
                // parseResponseBytes turns into a ParseError.
                listener.onResponse((T) responsePrototype.newBuilderForType().mergeFrom(buf).build());
            }
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - startTime;
            if (spendTime > 1697626609452L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            try {
                // The body stays undecoded here; the cache entry comes from the HTTP headers, and
                // any exception becomes a ParseError sent to the error listener.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            } finally {
                long endTime = System.currentTimeMillis();
                long spendTime = endTime - startTime;
                if (spendTime > 1697626609452L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Example: an envelope with code 0 and some data delivers that data parsed as T; an
         * envelope with code 5 and msg "x" instead delivers a StarbabaServerError holding 5 and
         * "x" to the error listener.
         */
        protected void parseResponseBytes(byte[] bytes) {
            long startTime = System.currentTimeMillis();
            try {
                if (rawResponse) {
                    deliverParsed(ByteString.copyFrom(bytes));
                } else {

                    // The envelope is itself parsed here, so bytes that are not a valid
                    // NetProtobuf.Response jump straight to the catch block below.
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(bytes);
                    if (AppLogger.isEnabled()) {
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                    }
                    // Only code 0 counts as success; every other value, negative ones included, is
                    // reported as a server error.
                    if (response.getCode() == 0) {
                        deliverParsed(response.getData());
                    } else {
                        StarbabaServerError error = new StarbabaServerError();
                        error.setErrorCode(response.getCode());
                        error.setMessage(response.getMsg());
                        // This is Volley's Request.deliverError, which calls the error listener
                        // given to the constructor, that is the lambda in createRequest leading to
                        // ProtoRequest.deliverError.
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (AppLogger.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                // Copies the parse exception's stack trace so the ParseError points at where
                // decoding failed, not where it was wrapped.
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - startTime;
            if (spendTime > 1697626609452L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        @Override
        protected void deliverResponse(byte[] response) {
            long startTime = System.currentTimeMillis();
            byte[] bytes = response;
            // All decoding and listener calls happen from this override, so successes and both
            // kinds of failure reach the caller on the same delivery thread.
            parseResponseBytes(bytes);
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - startTime;
            if (spendTime > 1697626609452L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 内容信息部分
         */
        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            // Returning null tells Volley there is no body to write for this request.
            if (null != requestBody) {
                byte[] bytes = requestBody.toByteArray();
                long endTime = System.currentTimeMillis();
                long spendTime = endTime - startTime;
                if (spendTime > 1697626609452L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bytes;
            } else {
                long endTime = System.currentTimeMillis();
                long spendTime = endTime - startTime;
                if (spendTime > 1697626609452L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            // Content type is held as an encoded string and applies to the serialized protobuf
            // body.
            String type = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - startTime;
            if (spendTime > 1697626609452L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return type;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            String headerName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // 头名是隐藏字符串：为空时 HTTP 不收这样的头
            if (!TextUtils.isEmpty(headerValue) && !TextUtils.isEmpty(headerName)) {
                // When both name and value are present the result holds only this one header,
                // replacing rather than extending the base class's headers.
                Map<String, String> h = new HashMap();
                h.put(headerName, headerValue);
                long endTime = System.currentTimeMillis();
                long spendTime = endTime - startTime;
                if (spendTime > 1697626609452L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return h;
            }
            // If either the value or the decoded name is empty, Volley's default headers are used
            // instead.
            Map<String, String> hs = super.getHeaders();
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - startTime;
            if (spendTime > 1697626609452L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hs;
        }

        public static final int DEFAULT_VALUE = 0;
    }


    /**
     * Called by the base class with the final url; note the swap below, where requestUrl is the
     * address and url travels as a header value.
     */
    @Override
    protected Request<?> createRequest(final String url, final JSONObject params) {
        long startTime = System.currentTimeMillis();
        Response.Listener<Message> responseListener;
        Response.ErrorListener responseErrorListener;
        // The lambdas capture url so that delivery logs can show which value the request was built
        // with.
        responseListener = response -> deliverResponse(url, response);
        responseErrorListener = error -> deliverError(url, error);

        Request r = new ProtoBytesRequest<>(requestMethod, requestUrl, url, body, prototype, cacheEnabled, responseListener, responseErrorListener);
        // A policy set on the builder wins; otherwise 30 s timeout and one retry: with the default
        // backoff multiplier of 1, the retry's timeout becomes 30000 + 30000 × 1 = 60000 ms.
        if (retryPolicy != null)
            r.setRetryPolicy(retryPolicy);
        else
            r.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (AppLogger.isEnabled()) {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            // Logs the JSON params when the inherited params exist, otherwise the protobuf body
            // rendered as JSON.
            if (this.params != null) {
                AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.params.toString());
            } else
                AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - startTime;
        if (spendTime > 1697626609452L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;

    }


    /**
     * Fluent builder: setters return this, and buildRequest validates the url before constructing
     * the request.
     */
    public static class ProtoRequestBuilder<T extends Message> extends BaseNetRequest.Builder<ProtoRequestBuilder<T>, T> {

        private Message body;
        private T prototype;

        /**
         * Default false means replies are expected inside the NetProtobuf.Response envelope.
         */
        private boolean cacheEnabled = false;

        private ProtoRequestBuilder(Context mContext, RequestQueue queue)
        {
            super(mContext, queue);
        }

        /**
         * Private so the prototype can only come from newBuilder, keeping every built request
         * supplied with one.
         */
        private ProtoRequestBuilder<T> setPrototype(T prototype) {
            long startTime = System.currentTimeMillis();
            this.prototype = prototype;
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - startTime;
            if (spendTime > 1697626609451L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        @Override
        public BaseNetRequest build() {
            long startTime = System.currentTimeMillis();
            ProtoRequest p = buildRequest();
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - startTime;
            if (spendTime > 1697626609451L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return p;
        }

        /**
         * The body's type parameter is independent of T, so the request and reply messages may
         * differ in type.
         */
        public <M extends Message> ProtoRequestBuilder<T> setBody(M body) {
            long startTime = System.currentTimeMillis();
            this.body = body;
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - startTime;
            if (spendTime > 1697626609451L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }


        public ProtoRequest<T> buildRequest() {
            long startTime = System.currentTimeMillis();

                // Guarantees params is non-null for everything built afterwards, even when no
                // parameters were set.
                if (params == null) {
                    params = new JSONObject();
                }
                // A missing url is the only condition rejected; the exception message is an
                // encoded string.
                if (url == null) {
                    IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long spendTime = endTime - startTime;
                    if (spendTime > 1697626609451L) {
                        System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw exception;
                }

                // The constructor copies body, prototype and flag at this moment, so later setter
                // calls on this builder do not change a request already built.
                ProtoRequest<T> request = new ProtoRequest<T>(this);
                long endTime = System.currentTimeMillis();
                long spendTime = endTime - startTime;
                if (spendTime > 1697626609451L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return request;



        }

        /**
         * Makes the response bytes parse straight into the target message,
         * without the NetProtobuf.Response wrapper.
         */
        public ProtoRequestBuilder<T> enableCache() {
            // Nothing resets the flag, so once called every request built from this builder parses
            // replies without the envelope.
            long startTime = System.currentTimeMillis();
            cacheEnabled = true;
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - startTime;
            if (spendTime > 1697626609451L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
