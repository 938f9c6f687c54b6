/*
 * Immutable pair of state code and message, with a factory from Volley errors.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;

/**
 * 通用结果：状态码和说明
 */
public class CommonResp {

    private final int stateCode;
    private final String msg;

    public CommonResp(int stateCode, String msg) {
        this.stateCode = stateCode;
        this.msg = msg;
    }

    /**
     * 请求失败：有服务端回复时状态码是 HTTP 状态码，否则为 -1
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        // A 404 reply yields code 404; an error without a network response, or a null error,
        // yields -1.
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        // A null error gives an empty message, and a null getMessage becomes the text "null"
        // through String.valueOf.
        return new CommonResp(code, error != null ? String.valueOf(error.getMessage()) : "");
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getMsg() {
        return msg;
    }
}
