/*
 * Abstract activity that receives the WeChat SDK's response intent and dispatches it through
 * api.handleIntent. With a pending callback, onResp calls it, shows the message, posts a PayEvent,
 * clears the callback and finishes. Without one, it only toasts errStr for pay responses.
 */
package com.syvetor.business.pay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.WXPayHelper;
import com.syvetor.business.utils.BusinessAppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.DefaultValues;

public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is built with the fixed app id from DefaultValues. handleIntent then calls back
        // into onReq or onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, DefaultValues.WX_APP_ID);
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
    //下面方法作用:
//判断如果通过PayCallbackManager设置了handler,就回调给handler处理
//判断如果是支付操作就显示toast
    @Override
    public void onResp(BaseResp baseResp) {
        // The callback is read again for each step and cleared only after the result is delivered
        // and broadcast. A response that comes in with no registered callback falls to the else
        // branch.
        if (PayCallbackManager.getInstance().getCallback() != null) {
            Pair<Integer, String> result = WXPayHelper.parseResp(baseResp);
            PayCallbackManager.getInstance().getCallback().onResult(result);
            // The toast uses the application context, so it does not depend on this activity
            // staying alive.
            ToastUtils.showToast(BusinessAppUtils.getApplication(), result.second);
            WXPayHelper.postEvent(result.first, result.second);
            PayCallbackManager.getInstance().setCallback(null);
            finish();
        } else {
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                ToastUtils.showToast(this, baseResp.errStr);
            }
        }
    }
}
