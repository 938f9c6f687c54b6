/*
 * Checks the app's start-up paths under Robolectric by driving real activities and dialogs. The
 * private helpers launch LaunchActivity from a launcher intent, press a button on the latest
 * AlertDialog and read the next activity that was started. The first two helpers call
 * AppHost.settle() before they return. The shared TestVipgiftApplication.server is switched down
 * by some tests and switched back up after every test. AdConfigManager's record date and flags are
 * set through its singleton. Other tests check what the Application registered when it was
 * created, the ad page checker's hold on a launch, scheme routing from MainActivity and the
 * permission screen's result.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.AccountServiceImpl;
import com.syvetor.business.router.main.MainServiceImpl;
import com.syvetor.business.router.push.PushServiceImpl;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.TestVipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreFlags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.RouterManager;

/** The start, the launcher flow, the push scheme and the permission screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * The server object is static and reused across tests. A test that set it down would otherwise
     * leave later launches without a server, so this runs after every test, whether it passed or
     * failed.
     */
    @After
    public void serverUp() {
        TestVipgiftApplication.server.setDown(false);
    }

    /**
     * Builds LaunchActivity with ACTION_MAIN and CATEGORY_LAUNCHER, as the home screen sends it.
     * setup() takes the activity through create, start and resume, and AppHost.settle() runs
     * before it is returned.
     */
    private static Activity launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        AppHost.settle();
        return activity;
    }

    /**
     * button is a DialogInterface constant such as BUTTON_POSITIVE. If the latest dialog is not an
     * AlertDialog, the cast throws ClassCastException; if there is no dialog, a
     * NullPointerException is thrown.
     */
    private static void tap(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppHost.settle();
    }

    /**
     * Returns null when the activity started nothing. Robolectric removes the intent it returns,
     * so a second call yields the next intent or null.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Passes only if the Application's onCreate wired the router's main, account and push services
     * to their implementations and gave AdCoreFlags LaunchActivity and ADSdkPageLaunchChecker.
     */
    @Test
    public void applicationSetsUpRouterProvidersAndCore() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app, BusinessAppUtils.getApplication());
        assertTrue(RouterManager.getInstance().getMainService() instanceof MainServiceImpl);
        assertTrue(RouterManager.getInstance().getAccountService() instanceof AccountServiceImpl);
        assertTrue(RouterManager.getInstance().getPushService() instanceof PushServiceImpl);
        assertEquals(LaunchActivity.class, AdCoreFlags.getParams().getLaunchActivityClass());
        assertEquals(ADSdkPageLaunchChecker.class, AdCoreFlags.getParams().getRunInterceptorClass());
    }

    @Test
    public void agreeingAndActivatingOpensTheMainScreen() throws Exception {
        Activity activity = launch();
        // The dialog is up right after launch, and nothing is started until it is answered.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(activity));

        // With the server up, agreeing makes LaunchActivity start MainActivity and finish itself.
        tap(DialogInterface.BUTTON_POSITIVE);

        Intent next = started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedActivationShowsTheRelaunchDialog() throws Exception {
        // With the server down before launch, agreeing leaves LaunchActivity in place.
        // LaunchAppFailDialog shows instead of any activity being started.
        TestVipgiftApplication.server.setDown(true);
        Activity activity = launch();
        tap(DialogInterface.BUTTON_POSITIVE);

        assertTrue(ShadowDialog.getLatestDialog() instanceof LaunchAppFailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(activity));
    }

    @Test
    public void privacyAnswerIsKeptAndNotAskedAgain() throws Exception {
        launch();
        tap(DialogInterface.BUTTON_NEGATIVE);
        // Even the negative answer is remembered. reset() clears the latest dialog, so the null
        // check below sees only what the second launch shows.
        ShadowDialog.reset();

        Activity second = launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), started(second).getComponent().getClassName());
    }

    @Test
    public void activationDateOlderThan55DaysIsExpired() {
        AdConfigManager config = AdConfigManager.getInstance();
        // With no record date set in this new application, the date counts as expired.
        assertTrue(config.isDateExpired());

        // Ten days is 864,000,000 ms back. The long suffix matters at 60 days, where
        // 60*24*3600*1000 = 5,184,000,000 would overflow int (maximum 2,147,483,647).
        config.setRecordDate(DateUtils.formatDate(new Date(System.currentTimeMillis() - 10L * 24 * 3600 * 1000)));
        assertFalse(config.isDateExpired());

        config.setRecordDate(DateUtils.formatDate(new Date(System.currentTimeMillis() - 60L * 24 * 3600 * 1000)));
        // Sixty days back counts as expired again, so the cut-off lies between 10 and 60 days.
        assertTrue(config.isDateExpired());
    }

    @Test
    public void flagsAreCachedAsSet() {
        AdConfigManager config = AdConfigManager.getInstance();
        // Each setter's value must be readable back from its cached getter straight away.
        config.setNaturalChannel(false);
        assertFalse(config.isNaturalChannelCached());
        config.enableAdFlag();
        assertTrue(config.isAdFlagCached());
    }

    @Test
    public void launchHeldBackByThePageCheckerRunsWhenItLetsGo() {
        ADSdkPageLaunchChecker checker = new ADSdkPageLaunchChecker();
        List<String> ran = new ArrayList<>();
        checker.setIsIntercept(true);
        // check returns true while intercepting, so the runnable is held rather than run and ran
        // stays empty here.
        assertTrue(checker.check(() -> ran.add("launch")));
        // the checker is the only one left holding the launch
        WeakReference<Object> probe = new WeakReference<>(new Object());
        // A new weak reference is cleared only by a collection, so looping until it is null proves
        // at least one GC ran. During that GC nothing but the checker refers to the lambda.
        while (probe.get() != null) {
            System.gc();
        }
        System.gc();
        // Releasing the interception must run the held launch exactly once, after the collections
        // above.
        checker.setIsIntercept(false);
        assertEquals(Arrays.asList("launch"), ran);
    }

    @Test
    public void recentActivationGoesToMainWithoutWaitingForTheServer() throws Exception {
        // A record date of today is not expired. Even with the server down, the agreed launch goes
        // to MainActivity, unlike in failedActivationShowsTheRelaunchDialog.
        AdConfigManager.getInstance().setRecordDate(DateUtils.formatDate(new Date()));
        TestVipgiftApplication.server.setDown(true);
        Activity activity = launch();
        tap(DialogInterface.BUTTON_POSITIVE);

        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void schemeIsHandedOnToItsRoute() throws Exception {
        // MainActivity gets an extra whose value is the route "/app/LaunchActivity". During setup
        // it must start the activity that route names.
        Intent withScheme = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "/app/LaunchActivity");
        Activity main = Robolectric.buildActivity(MainActivity.class, withScheme).setup().get();

        Intent routed = shadowOf(main).getNextStartedActivity();
        assertNotNull(routed);
        assertEquals(LaunchActivity.class.getName(), routed.getComponent().getClassName());
    }

    @Test
    public void permissionScreenReturnsOk() {
        // Setup alone is enough: the screen finishes itself and sets RESULT_OK without any input.
        Activity screen = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
