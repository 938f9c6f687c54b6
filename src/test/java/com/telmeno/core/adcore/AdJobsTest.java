/*
 * Exercises ad loading end to end under Robolectric. A position name is sent through
 * RewardAdLoader or through an AdDialogView's banner, and the position's config and each SDK's
 * response come from the test server. Each test then checks which loader class won, its ecpm, its
 * callbacks or the texts it rendered. rewardLoad waits for the UploadEvent on EventBus and reads
 * the singleton's AdWorker, which show then displays while AdCallbacks records the callback names.
 * AdFill's per-code fill switches are static, so every test that turns a code off turns it back on
 * in a finally block.
 */
package com.telmeno.core.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.server.AdFill;
import com.syvetor.vipgift.AppHost;
import com.syvetor.vipgift.application.TestVipgiftApplication;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdLoaderType13;
import unnamed.AdType26Loader;
import unnamed.AdType27Loader;
import unnamed.AdWorkerWrapper;
import unnamed.BaiduExpressAdWorker;
import unnamed.BingomobiAdType2Loader;
import unnamed.BingomobiAdType4Loader;
import unnamed.BingomobiAdType5Loader;
import unnamed.CsjRewardVideoWorker;
import unnamed.ExpressBannerAdWorker;
import unnamed.KsRewardVideoAdWrapper;
import unnamed.MeishuBannerAd;
import unnamed.RewardAdLoader;
import unnamed.RewardVideoAdWrapper;
import unnamed.RewardVideoAdapter;
import unnamed.SigmobRewardVideoAd;
import unnamed.UploadEvent;

