/*
 * Places update files in a fixed subdirectory of the external cache, falling back to the internal
 * cache, using the Context obtained on each call. Each createApkFile or createPatchFile call first
 * deletes the whole subdirectory and then recreates it, so at most the newest file remains.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import org.lzh.framework.updatepluginlib.util.a;

import unnamed.AdListener2;
import unnamed.UpdateStrategy;

/**
 * 缓存文件创建
 * 私有目录
 */
public class CacheFileCreator extends UpdateStrategy {
    private File getCacheDirectory() {
        Context context = a.b().c();
        File cacheDir;
        File extCacheDir = context.getExternalCacheDir();
        if (extCacheDir != null) {
            cacheDir = extCacheDir;
        } else {
            cacheDir = context.getCacheDir();
        }

        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File createApkFile(AdListener2 update) {
        File to = getCacheDirectory();
        // The deletion is synchronous and runs before mkdirs, so any earlier APK or patch here is
        // gone when the new File is returned; the returned File itself is not created.
        FileUtils.deleteFolder(getCacheDirectory().getAbsolutePath());

        to.mkdirs();

        File toFile = new File(to, StringDecoder.decode(new byte[]{}, new byte[]{}) + update.getFileName());

        return toFile;
    }

    @Override
    public File createPatchFile(AdListener2 update) {
        File to = getCacheDirectory();
        FileUtils.deleteFolder(getCacheDirectory().getAbsolutePath());

        to.mkdirs();

        File toFile = new File(to, StringDecoder.decode(new byte[]{}, new byte[]{}) + update.getFileName());

        return toFile;
    }
}
