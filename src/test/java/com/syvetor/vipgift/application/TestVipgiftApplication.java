package com.syvetor.vipgift.application;

import static org.robolectric.Shadows.shadowOf;

import com.syvetor.server.AppServerStandIn;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.shadows.ShadowEnvironment;

import unnamed.StatCacheReporter;
import unnamed.StoragePaths;

/**
 * The Application under Robolectric (picked by its Test- name): before the app starts, it brings up the
 * app's server stand-in on 127.0.0.1 (unless -Dserver=down) and points the app's own debug setting at it,
 * the IpConfig file (StoragePaths.IP_FILE, with IpConfig's own key), as a tester's phone would have it, and sets
 * the installed APK's channel with -Dchannel, the package's install time, and the runtime's last uncaught-exception handler,
 * which the app's crash handler hands on to.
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
            // -Dchannel=N: the installed APK carries its channel, as a channel build does (ChannelReader reads it)
            String channel = System.getProperty("channel");
            if (channel != null) {
                File apk = File.createTempFile("installed", ".apk");
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                    zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                    zip.setComment(channel);
                }
                getApplicationInfo().sourceDir = apk.getPath();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // the package was installed just now, as on a phone (Robolectric leaves its install time at 0)
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).firstInstallTime = System.currentTimeMillis();
        // each test is a new process: the statistics cache starts again (the flush its handler had queued is gone)
        try {
            Field instance = StatCacheReporter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the runtime's own last handler, which on a phone ends the process after the app's handler: here it prints
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("   runtime: " + thread.getName() + " ended by " + e);
            System.out.println("     at " + e.getStackTrace()[0] + "\n     at " + e.getStackTrace()[1]);
        });
        super.onCreate();
    }
}