/**
 * The ad jobs as the app runs them: a position's config from the server stand-in, its sources and loaders
 * (through each SDK's stand-in), the loaded ad shown: the first-launch reward, the dialog banner and the SDKs' loaders.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own resumed plain
     * Activity to host dialogs and shown ads.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Loads a position the way the first-launch upload does (RewardAdLoader) and waits for its UploadEvent. */
    private static AdWorker rewardLoad(String position) throws InterruptedException {
        // Registering before loadAd ensures that an UploadEvent posted during the load is not
        // missed.
        UploadWatcher watcher = new UploadWatcher();
        EventBus.getDefault().register(watcher);
        RewardAdLoader.getInstance().loadAd(position);
        // Settles at most 10 times and stops as soon as one event arrives. A load that never posts
        // an event fails the assertion below instead of hanging.
        for (int i = 0; i < 10 && watcher.events.isEmpty(); i++) {
            AppHost.settle();
        }
        // Unregistering before the assertion keeps a failed load from leaving the watcher
        // subscribed for later tests.
        EventBus.getDefault().unregister(watcher);
        assertFalse("the load ends with an UploadEvent", watcher.events.isEmpty());
        // Returns the worker the singleton holds after this load. Its loader is null when nothing
        // loaded.
        return RewardAdLoader.getInstance().adWorker;
    }

    public static final class UploadWatcher {
        final List<UploadEvent> events = new ArrayList<>();

        @Subscribe
        public void onUpload(UploadEvent event) {
            events.add(event);
        }
    }

    /** Shows the worker's ad, recording the callbacks. */
    private static List<String> show(AdWorker worker, Activity activity) throws InterruptedException {
        // The listener is set before show, so callbacks fired during show itself are recorded in
        // the order they fire.
        List<String> callbacks = new ArrayList<>();
        worker.setAdListener(new AdCallbacks(callbacks));
        worker.show(activity);
        AppHost.settle();
        return callbacks;
    }

    /** The reward dialog with a banner position: its banner container after the load. */
    private ViewGroup dialogBanner(String position) throws InterruptedException {
        // The view is first shown on the activity, then given a bean parsed from JSON whose
        // adPosition picks the banner position. The text callback does nothing. Two settle rounds
        // run before the container is looked up.
        AdDialogView dialog = new AdDialogView(activity);
        dialog.show(activity);
        dialog.show(JSON.parseObject("{\"title\":\"t\",\"adPosition\":\"" + position + "\"}", AdDialogBean.class), text -> { });
        AppHost.settle();
        AppHost.settle();
        return dialog.findViewById(com.syvetor.business.R.id.fl_banner_container);
    }

    /**
     * Depth-first search that stops at the first matching TextView. A view that is neither a
     * TextView nor a ViewGroup yields false, because the loop condition fails at once.
     */
    private static boolean showsAdPlaceholder(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("Ad")) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsAdPlaceholder(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dialogBannerLoadsThroughItsConfigAndShowsInItsContainer() throws Exception {
        // Position "1" names one CSJ express banner
        ViewGroup container = dialogBanner("1");
        assertTrue(showsAdPlaceholder(container));
    }

    @Test
    public void firstLaunchRewardTakesTheBestBidAndUploadsItsEcpm() throws Exception {
        // GDT bids 8, Kuaishou 12 (both S2S), CSJ's configured ecpm is 10: Kuaishou's reward wins
        int uploads = TestVipgiftApplication.server.ecpmUploads().size();
        AdLoader loader = rewardLoad("reward-bidding").getLoader();
        assertTrue(loader instanceof KsRewardVideoAdWrapper);
        // 12.0 is Kuaishou's bid, compared within 0.001.
        assertEquals(12.0, loader.getEcpmByProperty(), 0.001);
        assertEquals(uploads + 1, TestVipgiftApplication.server.ecpmUploads().size());
    }

    @Test
    public void csjRewardShowsAfterItsBiddingSourceFails() throws Exception {
        // The CSJ S2S bid can't pass (its success code is hidden), the CSJ reward video of the same group loads
        AdWorker worker = rewardLoad("csj-reward");
        assertTrue(worker.getLoader() instanceof CsjRewardVideoWorker);
        // List.of equals the recorded ArrayList only with the same names in the same order, so
        // this fixes the whole callback sequence.
        assertEquals(List.of("onAdShowed", "onVideoFinish", "onStimulateSuccess", "onRewardFinish", "onAdClosed"),
                show(worker, activity));
    }

    @Test
    public void gdtRewardLoadsAfterItsServerBid() throws Exception {
        AdLoader loader = rewardLoad("gdt-reward").getLoader();
        assertTrue(loader instanceof RewardVideoAdWrapper);
        assertEquals(8.0, loader.getEcpmByProperty(), 0.001);
    }

    @Test
    public void baiduRewardLoadsAndRewards() throws Exception {
        AdWorker worker = rewardLoad("baidu-reward");
        assertTrue(worker.getLoader() instanceof RewardVideoAdapter);
        // Only the reward callback is required; its position among the other callbacks is not
        // checked.
        assertTrue(show(worker, activity).contains("onStimulateSuccess"));
    }

    @Test
    public void sigmobRewardAndMeishuBannerLoad() throws Exception {
        assertTrue(rewardLoad("sigmob-reward").getLoader() instanceof SigmobRewardVideoAd);
        assertTrue(showsAdPlaceholder(dialogBanner("meishu-banner")));
    }

    /** The texts that a native ad's render put under its media: title, description, button. */
    private static List<String> adTexts(ViewGroup container, List<String> texts) {
        // Appends every TextView's text, depth-first in child order, into the one shared list; the
        // nested call's return value is not used. Only the last three entries are returned: five
        // texts give indices 2 to 4, and fewer than three texts are all returned.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                adTexts((ViewGroup) child, texts);
            }
        }
        return texts.subList(Math.max(0, texts.size() - 3), texts.size());
    }

    @Test
    public void nativeFeedAdsShowTheirOwnTitleAndButtonAndANoFillGoesOn() throws Exception {
        // native-feed: a Sigmob native ad, then a CSJ feed ad
        assertEquals(List.of("Sigmob ad sigmob-feed-1", "Stand-in ad for placement id sigmob-feed-1", "View"),
                adTexts(dialogBanner("native-feed"), new ArrayList<>()));
        // With the Sigmob code unfilled, the same position falls through to its CSJ feed ad. The
        // finally block restores the fill because AdFill's state outlasts this test.
        AdFill.setFilled("sigmob-feed-1", false);
        try {
            List<String> texts = adTexts(dialogBanner("native-feed"), new ArrayList<>());
            // Only the title and the button are checked; the description at index 1 is not
            // checked.
            assertEquals("CSJ ad csj-feed-1", texts.get(0));
            assertEquals("Open", texts.get(2));
        } finally {
            AdFill.setFilled("sigmob-feed-1", true);
        }
    }

    @Test
    public void interactionDialogTellsTheCloseWhenCancelled() throws Exception {
        // restored-slots without ads for its first sources shows Meishu's native ad in the interaction dialog
        String[] codes = {"gdt-13", "csj-26", "csj-27", "bd-express-5", "ms-1"};
        try {
            for (String code : codes) {
                AdFill.setFilled(code, false);
            }
            AdWorker worker = rewardLoad("restored-slots");
            assertTrue(worker.getLoader() instanceof BingomobiAdType2Loader);
            List<String> callbacks = show(worker, activity);
            // The path under test is cancelling the interaction dialog, not pressing a button.
            // After one settle the listener must have received onAdClosed.
            ShadowDialog.getLatestDialog().cancel();
            AppHost.settle();
            assertTrue(callbacks.contains("onAdClosed"));
        } finally {
            for (String code : codes) {
                AdFill.setFilled(code, true);
            }
        }
    }

    @Test
    public void waterfallGoesPastASourceWithNoFill() throws Exception {
        AdFill.setFilled("csj-reward-2", false);
        try {
            // With csj-reward-2 unfilled, the load must end on a source whose loader is a
            // RewardVideoAdapter.
            assertTrue(rewardLoad("reward-waterfall").getLoader() instanceof RewardVideoAdapter);
        } finally {
            AdFill.setFilled("csj-reward-2", true);
        }
    }

    @Test
    public void nextStratifyGroupLoadsWhenTheFirstHasNoAd() throws Exception {
        // With both of these codes unfilled, the banner must still show an "Ad" text in the
        // container.
        AdFill.setFilled("csj-banner-1", false);
        AdFill.setFilled("gdt-banner-1", false);
        try {
            ViewGroup container = dialogBanner("banner-waterfall");
            assertTrue(showsAdPlaceholder(container));
        } finally {
            AdFill.setFilled("csj-banner-1", true);
            AdFill.setFilled("gdt-banner-1", true);
        }
    }

    @Test
    public void eachFactorySlotOfRestoredSlotsLoads() throws Exception {
        // restored-slots names GDT 13, CSJ 25-27, Baidu 5 and Meishu 1/2/4/5 in waterfall order; each load
        // leaves one more code id without an ad, so the next type's loader is the one that loads. CSJ 25 is
        // TTAdWorker, whose load always ends in its own failure: the waterfall passes it
        String[] codes = {"gdt-13", "csj-26", "csj-27", "bd-express-5", "ms-1", "ms-2", "ms-4", "ms-5"};
        // codes[i] and loaders[i] pair up by index, so both arrays must keep the same length and
        // order. For example, i = 0 expects AdLoaderType13 and then unfills gdt-13, so i = 1
        // expects AdType26Loader.
        Class<?>[] loaders = {AdLoaderType13.class, AdType26Loader.class, AdType27Loader.class,
                BaiduExpressAdWorker.class, AdWorkerWrapper.class, BingomobiAdType2Loader.class,
                BingomobiAdType4Loader.class, BingomobiAdType5Loader.class};
        try {
            for (int i = 0; i < codes.length; i++) {
                AdLoader loader = rewardLoad("restored-slots").getLoader();
                // codes[i] is the failure message. A null loader is compared as null instead of
                // throwing on getClass.
                assertEquals(codes[i], loaders[i], loader != null ? loader.getClass() : null);
                AdFill.setFilled(codes[i], false);
            }
        } finally {
            for (String code : codes) {
                AdFill.setFilled(code, true);
            }
        }
    }

    @Test
    public void positionWithoutSourcesFails() throws Exception {
        // Both an empty position and an unknown name must still end with the UploadEvent that
        // rewardLoad requires, and both leave the worker without a loader.
        assertNull(rewardLoad("empty").getLoader());
        assertNull(rewardLoad("unknown-position").getLoader());
    }

    /** Records each callback by name. */
    static final class AdCallbacks extends unnamed.TimingAdListener {
        /**
         * Each override only appends its own name to this shared list; any other TimingAdListener
         * methods keep their inherited behaviour.
         */
        private final List<String> names;

        AdCallbacks(List<String> names) {
            this.names = names;
        }

        @Override public void onAdShowed() { names.add("onAdShowed"); }
        @Override public void onAdClicked() { names.add("onAdClicked"); }
        @Override public void onAdClosed() { names.add("onAdClosed"); }
        @Override public void onAdShowFailed() { names.add("onAdShowFailed"); }
        @Override public void onRewardFinish() { names.add("onRewardFinish"); }
        @Override public void onStimulateSuccess() { names.add("onStimulateSuccess"); }
        @Override public void onVideoFinish() { names.add("onVideoFinish"); }
    }
}
