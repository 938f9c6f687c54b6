/*
 * Immutable wrapper around one WeChat authorisation result code, where 0 means success.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 微信授权的结果：0 成功，其他为微信的错误码（BaseResp.ErrCode）
 */
public class WxLoginResult {

    private final int resultCode;

    public WxLoginResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
