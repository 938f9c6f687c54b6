package com.syvetor.vipgift.application;

import com.syvetor.server.AppServerStandIn;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

import org.robolectric.shadows.ShadowEnvironment;

import unnamed.StoragePaths;

/**
 * The Application under Robolectric (picked by its Test- name): before the app starts, it brings up the
 * app's server stand-in on 127.0.0.1 (unless -Dserver=down) and points the app's own debug setting at it,
 * the IpConfig file (StoragePaths.IP_FILE, with IpConfig's own key), as a tester's phone would have it.
 */
public class TestVipgiftApplication extends VipgiftApplication {

    public static AppServerStandIn server;

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                server = new AppServerStandIn(0);
            }
            server.start();
            String host = server.host();
            if ("down".equals(System.getProperty("server"))) {
                server.stop();
            }
            File ipFile = new File(StoragePaths.IP_FILE);
            ipFile.delete();
            Properties properties = new Properties();
            properties.setProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
            try (FileOutputStream out = new FileOutputStream(ipFile)) {
                properties.store(out, null);
            }
            // with its names hidden, that file stands where the phone's external storage root is: the rest of the
            // external storage (the app's external cache, where downloads go) is a folder of its own
            ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("external-storage"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
