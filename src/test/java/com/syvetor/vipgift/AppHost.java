package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.RouterManager;

/**
 * The host's part of the start command: launches the app from its launcher intent (TestVipgiftApplication
 * has the server stand-in up, or down with -Dserver=down, and IpConfig's setting pointing at it), follows each
 * activity it starts, prints what a person sees on each screen and writes target/last-screen.png.
 * Run: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false [-Dserver=down]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        for (int step = 0; step < 10; step++) {
            settle();
            show(current);
            if (agree()) {
                settle();
                show(current);
            }
            ShadowActivity.IntentForResult started = shadowOf(current).getNextStartedActivityForResult();
            shadowOf(current).getNextStartedActivity();
            if (started == null || started.intent.getComponent() == null) break;
            Intent next = started.intent;
            Activity previous = current;
            current = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (started.requestCode >= 0 && current.isFinishing()) {
                show(current);
                shadowOf(previous).receiveResult(next, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                current = previous;
            }
        }
        current = jobs(current);
        png(current);
    }

    /**
     * The host's part of the jobs after the start, each asked for with a -D option (the README lists them):
     * -Droute=PATH [-Dextra=VALUE]: a link opens the ARouter route with its parameter (the scene-ad launch);
     * -Dpush=JSON: the push service delivers a message ({"title", "content", "titleNew", "contentNew", "style",
     *   "icon", "voice"}) to the app's IPushService, with a tap that opens the app; prints the notification and
     *   writes target/notification.png of its layout.
     */
    static Activity jobs(Activity current) throws Exception {
        String route = System.getProperty("route");
        if (route != null) {
            System.out.println("== host: opens route " + route);
            ARouter.getInstance().build(route)
                    .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), System.getProperty("extra", ""))
                    .navigation(current);
            current = follow(current);
        }
        String push = System.getProperty("push");
        if (push != null) {
            JSONObject message = new JSONObject(push);
            System.out.println("== host: the push service delivers " + message);
            Application app = RuntimeEnvironment.getApplication();
            PendingIntent tap = PendingIntent.getActivity(app, 0,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            RouterManager.getInstance().getPushService().showNotification(app, 1, tap, message.optString("title"),
                    message.optString("content"), message.optString("titleNew"), message.optString("contentNew"),
                    message.optInt("style"), message.optString("icon"), message.optString("voice"));
            settle();
            notifications();
        }
        return current;
    }

    /** Builds the activity that the current one started, if any (through the application too), and shows it. */
    static Activity follow(Activity current) throws Exception {
        for (int step = 0; step < 10; step++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            show(current);
        }
        return current;
    }

    /** Prints what the notification shade shows and writes target/notification.png of the last one's layout. */
    static void notifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View last = null;
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            RemoteViews views = n.contentView != null ? n.contentView
                    : Notification.Builder.recoverBuilder(app, n).createContentView();
            System.out.println("== notification (channel " + n.getChannelId() + ")");
            last = views.apply(app, new FrameLayout(app));
            texts(last, "   ");
        }
        if (last != null) {
            FrameLayout shade = new FrameLayout(app);
            shade.setBackgroundColor(Color.WHITE);
            shade.addView(last);
            shade.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            shade.layout(0, 0, shade.getMeasuredWidth(), shade.getMeasuredHeight());
            write(shade, new File("target/notification.png"));
        }
    }

    /** Lets the main looper and the app's background work run until nothing is left for a moment. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A person agrees to an agreement dialog: taps its positive button. */
    static boolean agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof android.app.AlertDialog) || !dialog.isShowing()) return false;
        System.out.println("   (taps " + ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText() + ")");
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return true;
    }

    static void show(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        texts(activity.getWindow().getDecorView(), "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + dialog.getClass().getName());
            texts(dialog.getWindow().getDecorView(), "     ");
        }
    }

    private static void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    private static void png(Activity activity) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        write(root, new File("target/last-screen.png"));
    }

    private static void write(View root, File out) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== " + out.getName() + " written to " + out.getAbsolutePath());
    }
}
