package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppHost;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Scene-ad launch: the route opens SenceAdLaunchActivity with its parameter, which hands the config to
 * AdConfigHelper.dispatchConfig: the config's relaunch flag, then the guard chain
 * (withdraw → general dialog → web page → activity jump).
 */
@RunWith(RobolectricTestRunner.class)
public class SceneAdLaunchTest {

    /** Opens the route as a link does, with the route's parameter (its name is hidden, so ""). */
    private static Activity open(String parameter) throws Exception {
        Activity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        ARouter.getInstance().build("/business/scenead/SceneADLaunch")
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), parameter)
                .navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(SenceAdLaunchActivity.class.getName(), started.getComponent().getClassName());
        Activity launch = Robolectric.buildActivity(SenceAdLaunchActivity.class, started).setup().get();
        AppHost.settle();
        assertTrue(launch.isFinishing());
        return launch;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void routeDispatchesItsConfigWhoseFlagRelaunchesTheApp() throws Exception {
        // {"": true}: the relaunch flag of the config; its action (the config itself) names no link
        open("{\"\":true}");

        Intent relaunch = nextStarted();
        assertEquals(LaunchActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(nextStarted());
    }

    @Test
    public void anEmptyActionOrOneNoLinkTakesStartsNothing() throws Exception {
        open("");
        assertNull(nextStarted());

        open("{\"\":\"share\"}");
        assertNull(nextStarted());
    }
}
