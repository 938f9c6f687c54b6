/*
 * Glide app module that gives the disk cache a fixed directory and size, and routes GlideUrl loads
 * through an OkHttp client with ten-minute connect and read timeouts.
 */
package com.syvetor.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 类描述：glide配置
 */
@GlideModule
public class GlideConfiguration extends AppGlideModule
{
    /**
     * 300 * 500 * 1000 = 150,000,000 bytes, about 143 MiB; the product fits in an int.
     */
    public static final int GLIDE_CACHE_SIZE = 300 * 500 * 1000;
    public static final String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void applyOptions(Context context, GlideBuilder builder)
    {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, GLIDE_CACHE_SIZE));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry)
    {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .build();
        if (registry != null)
        {
            // append adds the OkHttp loader after any loaders already registered for GlideUrl to
            // InputStream rather than replacing them.
            registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        }
    }

    @Override
    public boolean isManifestParsingEnabled()
    {
        // Returning false stops Glide from also scanning the manifest for GlideModule entries.
        return false;
    }
}
