/*
 * Checks two device-id paths on Robolectric: the launch flow, whose first dialog must be accepted
 * before it goes on, and AdCoreFlags.init with SdkParams whose device-id callback logs "success
 * cdid" into results. noIdYet clears the static cdid before each test, so no id carries over from
 * an earlier one. The second test follows an id from init, through a wait while nobody is signed
 * in, to the server and a KeyValueStore once a user is stored and flushPendingCdid runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.AppHost;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.application.TestVipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.SdkParams;

import java.util.ArrayList;
import java.util.List;

import cn.tongdun.android.shell.FMAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Device ids: TongDun's black box from the launch flow (DeviceIdHelper), Shumeng's id through the core's
 * init (DeviceIdManager), kept on the signed-in user by the account service.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    @Before
    public void noIdYet() {
        // AdCoreFlags holds the cdid statically, and clearing it makes each test start as if no id
        // had been fetched.
        AdCoreFlags.setCdid(null);
    }

    /**
     * Each test passes its own key; the callback joins the success flag and the id into one entry,
     * so a missing id logs "false null".
     */
    private SdkParams params(String key) {
        return new SdkParams(LaunchActivity.class, false, AdCoreFlags.getParams().getHost())
                .setDeviceIdParams(key, (success, cdid) -> results.add(success + " " + cdid));
    }

    @Test
    public void theLaunchFlowTakesTheDeviceFingerprintBeforeActivation() throws Exception {
        // Launching with ACTION_MAIN runs the real flow; clicking the positive button of the
        // dialog it shows lets the flow go on to where the fingerprint is taken.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        AppHost.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();

        // FMAgent returns the box computed in its init, or an empty string before init, so a
        // non-empty box shows the launch flow ran init. requestDeviceId must then hand that same
        // box to its callback synchronously.
        String blackBox = FMAgent.onEvent(app);
        assertFalse(blackBox.isEmpty());
        DeviceIdHelper.requestDeviceId(results::add);
        assertEquals(List.of(blackBox), results);
        assertTrue(DeviceIdHelper.isReady());
    }

    @Test
    public void theShumengIdWaitsForASignedInUserAndIsThenKeptOnTheServer() throws Exception {
        // With a key, the id reaches the callback during init with true, as a 32-character hex
        // string; no user is signed in yet, so after settling the server still holds no cdid.
        AdCoreFlags.init(app, params("key"));
        String cdid = AdCoreFlags.getDeviceParams().getCdid();
        assertEquals(List.of("true " + cdid), results);
        assertEquals(32, cdid.length());
        AppHost.settle();
        assertTrue(TestVipgiftApplication.server.cdids().isEmpty());

        // the user signs in: the account service holds the user's info, and the pending id goes to the server
        PreferenceStore user = PreferenceStore.getUserPrefs(app);
        // Storing u7 as the user lets flushPendingCdid send the held id: after settling, the
        // server maps u7 to it and the KeyValueStore holds it as well.
        user.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "{\"userId\":\"u7\"}");
        user.commit();
        DeviceIdManager.getInstance().flushPendingCdid();
        AppHost.settle();
        assertEquals(cdid, TestVipgiftApplication.server.cdids().get("u7"));
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        assertEquals(cdid, new KeyValueStore(app, hidden).getString(hidden));
    }

    @Test
    public void withoutItsKeyShumengIsNotAsked() {
        // With an empty key, init reports false with a null id and leaves no cdid in the device
        // params.
        AdCoreFlags.init(app, params(""));

        assertEquals(List.of("false null"), results);
        assertNull(AdCoreFlags.getDeviceParams().getCdid());
    }
}
