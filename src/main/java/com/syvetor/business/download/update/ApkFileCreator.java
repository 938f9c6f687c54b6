/*
 * Chooses where update downloads are written: a subdirectory named after the app under the
 * external cache, or under the internal cache when no external cache is available. Creating an APK
 * or patch file also queues a background sweep. The sweep deletes each regular file in that
 * directory whose name differs from the file about to be written, so only the current version's
 * file is kept.
 */
package com.syvetor.business.download.update;

import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.BackgroundExecutor;
import unnamed.AdListener2;
import unnamed.UpdateStrategy;

/**
 * 缓存文件创建
 * 私有目录
 * apk下载位置
 */
public class ApkFileCreator extends UpdateStrategy {

    private final String appName;

    public ApkFileCreator(String appName) {
        this.appName = appName;
    }

    public static File getDownloadDir(String appName) {
        File downloadCacheDir = BusinessAppUtils.getApplication().getExternalCacheDir();

        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is the fallback.
        if (downloadCacheDir == null) {
            downloadCacheDir = BusinessAppUtils.getApplication().getCacheDir();
        }

        File apkDir = new File(downloadCacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), appName);

        return apkDir;
    }

    private File prepareDir(String version) {
        File apkDir = getDownloadDir(appName);
        // The sweep runs asynchronously, so the directory is returned before stale files are
        // removed; subdirectories are skipped.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File[] fs = apkDir.listFiles();
                if (fs != null) {
                    for (File f : fs) {
                        if (!f.isDirectory() && !f.getName().equals(version)) {
                            f.delete();
                        }
                    }
                }
            }
        });
        return apkDir;
    }

    public static String getPatchFileName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    public static String getApkFileName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    @Override
    public File createApkFile(AdListener2 update) {
        File to = prepareDir(getApkFileName(update.getFileName()));

        // prepareDir only computes the path, so the directory is created here before the File is
        // built inside it.
        to.mkdirs();

        File toFile = new File(to, getApkFileName(update.getFileName()));

        return toFile;
    }

    @Override
    public File createPatchFile(AdListener2 update) {
        File to = prepareDir(getPatchFileName(update.getFileName()));

        to.mkdirs();

        File toFile = new File(to, getPatchFileName(update.getFileName()));

        return toFile;
    }
}
