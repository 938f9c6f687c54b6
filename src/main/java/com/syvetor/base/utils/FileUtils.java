/*
 * Static helpers for files and assets. They create files together with their parent folders,
 * recursively empty or delete folders, read text from bytes, assets or files, and write bitmaps,
 * bytes or text. Byte input is gunzipped when it starts with the gzip magic. Each write helper
 * first calls createFile so that the target and its folders exist. Errors are caught and printed,
 * and callers receive null, an empty or partial string, or false instead of an exception.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils {
    /**
     * Returns null for an empty path or a failed creation. An existing file is returned as is,
     * without truncation.
     */
    public static File createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (!parent.exists()) {
                // The mkdirs result isn't checked. A failure shows up only when createNewFile
                // throws, and the catch then returns null.
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively empties path. Files are deleted, and each subfolder is emptied and removed.
     * Returns false when path is missing or isn't a folder, and true only when at least one
     * subfolder was found. A folder holding only files yields false even after its files are
     * deleted.
     */
    public static boolean clearDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return false;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        String[] entries = dir.list();
        boolean result = false;
        for (int i = 0; i < entries.length; i++) {
            // Adds the separator only when path lacks it, so both "a/b" and "a/b/" give "a/b/x".
            File file = path.endsWith(File.separator)
                    ? new File(path + entries[i])
                    : new File(path + File.separator + entries[i]);
            if (file.isFile()) {
                file.delete();
            }
            if (file.isDirectory()) {
                // The subfolder is emptied first because File.delete removes only empty folders.
                clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + entries[i]);
                deleteFolder(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + entries[i]);
                result = true;
            }
        }
        return result;
    }

    /**
     * Empties path and then removes the folder itself. Failures are only printed, so callers can't
     * tell whether the folder is gone.
     */
    public static void deleteFolder(String path) {
        try {
            clearDirectory(path);
            File folder = new File(path);
            folder.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * data must hold at least two bytes, since its first two are read as the header.
     */
    public static String readStringMaybeGzip(byte[] data) {
        byte[] header = {data[0], data[1]};
        // Example: the bytes 0x1F 0x8B give (0x8B & 0xFF) = 139 OR (0x1F << 8) = 7936, which is
        // 8075. The mask stops the second byte from sign-extending.
        int value = (header[1] & 0xFF) | (header[0] << 8);
        // 8075 == 0x1F8B, the gzip magic number
        boolean isGzip = value == 8075;
        InputStream stream = null;
        StringBuilder sb = new StringBuilder();
        try {
            stream = new ByteArrayInputStream(data);
            if (isGzip) {
                stream = new GZIPInputStream(stream);
            }
            // Decodes with a charset whose name is itself decoded, using a 1000-character buffer.
            // readLine strips line breaks, so "a\nb" comes out as "ab".
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            stream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(stream);
        }
        return sb.toString();
    }

    /**
     * Returns null for a null context or an empty name. A missing asset is caught and yields an
     * empty string.
     */
    public static String readAssetText(Context context, String assetName) {
        if (context == null || TextUtils.isEmpty(assetName)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        InputStreamReader fileReader = null;
        BufferedReader reader = null;
        try {
            // With no charset given, InputStreamReader uses the platform default.
            fileReader = new InputStreamReader(context.getResources().getAssets().open(assetName));
            reader = new BufferedReader(fileReader);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(fileReader);
            closeQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * Returns null when the path is empty or the file is absent. A read error returns whatever was
     * read before it, with all lines joined without breaks.
     */
    public static String readFileText(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        InputStreamReader fileReader = null;
        BufferedReader reader = null;
        try {
            fileReader = new InputStreamReader(new FileInputStream(file));
            reader = new BufferedReader(fileReader);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(fileReader);
            closeQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * Rejects a null or recycled bitmap, an empty path or a null format. Otherwise it returns
     * compress's own result, or false when the stream can't be opened.
     */
    public static boolean saveBitmap(final Bitmap backpackIconBitmap, final String saveFile, Bitmap.CompressFormat iconFormat) {
        if (backpackIconBitmap == null || backpackIconBitmap.isRecycled() || TextUtils.isEmpty(saveFile) || iconFormat == null) {
            return false;
        }
        boolean saveOk = false;
        FileOutputStream fileOutputStream = null;
        try {
            createFile(saveFile);
            fileOutputStream = new FileOutputStream(saveFile);
            // 100 is the top quality. Lossless formats ignore this value.
            saveOk = backpackIconBitmap.compress(iconFormat, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }
        return saveOk;
    }

    /**
     * Writes the bytes to the path, either appending or overwriting. An empty array still creates
     * the file and returns true.
     */
    public static boolean writeBytes(final byte[] wallpaperBytes, final String wallpaperFile, boolean append) {
        if (wallpaperBytes == null || TextUtils.isEmpty(wallpaperFile)) {
            return false;
        }
        boolean writeOk = false;
        FileOutputStream fileOutputStream = null;
        try {
            File file = createFile(wallpaperFile);
            // If createFile returned null, this constructor throws, and writeOk stays false.
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(wallpaperBytes);
            fileOutputStream.flush();
            writeOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }
        return writeOk;
    }

    /**
     * jsText is the target path and writeText is the content. Empty content returns false without
     * touching the file.
     */
    public static boolean writeText(String jsText, String writeText, boolean append) {
        if (TextUtils.isEmpty(jsText) || TextUtils.isEmpty(writeText)) {
            return false;
        }
        FileWriter fileWriter = null;
        boolean writeOk = false;
        try {
            createFile(jsText);
            fileWriter = new FileWriter(jsText, append);
            fileWriter.write(writeText);
            writeOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }
        return writeOk;
    }

    /**
     * 存到 path，再让媒体库收录；title 是图片的标题（存时的时间戳）
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, boolean showToast, String path, String title,
                                              Bitmap.CompressFormat format) {
        // A null bitmap short-circuits to false before saveBitmap is called.
        boolean saved = bitmap != null && saveBitmap(bitmap, path, format);
        if (saved) {
            // The file is scanned only after a successful save. Null MIME types let the scanner
            // infer the type from the extension, and the null callback asks for no completion
            // notice.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
        if (showToast) {
            ToastUtils.makeToastFromRes(context, saved ? R.string.picture_saved : R.string.picture_save_failed, 0).show();
        }
        return saved;
    }
}
