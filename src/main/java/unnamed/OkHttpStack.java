/*
 * Adapts Volley to OkHttp. For each Volley request it builds a client with that request's timeout,
 * copies the URL, the headers and the method with its body into an OkHttp request, and runs it
 * synchronously. It then converts the status, the headers and the fully read body into Volley's
 * HttpResponse. The base client passed to the constructor is shared by all calls, and only
 * per-call copies of it are changed.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 OkHttp 执行 Volley 请求
 */
public class OkHttpStack extends BaseHttpStack {

    /**
     * Template client. It is never modified; each request derives its own copy.
     */
    private final OkHttpClient mClient;

    public OkHttpStack(OkHttpClient client) {
        this.mClient = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // One Volley timeout value drives the connect, read and write limits alike. newBuilder
        // keeps the base client's connection pool and dispatcher, so the per-request copies still
        // share connections.
        int timeoutMs = request.getTimeoutMs();
        OkHttpClient client = mClient.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Request headers go in first and then the stack-supplied extras. addHeader appends rather
        // than replaces, so a name present in both maps is sent twice.
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        // The method and body must be set before build(); otherwise OkHttp defaults to GET.
        setMethod(builder, request);

        // try-with-resources closes the response and frees the connection even when reading the
        // body throws.
        try (Response response = client.newCall(builder.build()).execute()) {
            List<Header> headers = new ArrayList<>();
            Headers responseHeaders = response.headers();
            // Headers are copied by index, so repeated names and their order survive, which a map
            // would lose.
            for (int i = 0; i < responseHeaders.size(); i++) {
                headers.add(new Header(responseHeaders.name(i), responseHeaders.value(i)));
            }
            ResponseBody body = response.body();
            // A missing body becomes an empty array. bytes() reads the whole body into memory
            // before the response closes.
            byte[] data = body != null ? body.bytes() : new byte[0];
            return new HttpResponse(response.code(), headers, data);
        }
    }

    // 按 Volley 的请求方式设置 OkHttp 请求
    private static void setMethod(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // The legacy mode posts only when getBody returns non-null. With no body, nothing is
            // set and the request goes out as GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            // DELETE, POST, PUT and PATCH always carry a body, empty if the request has none.
            case Request.Method.DELETE:
                builder.delete(createBody(request));
                break;
            case Request.Method.POST:
                builder.post(createBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE are sent by name with no body.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createBody(request));
                break;
            default:
                // Any method constant outside the cases above aborts the request with this
                // exception.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * Builds a body that is never null, since OkHttp requires one for POST, PUT and PATCH.
     * MediaType.parse yields null for an unparseable content type, and the body then has no type.
     */
    private static RequestBody createBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }
}
