/*
 * Robolectric tests of sign-in through RouterManager's services, with UMShareAPI switched between
 * a person who completes WeChat and one who cancels. Callbacks write short labels into results, so
 * each test compares the exact order of outcomes. The @After hook resets the cancel switch,
 * because it is set through a static call and would otherwise carry over into the next test.
 */
package com.syvetor.business.router.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.vipgift.AppHost;
import com.syvetor.vipgift.application.TestVipgiftApplication;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouterManager;
import unnamed.WeixinLoginAdapter;
import unnamed.WeixinLoginBean;

/** Sign-in through the account service, WeChat answering as a person who signs in or cancels. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final List<String> results = new ArrayList<>();

    @After
    public void userCompletes() {
        UMShareAPI.setUserCancels(false);
    }

    /**
     * Starts one WeChat login from a fresh activity and settles, so its outcome is already in
     * results when this returns.
     */
    private void loginWeixin() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManager.getInstance().getAccountService().loginWeixin(activity, new WeixinLoginAdapter() {
            @Override
            public void onSuccess(WeixinLoginBean bean) {
                results.add("signed in");
            }

            @Override
            public void onCancel() {
                results.add("cancelled");
            }
        });
        AppHost.settle();
    }

    @Test
    public void weChatSignInThroughTheAccountService() throws Exception {
        // The same login runs twice, first completed and then cancelled, and the two labels must
        // appear in that order.
        loginWeixin();
        UMShareAPI.setUserCancels(true);
        loginWeixin();

        assertEquals(List.of("signed in", "cancelled"), results);
    }

    @Test
    public void anAlipayAuthorizationGoesToTheServerAndItsAnswerToTheListener() throws Exception {
        // the page's bind reaches it only through the Alipay branch, whose hidden type name equals WeChat's
        List<String> requests = TestVipgiftApplication.server.requests();
        int before = requests.size();
        // An empty Alipay bean still produces a POST to the server's Alipay path; the response
        // listener adds bound and the error listener adds error.
        RouterManager.getInstance().getMainService().submitAlipayAuth(new AlipayAuthBean(),
                response -> results.add("bound"), error -> results.add("error"));
        AppHost.settle();

        assertTrue(requests.subList(before, requests.size()).stream().anyMatch(r -> r.startsWith("POST /user/alipay")));
        // status and error code are read under the same hidden key, so every answer is an error
        assertEquals(List.of("error"), results);
    }

    @Test
    public void aCancelledLoginEndsInTheLoginError() throws Exception {
        // The person cancels, so the general login must first report a WEIXIN login start and then
        // end in onError.
        UMShareAPI.setUserCancels(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManager.getInstance().getAccountService().login(activity, new LoginCallback() {
            @Override
            public void onLoginStart(LOGIN_STYLE style) {
                results.add("start " + style);
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        AppHost.settle();

        assertEquals(List.of("start WEIXIN", "error"), results);
    }
}
