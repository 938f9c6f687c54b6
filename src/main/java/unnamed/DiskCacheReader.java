/*
 * Opens the cached body for a URL from a directory where each entry is two files named by the
 * lowercase MD5 hex of the URL, with suffix .0 for headers and .1 for body. The header file is
 * scanned for a gzip Content-Encoding line so the body can be returned already decompressed.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class DiskCacheReader {

    /**
     * Entry index for the response headers.
     */
    private static final int HEADER_INDEX = 0;
    /**
     * Entry index for the response body.
     */
    private static final int BODY_INDEX = 1;

    public static InputStream openCachedStream(File diskCacheDir, String url) {
        // A null or empty URL returns null before any file access.
        if(TextUtils.isEmpty(url)) return null;
        String key = ByteString.encodeUtf8(url.toString()).md5().hex();
        File headerFile =  new File(diskCacheDir.getAbsolutePath(),key + "." + HEADER_INDEX) ;
        File bodyFile =  new File(diskCacheDir.getAbsolutePath(),key + "." + BODY_INDEX);

        // Both files must exist; an entry with only one of them counts as a miss.
        if (!headerFile.exists() || !bodyFile.exists()) {
            return null;
        }

        boolean isGzipEncoding = false;
        try {

            BufferedReader reader = new BufferedReader(new FileReader(headerFile), 1024);
            try {
                String tmp = "";
                while ((tmp = reader.readLine()) != null) {
                    // Both substrings must be on the same line and the match is case-sensitive, so
                    // a lowercase "content-encoding: gzip" line is not detected.
                    if (tmp.contains("Content-Encoding") && tmp.contains("gzip")) {
                        isGzipEncoding = true;
                        break;  // 找到表頭 就停止查找提高效率
                    }
                }
            } finally {
                reader.close();
            }
            if (isGzipEncoding) {
                Source bodySource = Okio.source(bodyFile);
                Source uncompressedSource = new GzipSource(bodySource);
                // The caller owns the returned stream and must close it, which also closes the
                // body file.
                return Okio.buffer(uncompressedSource).inputStream();
            } else {

                return new FileInputStream(bodyFile);
            }

        } catch (Exception e) {
            // Any failure while reading the headers or opening the body becomes null, the same
            // result as a cache miss.
            e.printStackTrace();
            return null;
        }
    }

}
