/*
 * Sends a map of string keys and values as a URL-encoded form body and logs each response line at
 * debug level through LogUtils2. openTrustedConnection only opens the connection and sets both
 * timeouts. postForm then encodes the body, writes it, and reads the reply to its end.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

/**
 * Class for posting log to specific URL.
 */
/* package */class HttpPoster {

    /**
     * This 3000 ms limit applies to both connecting and reading.
     */
    private static final int TIMEOUT_MILLIS;

    private static final String LOG_TAG;

    static {
        TIMEOUT_MILLIS = 3000;
        LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Every key and value is cast to String, so other types throw ClassCastException. Pair order
     * follows the map's key iteration: {a=1, b=2} becomes "a=1&b=2".
     */
    static void postForm(final Map<?, ?> mapParams, URL url)
            throws UnsupportedEncodingException, IOException, KeyManagementException,
            NoSuchAlgorithmException {
        final URLConnection conn = openTrustedConnection(url);
        final StringBuilder dataBuffer = new StringBuilder();
        for (Iterator<?> i = mapParams.keySet().iterator(); i.hasNext(); ) {
            // The '&' goes only between pairs, never before the first one.
            if (dataBuffer.length() != 0) {
                dataBuffer.append('&');
            }
            final String key = (String) i.next();
            dataBuffer.append(
                    URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
            dataBuffer.append('=');
            dataBuffer.append(URLEncoder
                    .encode((String) mapParams.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Must come before getOutputStream, because a connection rejects writes unless output was
        // enabled first.
        conn.setDoOutput(true);
        final OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
        LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(dataBuffer.toString());
        writer.flush();
        writer.close();
        LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the input stream completes the exchange, and a failed request shows up here as
        // an IOException.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            LogUtils2.debug(LOG_TAG, line);
        }
        reader.close();
    }

    private static URLConnection openTrustedConnection(URL url)
            throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection conn = url.openConnection();
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        return conn;
    }

}
