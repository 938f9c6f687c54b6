/*
 * Robolectric tests of the app-update download, run end to end against the test server. An update
 * description and a builder of file, download, install and update-task creators go to
 * TaskDispatcher. AppHost.settle then runs the pending work, and the assertions read the shadow
 * NotificationManager and the next started activity. One test checks that a served APK reaches the
 * installer byte for byte. Another checks that a missing file leaves no notification and starts no
 * installer, and a third that the update prompt's notification is on a registered channel.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppHost;
import com.syvetor.vipgift.application.TestVipgiftApplication;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdListener2;
import unnamed.DownloadTaskBuilder;
import unnamed.TaskDispatcher;

/** App update and downloads: TaskDispatcher → DownloadTask → the download and install notifications → install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    /**
     * Local copy of the file the test server hands out under files/; its name builds the download
     * URL, and its bytes are compared with what the installer receives.
     */
    private static final File SERVED = new File("stubs/com/syvetor/server/files/vipgift-update.apk");

    /** The update as the page's downloadApk asks for it (CocosJsApi.startUpdate): not forced, named by its version. */
    private static AdListener2 update(String file) {
        AdListener2 update = new AdListener2();
        update.setForce(false);
        // The URL is the test server's host plus files/ and the given name, so a name the server
        // lacks gives a failed download, which the second test relies on.
        update.setUrl(TestVipgiftApplication.server.host() + "files/" + file);
        update.setFileName("20240101");
        return update;
    }

    /**
     * Each call builds a fresh builder wired with the file, download, install and update-task
     * creators these tests use.
     */
    private static DownloadTaskBuilder builder() {
        DownloadTaskBuilder builder = DownloadTaskBuilder.create();
        builder.setFileCreator(new CacheFileCreator());
        builder.setDownloadCreator(new NotificationDownloadCreator());
        builder.setInstallCreator(new NotificationInstallCreator());
        builder.setUpdateTask(new NoopUpdateTask());
        return builder;
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @Test
    public void updateIsDownloadedFromTheServerThenItsInstallNotificationInstallsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdListener2 update = update(SERVED.getName());
        TaskDispatcher.getInstance().executeTaskWithCallback(update, builder());
        // settle runs the queued download and its callbacks; without it the notification count
        // below would be read mid-download.
        AppHost.settle();

        // the download notification is gone; the install notification is up
        assertEquals(1, shadowOf(notifications()).size());
        Notification install = shadowOf(notifications()).getAllNotifications().get(0);
        // Sending the notification's content intent does what a tap on it does; the following
        // settle lets the install step launch the installer.
        install.contentIntent.send();
        AppHost.settle();

        // The installer is an ACTION_VIEW intent typed as an APK whose data path is the downloaded
        // file, so the byte comparison proves the download wrote the whole served file.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File installed = new File(installer.getData().getPath());
        assertArrayEquals(Files.readAllBytes(SERVED.toPath()), Files.readAllBytes(installed.toPath()));
        // Launching the installer also clears the install notification.
        assertEquals(0, shadowOf(notifications()).size());
        activity.finish();
    }

    @Test
    public void failedDownloadTakesItsNotificationAwayAndInstallsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaskDispatcher.getInstance().executeTaskWithCallback(update("not-on-the-server.apk"), builder());
        AppHost.settle();

        // A failed download must clear its progress notification rather than replace it with an
        // install one, and it must start no activity.
        assertEquals(0, shadowOf(notifications()).size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        activity.finish();
    }

    @Test
    public void updatePromptNotificationIsPostedOnAChannel() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // createDialog posts a notification rather than showing a dialog; the two checks confirm
        // that the notification names a channel and that the manager has that channel registered.
        new NotificationUpdateCreator().createDialog(activity);

        Notification prompt = shadowOf(notifications()).getAllNotifications().get(0);
        assertNotNull(prompt.getChannelId());
        assertNotNull(notifications().getNotificationChannel(prompt.getChannelId()));
        activity.finish();
    }
}
