/*
 * Robolectric tests of networking, statistics and crash handling, run against the in-process test
 * server of TestVipgiftApplication, whose requests() and statEvents() lists record what arrived.
 * The test instance subscribes to EventBus MessageEvents into heard, and request callbacks append
 * to heard as well. Because the server's lists are shared across tests, most tests note a count
 * before acting. After AppHost.settle or AppHost.idle, they compare only what arrived since that
 * count. activate() performs the first launch with consent, and what() reads a message's code by
 * reflection.
 */
package com.syvetor.business.net;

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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.syvetor.business.R;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.vipgift.AppHost;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.application.TestVipgiftApplication;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdLoadRecorder;
import unnamed.AdLoadStatsReporter;
import unnamed.AdLoadStrategy;
import unnamed.AdShowCounter;
import unnamed.ApiRequestClient;
import unnamed.EcpmStatsManager;
import unnamed.MessageEvent;

/** Requests, statistics, ad statistics, the crash report and the second launch. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStatisticsCrashTest {

    /**
     * Shared sink for EventBus messages and request callbacks; JUnit makes a fresh test instance
     * for each method, so it is empty at the start of every test.
     */
    private final List<Object> heard = new ArrayList<>();

    /**
     * Receives only while the test is registered, which networkChangesArePostedAsMessageEvents
     * arranges around its broadcasts.
     */
    @Subscribe
    public void onMessage(MessageEvent event) {
        heard.add(event);
    }

    @Test
    public void pageCallThroughNativeReachesTheServerGzippedAndEndsInTheErrorPath() throws Exception {
        // Both the success listener and the error listener append to heard, so the first entry
        // shows which path ran.
        ApiRequestClient.getInstance().request(RequestHelper.getBaseHost(true) + "gift/info", "{\"page\":7}",
                heard::add, heard::add);
        AppHost.settle();

        // The last recorded request is this one; the prefix checked shows a POST to the path with
        // gzip encoding.
        String request = TestVipgiftApplication.server.requests().get(TestVipgiftApplication.server.requests().size() - 1);
        assertTrue(request, request.startsWith("POST /gift/info gzip "));
        assertTrue(request, request.contains("\"page\":7"));
        // status and error code are read under the same hidden key, so no reply counts as a success
        assertTrue(heard.get(0) instanceof CommonServerError);
    }

    @Test
    public void requestWithAMethodAndNoBodyReachesTheServer() throws Exception {
        List<String> requests = TestVipgiftApplication.server.requests();
        int before = requests.size();
        // A GET with a null body and null listeners, sent on the background queue, must still
        // reach the server; only requests after the mark are searched because the list is shared.
        RequestQueues.getBackgroundQueue(RuntimeEnvironment.getApplication()).add(new JsonObjectApiRequest(
                Request.Method.GET, TestVipgiftApplication.server.host() + "files/vipgift-update.apk", null, null, null));
        AppHost.settle();
        assertTrue(requests.toString(), requests.subList(before, requests.size()).stream().anyMatch(r -> r.startsWith("GET /files/vipgift-update.apk")));
    }

    @Test
    public void netErrorMessagesFollowTheErrorKind() {
        Application app = RuntimeEnvironment.getApplication();
        // A server error that carries a message toasts that message unchanged, and a Volley
        // timeout toasts the timeout string resource.
        StarbabaServerError server = new StarbabaServerError();
        server.setMessage("余额不足");
        assertTrue(NetErrorHandler.showNetError(app, server));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(NetErrorHandler.showNetError(app, new TimeoutError()));
        assertEquals(app.getString(R.string.network_error_timeout_tips), ShadowToast.getTextOfLatestToast());
        // An object that is not an error returns false, yet it still toasts the generic
        // network-error text.
        assertFalse(NetErrorHandler.showNetErrorIfAny(app, "not an error"));
        assertEquals(app.getString(R.string.net_work_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkChangesArePostedAsMessageEvents() throws Exception {
        EventBus.getDefault().register(this);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // First no active network, then a connected Wi-Fi network, each announced by the
        // connectivity broadcast the app listens for.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle();
        // Unregistered before the asserts so that later posts cannot add to heard.
        EventBus.getDefault().unregister(this);

        // One message for each change: code 1 after the network is lost and code 0 after it
        // returns.
        assertEquals(2, heard.size());
        assertEquals(1, what(heard.get(0)));
        assertEquals(0, what(heard.get(1)));
    }

    @Test
    public void trackedEventsAreCachedAndFlushedAsOneBatch() throws Exception {
        // the SDK's statistics go to the cache, which sends them to the server
        int sent = TestVipgiftApplication.server.statEvents().size();
        // Goes through the SDK's tracking entry point; the 15-second idle lets the cache's
        // periodic flush run before the count is compared.
        AdCoreFlags.trackEvent("launch", new JSONObject().put("n", 0));
        AppHost.idle(15_000);
        AppHost.settle();
        assertTrue(TestVipgiftApplication.server.statEvents().size() > sent);

        // a start of the cache: its first event goes at once, later ones wait for the 15-second flush together
        StatCacheNetController cache = new StatCacheNetController(RuntimeEnvironment.getApplication());
        int before = TestVipgiftApplication.server.statEvents().size();
        // A new controller sends its first report at once; the next two stay cached until the
        // flush.
        cache.report("first", new JSONObject().put("n", 1));
        AppHost.settle();
        assertEquals(before + 1, TestVipgiftApplication.server.statEvents().size());
        cache.report("second", new JSONObject().put("n", 2));
        cache.report("third", new JSONObject().put("n", 3));
        AppHost.settle();
        // Still only one more than before, because the second and third reports are held.
        assertEquals(before + 1, TestVipgiftApplication.server.statEvents().size());

        // After 15 seconds both held reports go out together, which makes three in total.
        AppHost.idle(15_000);
        AppHost.settle();
        assertEquals(before + 3, TestVipgiftApplication.server.statEvents().size());
    }

    @Test
    public void eventsNotYetSentAreKeptForTheNextStart() throws Exception {
        // the first event goes at once, the second waits for a flush that this start doesn't live to see
        StatCacheNetController first = new StatCacheNetController(RuntimeEnvironment.getApplication());
        // Two reports under one name: the first is sent at once, and the second stays in the
        // stored cache.
        first.report("kept", new JSONObject().put("n", 1));
        first.report("kept", new JSONObject().put("n", 2));
        AppHost.settle();
        int before = TestVipgiftApplication.server.statEvents().size();

        // a new start reads the cache and sends what is in it, and only that, with its first flush
        new StatCacheNetController(RuntimeEnvironment.getApplication()).flush();
        AppHost.settle();
        assertEquals(before + 1, TestVipgiftApplication.server.statEvents().size());
    }

    @Test
    public void heartbeatReportsTheAdStatisticsEveryFiveMinutesAfterActivation() throws Exception {
        // The first launch activates the device; requests are counted from this point, so only the
        // heartbeat's own requests are examined.
        activate();
        int requests = TestVipgiftApplication.server.requests().size();

        // At four minutes no ad statistics have been sent; one more minute reaches the five-minute
        // mark, and the POST must then appear.
        AppHost.idle(4 * 60_000);
        AppHost.settle();
        assertFalse(TestVipgiftApplication.server.requests().subList(requests, TestVipgiftApplication.server.requests().size())
                .stream().anyMatch(r -> r.startsWith("POST /ad/statistics")));
        AppHost.idle(60_000);
        AppHost.settle();
        List<String> sent = TestVipgiftApplication.server.requests().subList(requests, TestVipgiftApplication.server.requests().size());
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("POST /ad/statistics")));
        // the show counter's count goes to the activation service's statistics
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.equals("POST / {\"\":\"1\"}")));
    }

    @Test
    public void sessionTimeIsReportedAgainAfterTheAppComesBackFromTheBackground() throws Exception {
        // The activity is launched, sent to the background with pause and stop, then brought back
        // with start and resume, and that return should produce another session-time report.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        AppHost.settle();
        launch.pause().stop();
        AppHost.settle();
        launch.start().resume();
        // the session tracker's report (its event's name is hidden, like every event's)
        int before = TestVipgiftApplication.server.statEvents().size();
        // Three idle minutes and then 15 more seconds pass before the check that at least one new
        // event reached the server.
        AppHost.idle(3 * 60_000);
        AppHost.settle();
        AppHost.idle(15_000);
        AppHost.settle();
        assertTrue(TestVipgiftApplication.server.statEvents().size() > before);
    }

    @Test
    public void arpuIsTheEcpmPerThousandTimesAHundredRoundedUp() throws Exception {
        // the day's sum starts again with every ad: the hidden date pattern formats every day as ""
        EcpmStatsManager stats = EcpmStatsManager.getInstance();
        // accumulate is private, so reflection reaches it; its listener argument is a no-op here.
        java.lang.reflect.Method accumulate = EcpmStatsManager.class.getDeclaredMethod("accumulate", String.class,
                AdLoadStrategy.Listener.class, BigDecimal.class);
        accumulate.setAccessible(true);
        // 12.3451 / 1000 × 100 = 1.23451, which rounds up at three places to 1.235.
        accumulate.invoke(stats, "1", (AdLoadStrategy.Listener) json -> { }, new BigDecimal("12.3451"));
        assertEquals(new BigDecimal("1.235"), stats.getAccumulativeArpu());
        // With the sum restarted, only 7 counts: 7 / 1000 × 100 = 0.7. BigDecimal equality also
        // compares scale, so the result must be 0.700 with three places.
        accumulate.invoke(stats, "1", (AdLoadStrategy.Listener) json -> { }, new BigDecimal("7"));
        assertEquals(new BigDecimal("0.700"), stats.getAccumulativeArpu());
    }

    @Test
    public void showCounterCountsAndKeepsItsCount() {
        List<String> counts = new ArrayList<>();
        // Two separate counters read one stored count, so the second reports one more than the
        // first.
        new AdShowCounter().collect(counts::add);
        new AdShowCounter().collect(counts::add);
        assertEquals(Integer.parseInt(counts.get(0)) + 1, Integer.parseInt(counts.get(1)));
    }

    @Test
    public void loadCountsReportEachShownAdOrThePeriodsTotal() {
        // An anonymous AdLoader whose doShow does nothing, created only to be passed to the
        // recorders.
        AdLoader shown = new AdLoader(RuntimeEnvironment.getApplication(), null, null, null, null, "1") {
            @Override
            protected void doShow(Activity activity) {
            }
        };
        List<String> reported = new ArrayList<>();
        AdLoadRecorder recorder = new AdLoadRecorder();
        // The recorder reports each loader at once, numbering them 1 and 2, and its plain collect
        // adds nothing more.
        recorder.collectFromLoader(shown, reported::add);
        recorder.collectFromLoader(shown, reported::add);
        recorder.collect(reported::add);
        assertEquals(List.of("1", "2"), reported);

        reported.clear();
        // The reporter works the other way round: its per-loader calls report nothing, the first
        // collect after them reports the total 2, and a collect with nothing new, before or after,
        // reports nothing.
        AdLoadStatsReporter reporter = new AdLoadStatsReporter();
        reporter.collect(reported::add);
        reporter.collectFromLoader(shown, reported::add);
        reporter.collectFromLoader(shown, reported::add);
        reporter.collect(reported::add);
        reporter.collect(reported::add);
        assertEquals(List.of("2"), reported);
    }

    @Test
    public void uncaughtExceptionIsWrittenToACrashFileAndHandedOn() throws Exception {
        File root = android.os.Environment.getExternalStorageDirectory();
        // The thread dies from an uncaught exception that the app's default handler receives; the
        // handler runs on the dying thread, so join returns only after it finishes.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        thread.start();
        thread.join();

        // Crash files sit beside the external storage directory and start with its name, and
        // exactly one must exist.
        File[] files = root.getParentFile().listFiles((dir, name) -> name.startsWith(root.getName()) && !name.equals(root.getName()));
        assertNotNull(files);
        assertEquals(1, files.length);
        // the report's lines are cut apart by a hidden pattern (every gap between two characters): joined again
        String report = new String(Files.readAllBytes(files[0].toPath())).replace("\n", "");
        assertTrue(report, report.contains("worker failed"));
        // the handler stepped aside for the runtime's own handler, as it does after a crash
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof com.syvetor.business.crashreport.CrashHandler);
    }

    @Test
    public void secondLaunchOfANaturalInstallOfAChannelBuildAsksForThePermissions() throws Exception {
        // A temporary APK whose zip comment holds a channel value; sourceDir points at it so the
        // app reads that channel from the installed package.
        File apk = File.createTempFile("installed", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.setComment("1001");
        }
        // sourceDir is changed before the first launch, so activation already sees the channel.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        Activity first = activate();
        // The first launch goes straight to MainActivity.
        assertEquals("com.syvetor.main.MainActivity", shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The second launch of the same install instead starts the permission screen for a result.
        Activity second = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        AppHost.settle();
        assertEquals(MustCheckPermissionActivity.class.getName(),
                shadowOf(second).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The first launch: the person agrees, the device is activated (a natural install, says the server). */
    private static Activity activate() throws Exception {
        // Built with ACTION_MAIN, the way the launcher opens the app; the latest dialog is the
        // consent prompt, and clicking its positive button agrees.
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        AppHost.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        return activity;
    }

    private static int what(Object event) throws Exception {
        // The what field lives in the event's superclass, hence the reflection one level up;
        // setAccessible lets the field be read even when it is not public.
        java.lang.reflect.Field what = event.getClass().getSuperclass().getDeclaredField("what");
        what.setAccessible(true);
        return (int) what.get(event);
    }
}
