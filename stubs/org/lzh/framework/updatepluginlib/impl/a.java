package org.lzh.framework.updatepluginlib.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.AdListener2;
import unnamed.Task;
import unnamed.UpdateConfig;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) default check task: fetches the check
 * URL, has the configured parser read the reply and the configured checker judge it, and tells the listener.
 */
public class a extends Task {

    @Override
    public void run() {
        UpdateConfig settings = config.getSettings();
        try {
            String reply = get(settings.getCheckEntity().getUrl());
            AdListener2 update = settings.getParser().load(reply);
            listener.onCheckComplete();
            if (update != null && settings.getFileWriter().process(update)) {
                listener.onUpdateAvailable(update);
            }
        } catch (Throwable t) {
            listener.onFailure(t);
        }
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
