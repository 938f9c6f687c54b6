/*
 * Returns the trimmed zip comment of the installed APK as the channel; a missing comment or any
 * read error yields an empty string.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * 读取打包时写入安装包的渠道号（安装包 zip 的注释）
 */
public class ChannelReader {

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        try (ZipFile zipFile = new ZipFile(apkPath)) {
            String comment = zipFile.getComment();
            return comment == null ? "" : comment.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
