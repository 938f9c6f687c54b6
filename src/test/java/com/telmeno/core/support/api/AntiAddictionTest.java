/*
 * Drives the anti-addiction dialogs on a Robolectric MainActivity: checkAccessOnTheMainScreen
 * starts the activity, requires checkAccess to refuse, and returns the latest shown dialog, whose
 * buttons and inputs the tests then use by id. Each callback of the shared VerifyRequest appends
 * one word to results, so a test can assert the exact order of outcomes. AppHost.settle() follows
 * every click that reaches the server, so replies arrive before the assertions. Dialogs still up
 * are dismissed after each test, and one further test runs NightCountdownController on the idled
 * clock.
 */
package com.telmeno.core.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppHost;
import com.telmeno.core.R;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.NightCountdownController;
import unnamed.PrefStore;

/** The game's access check leads to the anti-addiction login, which logs in with the server. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

    /**
     * Outcomes in call order; the list is fresh for each test because JUnit creates a new instance
     * per method.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Each callback only records its name, so the assertions compare lists instead of checking
     * calls one by one.
     */
    private final VerifyRequest request = new VerifyRequest() {
        public void onLoginSuccess(GameAccountLoginResponse response) { results.add("logged in"); }
        public void onLoginFailed(String message) { results.add("failed"); }
        public void onVerified() { results.add("verified"); }
        public void onTrackingStarted() { results.add("tracked"); }
        public void onCancel() { results.add("cancelled"); }
        public void onClose() { results.add("closed"); }
    };

    /**
     * Dismissing everything still showing keeps one test's dialogs from being up when the next
     * test checks access, which the no-second-dialog check depends on.
     */
    @After
    public void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    /**
     * checkAccess must answer false here, meaning the player may not go on; the dialog it shows is
     * what the caller gets back.
     */
    private static Dialog checkAccessOnTheMainScreen(VerifyRequest request) {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(AntiAddictionAPI.getInstance().checkAccess(request));
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.anti_message)).getText().toString();
    }

    private static void fill(Dialog dialog, String... fields) {
        // Values go to the inputs in order, so fields[0] fills anti_input_1; fewer than five
        // values leave the remaining inputs untouched.
        int[] inputs = {R.id.anti_input_1, R.id.anti_input_2, R.id.anti_input_3, R.id.anti_input_4, R.id.anti_input_5};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(inputs[i])).setText(fields[i]);
        }
    }

    /**
     * The login dialog's second button opens registration, whose five inputs and agreement box are
     * filled before submitting; a successful registration reports only "verified". The login
     * dialog shown afterwards first takes a wrong password ("failed"), then the right one ("logged
     * in"), and then closes.
     */
    @Test
    public void aPlayerWhoIsNotLoggedInRegistersAndLogsInThroughTheDialogs() throws Exception {
        Dialog login = checkAccessOnTheMainScreen(request);
        assertEquals("登录", ((TextView) login.findViewById(R.id.anti_title)).getText().toString());
        login.findViewById(R.id.anti_button_2).performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        fill(register, "张三", "11010519491231002X", "player", "secret", "secret");
        ((CheckBox) register.findViewById(R.id.anti_agree)).setChecked(true);
        register.findViewById(R.id.anti_button_1).performClick();
        AppHost.settle();
        assertEquals(List.of("verified"), results);

        // After registration the newest dialog is the login one again; its agreement box is ticked
        // once and stays ticked for the second attempt.
        login = ShadowDialog.getLatestDialog();
        fill(login, "player", "wrong");
        ((CheckBox) login.findViewById(R.id.anti_agree)).setChecked(true);
        login.findViewById(R.id.anti_button_1).performClick();
        AppHost.settle();
        assertEquals(List.of("verified", "failed"), results);

        // Only the password changes, because the earlier tick of the agreement box still holds.
        fill(login, "player", "secret");
        login.findViewById(R.id.anti_button_1).performClick();
        AppHost.settle();
        assertEquals(List.of("verified", "failed", "logged in"), results);
        assertFalse(login.isShowing());
    }

    /**
     * Shows the order of validation: with the box unticked, the agreement message comes first;
     * with it ticked but only one field filled, the fill-in-everything message shows, and neither
     * attempt reaches a callback.
     */
    @Test
    public void theLoginDialogAsksForTheAgreementThenForBothFields() {
        Dialog login = checkAccessOnTheMainScreen(request);
        login.findViewById(R.id.anti_button_1).performClick();
        assertEquals("请先同意用户协议", message(login));

        ((CheckBox) login.findViewById(R.id.anti_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.anti_input_1)).setText("player");
        login.findViewById(R.id.anti_button_1).performClick();
        assertEquals("请填写完整", message(login));
        assertTrue(results.isEmpty());
    }

    /**
     * A second checkAccess while the first dialog is up still refuses access but adds no dialog,
     * so the count of shown dialogs does not change.
     */
    @Test
    public void aCheckWhileADialogIsUpShowsNoSecondOne() {
        checkAccessOnTheMainScreen(request);
        int shown = ShadowDialog.getShownDialogs().size();

        assertFalse(AntiAddictionAPI.getInstance().checkAccess(request));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * With a stored count of 6000, idling five minutes plus one second gives exactly two
     * refreshes: one when counting starts and one when five minutes have passed.
     */
    @Test
    public void nightCountdownRefreshesEveryFiveMinutesWhileItCounts() {
        PrefStore.getInstance().setCount(6000);
        List<String> refreshes = new ArrayList<>();
        // The subclass logs each run() before passing on to the real one, so only refreshes that
        // actually ran are counted.
        NightCountdownController countdown = new NightCountdownController() {
            @Override
            public void run() {
                refreshes.add("refresh");
                super.run();
            }
        };
        countdown.start();
        AppHost.idle(5 * 60_000 + 1000);
        // stop() ends the schedule, so no further refresh can change the count before it is read.
        countdown.stop();
        assertEquals(2, refreshes.size());
    }

    /**
     * Mismatched passwords give the fill-in-everything message even though all five inputs are
     * filled; once the confirmation matches, the missing agreement is reported next.
     */
    @Test
    public void registrationNeedsMatchingPasswordsAndTheAgreement() {
        Dialog login = checkAccessOnTheMainScreen(request);
        login.findViewById(R.id.anti_button_2).performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        fill(register, "张三", "11010519491231002X", "13800000000", "pw1", "pw2");
        register.findViewById(R.id.anti_button_1).performClick();
        assertEquals("请填写完整", message(register));

        ((EditText) register.findViewById(R.id.anti_input_5)).setText("pw1");
        register.findViewById(R.id.anti_button_1).performClick();
        assertEquals("请先同意用户协议", message(register));
    }
}
