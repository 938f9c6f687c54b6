package org.lzh.framework.updatepluginlib.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.DownloadTask;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) default download task: an HTTP GET
 * written to the target file, with progress, then success (or the error, through DownloadTask.run).
 */
public class c extends DownloadTask {

    @Override
    protected void download(String url, File target) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = connection.getContentLengthLong();
            long count = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    count += n;
                    notifyProgress(count, total > 0 ? total : count);
                }
            }
            notifySuccess(target);
        } finally {
            connection.disconnect();
        }
    }
}
