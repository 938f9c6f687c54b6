/*
 * Runs MainActivity under Robolectric and drives its web page, JS bridge, ad layer, dialog web
 * page, Cocos bridge and debug entry. The call helper passes a method name and a JSON envelope to
 * the DWebView's registered bridge object, naming onReply as the callback. Later answers therefore
 * appear as the last evaluated JavaScript. settle runs AppHost.settle three times, and
 * AppHost.idle advances the clock past the 30 s load timeouts. Requests the app makes are read
 * from TestVipgiftApplication.server.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugAdShowActivity;
import com.syvetor.main.debug.DebugFloatingView;
import com.syvetor.vipgift.AppHost;
import com.syvetor.vipgift.application.TestVipgiftApplication;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.telmeno.core.debugtools.DebugToolsActivity;
import com.telmeno.core.standard.StandardInfo;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import wendu.dsbridge.DWebView;

/** The main page, its JS bridge and ads, the dialog web page, the Cocos bridge, the debug screens. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Each test gets a freshly created main activity, whose page and bridge the helpers below look
     * up.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private DWebView page(Activity activity) {
        // The page is found by type anywhere in the window's view tree, so the same helper serves
        // both the main page and the dialog page.
        return AppHost.find(activity.getWindow().getDecorView(), DWebView.class);
    }

    /** The page's script calls name on the bridge, with a callback for a later reply. */
    private String call(String name, String data) throws Exception {
        // The object registered under BRIDGE_NAME is cast back to DWebView, so the test can call
        // it the way the page's script would.
        DWebView bridge = (DWebView) shadowOf(page(main)).getJavascriptInterface(DWebView.BRIDGE_NAME);
        // The envelope carries the arguments under "data" and the reply function's name under
        // "callback".
        return bridge.call(name, new JSONObject().put("data", new JSONObject(data)).put("callback", "onReply").toString());
    }

    private static void settle() throws InterruptedException {
        // Three rounds are run, so work queued while one round settles is settled in the next.
        for (int i = 0; i < 3; i++) {
            AppHost.settle();
        }
    }

    @Test
    public void mainPageLoadsInItsContainerAndShowsRetryAfterTheTimeout() {
        // Right after setup the loading view shows, and the page stays hidden until it reports a
        // finished load.
        QuanWebView container = main.findViewById(R.id.quan_web_view);
        assertNotNull(container);
        assertTrue(main.findViewById(R.id.page_loading).isShown());
        assertFalse(page(main).isShown());

        // With no finished load, 30 s on the clock trigger the timeout: the loading view hides and
        // the retry button shows.
        AppHost.idle(30000);
        assertFalse(main.findViewById(R.id.page_loading).isShown());
        assertTrue(main.findViewById(R.id.btn_refresh).isShown());

        // Retry restarts the loading view and hides the no-data view.
        main.findViewById(R.id.btn_refresh).performClick();
        assertTrue(main.findViewById(R.id.page_loading).isShown());
        assertFalse(main.findViewById(R.id.no_data_view).isShown());

        // the retried load finishes: its own timeout no longer fires
        WebView view = page(main);
        // Progress 100 followed by onPageFinished marks the load as done. Another 30 s then leave
        // the page shown and no no-data view.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(view).getWebViewClient().onPageFinished(view, "");
        AppHost.idle(30000);
        assertTrue(view.isShown());
        assertFalse(main.findViewById(R.id.no_data_view).isShown());
    }

    @Test
    public void mainPageShowsWhenTheEngineFinishesItsLoad() throws Exception {
        WebView view = page(main);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(view).getWebViewClient().onPageFinished(view, "");
        // The finished load makes the page visible at once. hideLoadingPage from the script then
        // removes the loading view.
        assertEquals(View.VISIBLE, view.getVisibility());
        AppHost.idle(30000);
        assertFalse(main.findViewById(R.id.no_data_view).isShown());

        call("hideLoadingPage", "{}");
        assertFalse(main.findViewById(R.id.page_loading).isShown());
    }

    @Test
    public void bridgeAnswersAtOnceOrLaterAndKeepsTheStore() throws Exception {
        // Method a returns a packed value that method b turns back into "gift", so the two form a
        // round trip.
        String packed = call("a", "{\"\":\"gift\"}");
        assertEquals("gift", call("b", new JSONObject().put("", packed).toString()));

        // setItem answers "true" synchronously and writes to PreferenceStore. removeItem deletes
        // the same entry.
        assertEquals("true", call("setItem", "{\"\":\"coins\"}"));
        assertEquals("coins", PreferenceStore.getInstance(BusinessAppUtils.getApplication()).getString("coins", null));
        call("removeItem", "{\"\":\"coins\"}");
        assertNull(PreferenceStore.getInstance(BusinessAppUtils.getApplication()).getString("coins", null));

        // An asynchronous method answers "" at once and replies through onReply after the clock
        // moves. An unknown method also answers "".
        assertEquals("", call("getNetworkStateCompletionHandler", "{}"));
        AppHost.idle(10);
        assertTrue(shadowOf(page(main)).getLastEvaluatedJavascript().startsWith("onReply("));
        assertEquals("", call("noSuchMethod", "{}"));
    }

    @Test
    public void bindSignsInWithWeChatAndHandsItToTheServerOrRepliesTheCancel() throws Exception {
        // Counting the requests before each call limits the check to the requests that call made.
        List<String> requests = TestVipgiftApplication.server.requests();
        int before = requests.size();
        // A completed WeChat sign-in leads to a POST under /user/weixin.
        call("bind", "{\"\":\"\"}");
        settle();
        assertTrue(requests.toString(), requests.subList(before, requests.size()).stream().anyMatch(r -> r.startsWith("POST /user/weixin")));
        // status and error code are read under the same hidden key, so the app takes every server answer for an error
        assertEquals("onReply(\"{\\\"\\\":0}\")", shadowOf(page(main)).getLastEvaluatedJavascript());

        // When the sign-in is cancelled, no /user/ request is made, but the page receives the same
        // reply. The switch is turned back off straight after.
        UMShareAPI.setUserCancels(true);
        before = requests.size();
        call("bind", "{\"\":\"\"}");
        settle();
        UMShareAPI.setUserCancels(false);
        assertFalse(requests.subList(before, requests.size()).stream().anyMatch(r -> r.startsWith("POST /user/")));
        assertEquals("onReply(\"{\\\"\\\":0}\")", shadowOf(page(main)).getLastEvaluatedJavascript());
    }

    @Test
    public void actionButtonsInTheMoreMenuFollowThePagesLatestList() throws Exception {
        // Of the two setActionButtons calls, only the later list is kept, so the first menu item
        // reads Share.
        call("setActionButtons", "{\"moreType\":true,\"buttons\":[{\"text\":\"Rules\",\"javascript\":\"rules()\"}]}");
        call("setActionButtons", "{\"moreType\":true,\"buttons\":[{\"text\":\"Share\",\"javascript\":\"share()\"}]}");
        AppHost.idle(10);
        // Clicking the first child of the bar's menu container opens a popup, and the first child
        // of that popup is read.
        AppHost.find(main.getWindow().getDecorView(), CommonCoveredActionBar.class).getMenuContainer().getChildAt(0).performClick();
        TextView item = (TextView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("Share", item.getText().toString());
    }

    @Test
    public void bannerLoadsIntoTheAdLayerShowsWhereThePageSaysAndHides() throws Exception {
        // loadAdView adds the banner to the ad layer but keeps it INVISIBLE until showAdView is
        // called.
        FeedAdContainerView layer = main.findViewById(R.id.ad_container_view);
        call("loadAdView", "{\"\":\"40\"}");
        settle();
        ViewGroup banner = (ViewGroup) layer.getChildAt(0);
        assertNotNull(banner);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        call("showAdView", "{\"\":\"40\"}");
        settle();
        assertTrue(banner.isShown());
        // The left margin equals 40 converted to pixels by AppHost.dp, which matches the value the
        // page passed.
        assertEquals(AppHost.dp(40), ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).leftMargin);

        call("hideAdView", "{\"\":\"40\"}");
        settle();
        assertFalse(banner.isShown());
    }

    @Test
    public void rewardAdShownFromCacheWithNoneLoadedCompletesThePageCall() throws Exception {
        // Showing from the cache after a load that yields no ad still completes the page call,
        // with an empty reply.
        call("loadAdSdk", "{\"\":\"empty\"}");
        settle();
        call("showCache", "{\"\":\"empty\"}");
        settle();
        assertEquals("onReply(\"\")", shadowOf(page(main)).getLastEvaluatedJavascript());
    }

    @Test
    public void dialogPageOpensOnItsRouteShowsRetryWhenTheLoadFailsAndRetries() throws Exception {
        // The test accepts the start whether it is recorded on the application or on main.
        ARouter.getInstance().build("/web/CommonDialogWebViewActivity").withString("", "http://127.0.0.1/page").navigation(main);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (opened == null) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        CommonDialogWebViewActivity dialogPage = Robolectric.buildActivity(CommonDialogWebViewActivity.class, opened).setup().get();
        // A dialog is showing while the page loads.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        WebView view = page(dialogPage);
        // An error followed by progress 100 counts as a failed load: the dialog closes and both
        // the retry and close buttons show.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR", "http://127.0.0.1/page");
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogPage.findViewById(R.id.btn_refresh).isShown());
        assertTrue(dialogPage.findViewById(com.syvetor.web.R.id.dialog_webview_close_bt).isShown());

        // Retry shows the dialog again. With no progress, the 30 s timeout brings the retry button
        // back.
        dialogPage.findViewById(R.id.btn_refresh).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dialogPage.findViewById(R.id.btn_refresh).isShown());
        AppHost.idle(30000);
        assertTrue(dialogPage.findViewById(R.id.btn_refresh).isShown());

        // retried after the timeout, the page loads
        dialogPage.findViewById(R.id.btn_refresh).performClick();
        // This time progress 100 arrives without an error, so the page shows and the later timeout
        // does not bring retry back.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(view.isShown());
        AppHost.idle(30000);
        assertFalse(dialogPage.findViewById(R.id.btn_refresh).isShown());

        dialogPage.findViewById(com.syvetor.web.R.id.dialog_webview_close_bt).performClick();
        assertTrue(dialogPage.isFinishing());
    }

    @Test
    public void gameCallsReachTheGamePageAndRepliesGoThroughEvaluateScript() throws Exception {
        // Scripts sent to the game are collected by Cocos2dxJavascriptJavaBridge, so indexing from
        // the earlier size picks out the reply to this call.
        int before = Cocos2dxJavascriptJavaBridge.getScripts().size();
        assertEquals("", CocosBridgeHandle.call("loadAdSdk", "{\"\":\"csj-reward\"}", "1"));
        settle();
        assertEquals("{\"\":1}", Cocos2dxJavascriptJavaBridge.getScripts().get(before));

        // setItem and getItem round-trip through storage. Unknown methods and non-JSON arguments
        // answer "".
        assertEquals("true", CocosBridgeHandle.call("setItem", "{\"\":\"level\"}", ""));
        assertEquals("level", CocosBridgeHandle.call("getItem", "{\"\":\"level\"}", ""));
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", ""));
        assertEquals("", CocosBridgeHandle.call("getItem", "not json", ""));

        // Once the game enables back handling, a back press no longer finishes main.
        CocosBridgeHandle.call("enableOnBackpressed", "{\"\":true}", "");
        AppHost.idle(10);
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void debugEntryOpensTheAdScreenAndTheSdkCheck() {
        // Item 0 of the debug menu opens DebugAdShowActivity from main, and item 1 starts
        // DebugToolsActivity from the application.
        DebugFloatingView entry = AppHost.find(main.getWindow().getDecorView(), DebugFloatingView.class);
        entry.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(DebugAdShowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        entry.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
        Intent tools = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DebugToolsActivity screen = Robolectric.buildActivity(DebugToolsActivity.class, tools).setup().get();
        // the check's four items, each a title and its value; the second is the device's standard info
        ViewGroup items = (ViewGroup) AppHost.find(screen.getWindow().getDecorView(), ScrollView.class).getChildAt(0);
        // Four items at two views each give 8 children, and the second item's value sits at index
        // 1*2+1 = 3.
        assertEquals(8, items.getChildCount());
        assertEquals(StandardInfo.getInfo(), ((TextView) items.getChildAt(3)).getText().toString());
    }
}
