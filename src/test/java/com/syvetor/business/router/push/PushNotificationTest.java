/*
 * Checks how the app's push service turns one message into a system notification, with Robolectric
 * standing in for the device. The push helper posts the message under id 7 through RouterManager's
 * push service and reads it back from the shadowed NotificationManager. The tests then inspect
 * either the inflated custom view or the plain notification's extras. With non-empty new texts,
 * styles 1 and 2 give the custom layout with the icon on the right or the left. Empty new texts,
 * or style 3, give a standard notification.
 */
package com.syvetor.business.router.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RouterManager;

/** Notifications and push: a push message reaches NotificationHelper through the app's IPushService. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Created with each test instance, this application is the context for the click intent, the
     * service call and the NotificationManager lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Notification push(int style, String titleNew, String contentNew) {
        // The click intent opens the app's own launch activity. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        PendingIntent click = PendingIntent.getActivity(app, 0,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        // The original texts are always "Title" and "Content", so a test can tell which pair ended
        // up in the notification. The id 7 passed here must match the id read back below.
        RouterManager.getInstance().getPushService().showNotification(app, 7, click, "Title", "Content",
                titleNew, contentNew, style, "", "");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        return shadowOf(manager).getNotification(7);
    }

    /**
     * This casts without a check, so the id must name a TextView in the inflated layout.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pushMessageWithNewTitlesIsShownInTheCustomLayoutWithTheIconOnItsSide() {
        Notification notification = push(1, "New title", "New content");

        // Style 1 with non-empty new texts selects the custom layout. Its RemoteViews are inflated
        // into a throwaway FrameLayout parent so their children can be checked.
        assertEquals(R.layout.notification_custom, notification.contentView.getLayoutId());
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("New title", text(view, R.id.tv_title));
        assertEquals("New content", text(view, R.id.tv_content));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_right).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_left).getVisibility());
        // The notification is posted on a channel whose id equals the package name.
        assertEquals(app.getPackageName(), notification.getChannelId());

        // Style 2 mirrors style 1 except that the icon moves from the right side to the left.
        view = push(2, "New title", "New content").contentView.apply(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_left).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_right).getVisibility());
    }

    @Test
    public void pushMessageWithoutNewTitlesOrInStyleThreeIsAPlainNotification() {
        // Empty new texts fall back to a standard notification with no custom RemoteViews. Its
        // title and text come from the original pair.
        Notification plain = push(1, "", "");
        assertNull(plain.contentView);
        assertEquals("Title", plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Content", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Style 3 skips the custom layout even when new texts are given. It shows the new title
        // and sets no large icon.
        Notification styleThree = push(3, "New title", "New content");
        assertNull(styleThree.contentView);
        assertEquals("New title", styleThree.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(styleThree.getLargeIcon());
    }
}
