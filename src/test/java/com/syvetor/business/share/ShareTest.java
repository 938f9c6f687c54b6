/*
 * Drives the share screen end to end under Robolectric. openShare starts the screen through its
 * ARouter route from MainActivity, with the JSON content as the route's parameter, and then builds
 * the started ShareActivity. Each test clicks a platform entry or the background. Results are read
 * from printed output, the toast count, and whether the activity is finishing.
 * UMShareAPI.setUserCancels is static state, so the After method switches it back off for the next
 * test.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppHost;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A share through the ShareActivity route ends in its listener's result. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * This is the share content as callers pass it: a JSON object whose webUrl is percent-encoded
     * rather than a raw URL.
     */
    private static final String CONTENT = "{\"webUrl\":\"https%3A%2F%2Fexample.org%2Fgift\",\"title\":\"Gift\",\"content\":\"For you\"}";

    @After
    public void userCompletes() {
        // The cancel switch is static on UMShareAPI, so without this reset a test that turns it on
        // would make shares in later tests cancel too.
        UMShareAPI.setUserCancels(false);
    }

    /** Opens the route as the app's callers do, with the share content under the route's parameter. */
    private static Activity openShare(String content) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Navigating from main records the start on main's shadow, which is where the next line
        // reads the intent from.
        ARouter.getInstance().build("/business/share/ShareActivity")
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), content).navigation(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        // Only the intent is reused. A fresh ShareActivity is built and taken through setup with
        // that intent, so it reads the content as it would on a device.
        return Robolectric.buildActivity(ShareActivity.class, started).setup().get();
    }

    @Test
    public void sharingToWeChatThroughTheRouteReachesTheListener() throws Exception {
        Activity share = openShare(CONTENT);
        // The share path reports by printing, so stdout is swapped for a buffer while the click
        // and its queued work run. It is restored in finally even if a step throws, so later tests
        // print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            share.findViewById(R.id.wechatLayout).performClick();
            AppHost.settle();
        } finally {
            System.setOut(out);
        }

        // the share reached WeChat (through Umeng), and the listener answered: its answers all show the same
        // (hidden) toast text
        assertTrue(printed.toString().contains("WEIXIN share of"));
        // Exactly one toast appears: one listener answer for one share.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aPlatformWhoseAppIsMissingIsNotSharedTo() throws Exception {
        Activity share = openShare(CONTENT);
        // With no QQ package installed, the click shares nothing, so no toast is shown.
        share.findViewById(R.id.qqLayout).performClick();
        AppHost.settle();
        assertEquals(0, ShadowToast.shownToastCount());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package under QQ's name makes the platform available. With cancel switched
        // on, the share ends in the listener's cancel answer, which brings the toast count to 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        UMShareAPI.setUserCancels(true);
        share.findViewById(R.id.qqLayout).performClick();
        AppHost.settle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void contentThatIsNotJsonClosesTheScreen() throws Exception {
        // Content that is not JSON finishes the screen already during setup.
        assertTrue(openShare("not json").isFinishing());
    }

    @Test
    public void tappingOutsideThePanelClosesTheScreen() throws Exception {
        Activity share = openShare(CONTENT);
        // With valid content the screen stays open until the background around the panel is
        // clicked.
        assertFalse(share.isFinishing());
        share.findViewById(R.id.shareBgLayout).performClick();
        assertTrue(share.isFinishing());
    }
}
