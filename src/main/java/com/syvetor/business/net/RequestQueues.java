/*
 * Builds Volley request queues that send through OkHttp with a Stetho network interceptor, and
 * caches three of them in static fields. createRequestQueue wires a disk cache, a network and a
 * thread pool together and starts the queue. The synchronized getters create each cached queue
 * once and return it afterwards.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.OkHttpStack;
import unnamed.DebugFlags;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 队列配置
 */
public class RequestQueues {
    private static RequestQueue defaultQueue;
    private static RequestQueue backgroundQueue;
    private static RequestQueue httpQueue;

    private RequestQueues() {
    }

    public static RequestQueue createRequestQueue(final Context c, int threadPoolSize) {
        // Every queue made here uses the same decoded subdirectory of the context's cache
        // directory.
        File cacheDir = new File(c.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor());
        // return value is not used here
        DebugFlags.isEnabled();
        OkHttpClient client = builder.build();

        OkHttpStack stack = new OkHttpStack(client);

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));

        // start launches the dispatcher threads; without it queued requests would never run.
        queue.start();


        return queue;
    }

    /**
     * Returns the default queue.
     */
    public static synchronized RequestQueue getDefaultQueue() {
        int cpu = Runtime.getRuntime().availableProcessors() - 1;
        if (defaultQueue == null) {
            // The pool is clamped to 1..4: 8 cores give min(4, 7) = 4, and one core gives max(1,
            // 0) = 1.
            defaultQueue = createRequestQueue(BusinessAppUtils.getApplication(), Math.max(1, Math.min(4, cpu)));
        }
        return defaultQueue;
    }

    public static synchronized RequestQueue getBackgroundQueue(final Context c) {
        int cpu = Runtime.getRuntime().availableProcessors() - 1;
        if (backgroundQueue == null) {
            // At least 6 threads: 4 cores give max(6, 3) = 6, and 12 cores give 11.
            backgroundQueue = createRequestQueue(c, Math.max(6, cpu));
        }
        return backgroundQueue;
    }


    public static synchronized RequestQueue getHttpQueue(Context context) {
        if (httpQueue == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            // Volley's own factory is used here, so this queue has Volley's default cache and
            // main-thread delivery; only the first caller's context matters.
            httpQueue = Volley.newRequestQueue(context, new OkHttpStack(client));
        }
        return httpQueue;
    }
}
