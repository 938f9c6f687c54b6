package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RewardAdLoader;
import unnamed.UploadEvent;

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
        String position = System.getProperty("ad");
        if (position != null) {
            showAd(current, position);
        }
        png(current);
    }

    /**
     * -Dad=position: the app loads the position's reward ad the way its own code does (RewardAdLoader, which
     * uploads the loaded ad's ecpm and posts UploadEvent), then the host shows it, as the page's show call would.
     */
    private static void showAd(Activity activity, String position) throws Exception {
        UploadWatcher watcher = new UploadWatcher();
        EventBus.getDefault().register(watcher);
        System.out.println("== ad position " + position + ": RewardAdLoader.loadAd");
        RewardAdLoader.getInstance().loadAd(position);
        for (int i = 0; i < 20 && watcher.event == null; i++) {
            settle();
        }
        AdWorker worker = RewardAdLoader.getInstance().adWorker;
        AdLoader loader = worker != null ? worker.getLoader() : null;
        if (loader == null) {
            System.out.println("   no ad loaded");
        } else {
            System.out.println("   loaded: " + loader.getClass().getSimpleName() + " (" + loader.getSource().getClass().getSimpleName()
                    + ", code id " + loader.getPositionId() + ", ecpm " + loader.getEcpmByProperty() + ")");
            System.out.println("   (shows it)");
            worker.setAdListener(new PrintingListener());
            worker.show(activity);
            settle();
            show(activity);
            for (int i = 0; i < 5; i++) {
                settle();
            }
            show(activity);
        }
        System.out.println("   " + watcher.event);
        EventBus.getDefault().unregister(watcher);
    }

    /** Prints each ad callback as it comes. */
    static class PrintingListener implements IAdListener2 {
        private static void print(String callback) {
            System.out.println("   callback: " + callback);
        }

        @Override public void onAdLoaded() { print("onAdLoaded"); }
        @Override public void onAdFailed(String msg) { print("onAdFailed " + msg); }
        @Override public void onAdShowed() { print("onAdShowed"); }
        @Override public void onAdShowFailed() { print("onAdShowFailed"); }
        @Override public void onAdShowFailed(ErrorInfo errorInfo) { print("onAdShowFailed " + errorInfo.getCode() + " " + errorInfo.getMessage()); }
        @Override public void onAdClicked() { print("onAdClicked"); }
        @Override public void onAdClosed() { print("onAdClosed"); }
        @Override public void onRewardFinish() { print("onRewardFinish"); }
        @Override public void onStimulateSuccess() { print("onStimulateSuccess"); }
        @Override public void onStimulateFail(ErrorInfo errorInfo) { print("onStimulateFail"); }
        @Override public void onAdExtraReward(ExtraRewardInfo rewardInfo) { print("onAdExtraReward"); }
        @Override public void onVideoFinish() { print("onVideoFinish"); }
        @Override public void onSkippedVideo() { print("onSkippedVideo"); }
    }

    /** Prints the UploadEvent that RewardAdLoader posts when its load and upload end. */
    public static class UploadWatcher {
        String event;

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onUpload(UploadEvent event) throws Exception {
            Field field = UploadEvent.class.getDeclaredField("upLoadSuccess");
            field.setAccessible(true);
            this.event = "UploadEvent(upLoadSuccess=" + field.get(event) + ")";
        }
    }

    /** Lets the main looper and the app's background work run until nothing is left for a moment. */
    static void settle() throws InterruptedException {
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
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/last-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== last screen written to " + out.getAbsolutePath());
    }
}
