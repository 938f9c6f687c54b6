/*
 * Robolectric tests of WeChat pay. WXPayHelper.pay starts WeChat with an order, and the answer
 * arrives as a WXPayEntryActivity built from AppHost.weChatPayAnswer. The test subscribes to
 * EventBus for PayEvent and passes a callback that appends each status and message pair to
 * results. The tests check that one answer reaches both the callback and the event and then clears
 * the stored callback. They also check that an answer nobody waits for is only toasted, that pay
 * without WeChat fails at once, and how parseResp maps response codes.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.business.pay.PayEvent.PayStatus;
import com.syvetor.business.pay.wxpay.PayCallbackManager;
import com.syvetor.vipgift.AppHost;
import com.syvetor.vipgift.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** WeChat pay, WXPayHelper → WeChat → WXPayEntryActivity → the pay callback and PayEvent. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {

    private final List<Pair<Integer, String>> results = new ArrayList<>();
    private final List<PayEvent> events = new ArrayList<>();

    @Subscribe
    public void onPayEvent(PayEvent event) {
        events.add(event);
    }

    @Test
    public void aPayRequestGoesToWeChatWhoseAnswerReachesThePayCallbackAndTheEvent() {
        EventBus.getDefault().register(this);
        // Without this call, pay ends in ERROR, as withoutWeChatThePayRequestFails shows.
        AppHost.installWeChat();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        WXPayHelper.pay(activity, AppHost.order(), results::add);
        // pay only launches WeChat; the callback stays silent until the answer arrives.
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(results.isEmpty());
        // The entry activity is built with WeChat's cancel answer, which it hands to the callback
        // and posts as a PayEvent.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                AppHost.weChatPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, "")).setup().get();

        assertEquals(1, results.size());
        assertEquals(PayStatus.CANCEL, (int) results.get(0).first);
        assertEquals(PayStatus.CANCEL, events.get(0).resultCode);
        // The callback is dropped after one use, so a second answer cannot reach it.
        assertNull(PayCallbackManager.getInstance().getCallback());
        // With a callback waiting, the entry activity finishes itself.
        assertTrue(entry.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void anAnswerNobodyWaitsForIsOnlyShown() {
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                AppHost.weChatPayAnswer(BaseResp.ErrCode.ERR_COMM, "payment failed")).setup().get();

        // Nobody is waiting, so the entry activity stays open and the error is shown only as a
        // toast.
        assertFalse(entry.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutWeChatThePayRequestFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        WXPayHelper.pay(activity, AppHost.order(), results::add);

        assertEquals(PayStatus.ERROR, (int) results.get(0).first);
        assertNull(PayCallbackManager.getInstance().getCallback());
    }

    @Test
    public void responsesAreReadByTheirCode() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // ERR_OK gives SUCCESS, ERR_COMM gives UNKNOWN rather than ERROR, and ERR_AUTH_DENIED
        // gives ERROR paired with the response's errStr.
        assertEquals(PayStatus.SUCCESS, (int) WXPayHelper.parseResp(resp).first);
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        assertEquals(PayStatus.UNKNOWN, (int) WXPayHelper.parseResp(resp).first);
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        resp.errStr = "denied";
        assertEquals(Pair.create(PayStatus.ERROR, "denied"), WXPayHelper.parseResp(resp));

        // A sign-in response is not a pay response, so even ERR_OK is read as ERROR.
        SendAuth.Resp notPay = new SendAuth.Resp();
        notPay.errCode = BaseResp.ErrCode.ERR_OK;
        assertEquals(PayStatus.ERROR, (int) WXPayHelper.parseResp(notPay).first);
    }
}
