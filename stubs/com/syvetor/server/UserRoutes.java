package com.syvetor.server;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The users' part of the app's server stand-in (AppServerStandIn hands these requests over):
 * - "user/cdid" (the account service's IUserService.updateUserCdid, body {"userId", "cdid"}): keeps the device id
 *   on the user, in {@link #cdids}; 400 without a user.
 * - coins (CoinManager through ApiClient, to the host's root: their paths are hidden): a request that carries one
 *   text, an account, is a read and gets the account's coins; one whose text is itself a JSON object (the
 *   operation, which ApiClient encrypts with a hidden key and so sends as it is) adds the operation's amount to
 *   its account and answers the new coins and the amount added; 400 when the operation names no account or no
 *   amount. The keys are ApiClient's and CoinManager's, hidden the same way as there.
 * - "withdraw/apply" and "withdraw/weixin" (WithdrawNetController, body {"accountId", "accountType",
 *   "alipayAccount"}): the request names no amount, so a withdrawal pays out all of the account's coins; it is
 *   kept in {@link #withdrawals} with its "amount" and answered state 0. 400 without an account, and for an
 *   account without coins (a withdrawal larger than what it holds).
 * - "withdraw/tasks" and "withdraw/records" (the same body): the account's withdrawals, as an array; the stand-in
 *   pays none out, so each is still a task as well as a record.
 * - "user/weixin" and "user/alipay" (MainServiceImpl: a WeChat sign-in or an Alipay authorization, under "auth"
 *   in RequestHelper's wrapped body): answers that the account is now bound (bindWx / bindAli, as the app's
 *   WxUserLoginResult reads it); 400 without an authorization.
 */
final class UserRoutes {

    // ApiClient: the account of a read, the operation of a write, and in the operation its account and amount (text)
    private static final String ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String OPERATION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String OPERATION_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AMOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    // RequestHelper.wrapJsonBody: the request's content
    private static final String CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    // CoinManager: the amount actually added, in the reply's data
    private static final String ACTUAL_COIN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Device ids (cdid) by user id. */
    final Map<String, String> cdids = new ConcurrentHashMap<>();
    /** Coins by account. */
    final Map<String, Double> coins = new ConcurrentHashMap<>();
    /** The withdrawals asked for. */
    final List<JSONObject> withdrawals = new CopyOnWriteArrayList<>();

    /**
     * @return the reply, or null when the request is not one of these
     */
    AdRoutes.Reply handle(String path, JSONObject request) throws JSONException {
        if (path.endsWith("user/cdid")) {
            String userId = request.optString("userId");
            if (userId.isEmpty()) {
                return badRequest();
            }
            cdids.put(userId, request.optString("cdid"));
            return AdRoutes.json(AppServerStandIn.success(request));
        }
        if (path.endsWith("withdraw/apply") || path.endsWith("withdraw/weixin")) {
            String account = request.optString("accountId");
            Double amount = coins.get(account);
            if (account.isEmpty() || amount == null || amount <= 0) {
                return badRequest();
            }
            coins.put(account, 0.0);
            withdrawals.add(request.put("amount", amount));
            return AdRoutes.json(AppServerStandIn.success(0));
        }
        if (path.endsWith("withdraw/tasks") || path.endsWith("withdraw/records")) {
            JSONArray list = new JSONArray();
            for (JSONObject withdrawal : withdrawals) {
                if (withdrawal.getString("accountId").equals(request.optString("accountId"))) {
                    list.put(withdrawal);
                }
            }
            return AdRoutes.json(AppServerStandIn.success(list));
        }
        if (path.endsWith("user/weixin") || path.endsWith("user/alipay")) {
            JSONObject content = request.optJSONObject(CONTENT);
            if (content == null || content.optJSONObject("auth") == null) {
                return badRequest();
            }
            return AdRoutes.json(AppServerStandIn.success(new JSONObject().put(path.endsWith("weixin") ? "bindWx" : "bindAli", true)));
        }
        if ("/".equals(path) && request.length() == 1 && request.opt(ACCOUNT) instanceof String) {
            JSONObject operation = jsonObject(request.getString(OPERATION));
            if (operation == null) {
                String account = request.getString(ACCOUNT);
                return AdRoutes.json(AppServerStandIn.success(new JSONObject().put("coin", coins.getOrDefault(account, 0.0))));
            }
            if (!(operation.opt(OPERATION_ACCOUNT) instanceof String) || !(operation.opt(AMOUNT) instanceof String)) {
                return badRequest();
            }
            double amount = Double.parseDouble(operation.getString(AMOUNT));
            double coin = coins.merge(operation.getString(OPERATION_ACCOUNT), amount, Double::sum);
            return AdRoutes.json(AppServerStandIn.success(new JSONObject().put("coin", coin).put(ACTUAL_COIN, amount)));
        }
        return null;
    }

    private static JSONObject jsonObject(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static AdRoutes.Reply badRequest() {
        return new AdRoutes.Reply(400, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
    }
}
