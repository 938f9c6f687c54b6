/*
 * Builds withdraw requests on BaseNetController. Every public method funnels into post, which puts
 * account id, account type and Alipay account into a JSON body and POSTs it to getUrl of a
 * function name. Results go to the caller's Volley listeners.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现相关的网络请求：任务列表、提现记录、提现到支付宝或微信
 */
public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getPath() {
        // Returned to BaseNetController as this controller's path.
        return "withdraw";
    }

    public void getTaskList(String accountId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // List calls send type 0 and a null Alipay account, so the body carries only the account
        // id and a zero type.
        post("tasks", accountId, 0, null, listener, errorListener);
    }

    public void getWithdrawRecords(String accountId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Same body as the task list; only the function name differs.
        post("records", accountId, 0, null, listener, errorListener);
    }

    /**
     * @param accountType 1 提现到微信，2 提现到支付宝
     */
    public void withdraw(int accountType, String accountId, String alipayAccount, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        // accountType and alipayAccount go into the body as given, posted to the apply function.
        post("apply", accountId, accountType, alipayAccount, listener, errorListener);
    }

    public void withdrawToWeixin(String accountId, String alipayAccount, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        // Fixes the account type at 1 and posts to the weixin function instead of apply.
        post("weixin", accountId, 1, alipayAccount, listener, errorListener);
    }

    /**
     * A JSONException while filling the body goes to errorListener wrapped in a VolleyError, and
     * no request is sent.
     */
    private void post(String function, String accountId, int accountType, String alipayAccount,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("accountId", accountId);
            body.put("accountType", accountType);
            // A null alipayAccount leaves the key out, since org.json put removes a key whose
            // value is null.
            body.put("alipayAccount", alipayAccount);
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(e));
            return;
        }
        requestBuilder()
                .url(getUrl(function))
                .method(Request.Method.POST)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
