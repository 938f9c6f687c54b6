package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for Stetho's OkHttp network interceptor (com.facebook.stetho:stetho-okhttp3), which is not
 * served here. The real one reports each request and response to Chrome DevTools through the Stetho
 * inspector; no inspector runs here, so this one passes the request on unchanged.
 */
public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
