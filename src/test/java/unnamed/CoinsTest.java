/*
 * Exercises CoinManager against the test application's server object. Accounts are seeded through
 * TestVipgiftApplication.server.coins(), and requests log their state codes into results through
 * the success and error listeners. AppHost.settle() lets each reply arrive before the assertions.
 * The withdraw test toggles UMShareAPI.setUserCancels so the sign-in step succeeds or is
 * cancelled, and the @After hook resets it so later tests sign in normally. The last test shows an
 * AdWorker and checks that ShownAdCache keeps the shown loader's statistics bean under its session
 * id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.AppHost;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.application.TestVipgiftApplication;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.ShownAdCache;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Coins: CoinManager through ApiClient and the withdraw requests to the server stand-in; withdrawing first
 * signs in with WeChat unless the user has bound it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /**
     * Outcomes in arrival order: successes log the response's state code, errors log the error
     * response's code.
     */
    private final List<String> results = new ArrayList<>();
    private final CallBackListener<CommonResp> success = result -> results.add("state " + result.getStateCode());
    private final CallBackErrorListener error = resp -> results.add("error " + resp.getStateCode());

    @After
    public void userCompletes() {
        UMShareAPI.setUserCancels(false);
    }

    @Test
    public void theCoinServiceReadsAnAccountsCoinsFromTheServer() throws Exception {
        // Seeds 42 coins so the read can be checked by its value.
        TestVipgiftApplication.server.coins().put("u1", 42.0);
        CoinManager.getInstance().requestUserCoin("u1", info -> results.add("coin " + info.coin), error);
        AppHost.settle();
        // an operation's keys are hidden, so they overwrite one another: it names no account, which the server refuses
        CoinManager.getInstance().requestOperateCoin("u1", 1, 8.0, info -> results.add("added"), error);
        AppHost.settle();

        assertEquals(List.of("coin 42.0", "error 400"), results);
    }

    @Test
    public void withdrawingToWeChatSignsInFirstUnlessTheUserHasBoundIt() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        TestVipgiftApplication.server.coins().put("u2", 30.0);
        TestVipgiftApplication.server.coins().put("u3", 12.0);
        // u2 has not bound WeChat, so the withdraw signs in first; that sign-in goes through and
        // the server answers state 0.
        CoinManager.getInstance().requestWithdraw(1, "u2", null, success, error);
        AppHost.settle();
        // From here sign-in is cancelled, so u3's withdraw ends in error -1 without reaching the
        // server, which is why only one withdrawal is recorded.
        UMShareAPI.setUserCancels(true);
        CoinManager.getInstance().requestWithdraw(1, "u3", null, success, error);
        AppHost.settle();
        assertEquals(List.of("state 0", "error -1"), results);
        assertEquals(1, TestVipgiftApplication.server.withdrawals().size());
        // the account's records: the withdrawal just made
        CoinManager.getInstance().requestCoinArray("u2", records -> results.add("records " + records.length()), error);
        AppHost.settle();
        // remove(2) takes the records entry back out, so the later get(2) reads the bound user's
        // outcome.
        assertEquals("records 1", results.remove(2));

        // a user with WeChat bound: no sign-in, so the user's cancelling changes nothing
        PreferenceStore user = PreferenceStore.getUserPrefs(RuntimeEnvironment.getApplication());
        // Stores user info that marks u3 as bound; commit() writes it before the withdraw reads
        // the user prefs.
        user.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "{\"userId\":\"u3\",\"bindWx\":true}");
        user.commit();
        // Cancelling is still switched on, yet the bound user's withdraw succeeds and becomes the
        // second recorded withdrawal, with accountId u3.
        CoinManager.getInstance().requestWxWithdraw("u3", null, success, error);
        AppHost.settle();
        assertEquals("state 0", results.get(2));
        assertEquals("u3", TestVipgiftApplication.server.withdrawals().get(1).getString("accountId"));
    }

    @Test
    public void aShownAdIsKeptUnderItsTaskForTheCoinsItEarns() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("reward-bidding"), new AdWorkerParams());
        worker.load();
        AppHost.settle();
        AdLoader loader = worker.getLoader();
        worker.show(activity);

        assertSame(loader.getStatisticsAdBean(), ShownAdCache.getInstance().getStatisticsAdBean(loader.getSessionId()));
        assertTrue(loader.getStatisticsAdBean().getAdEcpm() > 0);
    }
}
