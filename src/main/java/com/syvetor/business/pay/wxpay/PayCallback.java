/*
 * Receives one payment outcome as a PayStatus code and message pair.
 */
package com.syvetor.business.pay.wxpay;

import android.util.Pair;

//微信支付的回调接口
public interface PayCallback {
    void onResult(Pair<Integer, String> result);
}
