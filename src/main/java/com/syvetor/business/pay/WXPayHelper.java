/*
 * Starts a WeChat app payment and turns its response into a status and message pair. pay registers
 * the caller's callback with the PayCallbackManager singleton before sending, so
 * WXPayEntryActivity can hand the later response to it. parseResp maps the SDK error code onto
 * PayStatus, and postEvent broadcasts the same pair over EventBus. When pay fails at once, it
 * reports ERROR itself and clears the callback.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.PayEvent.PayStatus;
import com.syvetor.business.pay.wxpay.PayCallback;
import com.syvetor.business.pay.wxpay.PayCallbackManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayHelper {
    public static void pay(Activity activity, AppWXPayBean model, PayCallback payCallback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, model.appId, false);
        // The installed WeChat app must report an API level of at least PAY_SUPPORTED_SDK_INT.
        // Otherwise nothing is sent: ERROR is reported and a toast is shown.
        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            // The callback is registered before sendReq so that the response, handled later in
            // WXPayEntryActivity, can find it. It replaces any earlier callback.
            PayCallbackManager.getInstance().setCallback(payCallback);
            PayReq req = new PayReq();
            req.appId = model.appId;
            req.partnerId = model.partnerId;
            req.prepayId = model.prepayId;
            // packageStr goes into packageValue, and extData is not sent.
            req.packageValue = model.packageStr;
            req.nonceStr = model.nonceStr;
            req.timeStamp = model.timestamp;
            req.sign = model.sign;
            boolean result = api.sendReq(req);
            // When sendReq returns false, the registered callback is answered with ERROR here and
            // then cleared.
            if (!result) {
                PayCallbackManager.getInstance().getCallback().onResult(Pair.create(PayStatus.ERROR, StringDecoder.decode(new byte[]{}, new byte[]{})));
                PayCallbackManager.getInstance().setCallback(null);
            }
        } else {
            if (payCallback != null) {
                payCallback.onResult(Pair.create(PayStatus.ERROR, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // The slot is cleared even when payCallback is null, so no earlier callback remains.
            PayCallbackManager.getInstance().setCallback(null);
            ToastUtils.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Pair<Integer, String> parseResp(BaseResp baseResp) {
        // The result starts as UNKNOWN with a default decoded message. Only a pay-type response
        // can lead to SUCCESS or CANCEL.
        int payResultCode = PayStatus.UNKNOWN;
        String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payResultCode = PayStatus.CANCEL;
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                payResultCode = PayStatus.SUCCESS;
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                payResultCode = PayStatus.ERROR;
                // Any other code gives ERROR, using errStr when it is non-empty and a decoded
                // fallback otherwise.
                errorMessage = (baseResp.errStr == null || "".equals(baseResp.errStr))
                        ? StringDecoder.decode(new byte[]{}, new byte[]{}) : baseResp.errStr;
            }
        } else {
            // A response that is not a pay command gives ERROR with the default message.
            payResultCode = PayStatus.ERROR;
        }
        return Pair.create(payResultCode, errorMessage);
    }

    public static void postEvent(int resultCode, String errodMsg) {
        PayEvent event = new PayEvent();
        event.resultCode = resultCode;
        event.errorMsg = errodMsg;
        EventBus.getDefault().post(event);
    }
}
