/*
 * Runs the app's coin and withdrawal requests as one shared instance and hands each result or
 * error back to caller listeners on the main thread. Every public CoinService method wraps its
 * work in runWhenLoggedIn, which first attempts a head login when no WeChat user id is cached. A
 * private fetch method then starts a request on one of two network clients. Its response goes to a
 * handle method, which parses the JSON with fastjson or org.json and calls dispatchSuccess, while
 * its error goes to a notify method that calls dispatchError. Withdrawals also check whether a
 * WeChat or Alipay account is bound and, if not, start that platform's login and resume the
 * withdrawal from the login callback. The only shared state is the two clients, created once with
 * the AdCoreFlags context.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.telmeno.core.adcore.ad.loader.cache.ShownAdCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coin manager service implementation
 */
public class CoinManager implements CoinService {
    /**
     * Client for coin balance, coin detail, coin operations, coin configs and coin records. It is
     * built once with the context from AdCoreFlags and shared by every caller of the singleton, so
     * it must accept requests from several features at once.
     */
    private final ApiClient coinClient = new ApiClient(AdCoreFlags.getContext());
    /**
     * Client for the task list, withdraw records and both kinds of withdrawal submission. It is
     * built with the same AdCoreFlags context as coinClient and is also shared by all callers.
     */
    private final WithdrawNetController withdrawClient = new WithdrawNetController(AdCoreFlags.getContext());

    /**
     * Initialization-on-demand holder: INSTANCE is built when SingletonHolder is first touched,
     * which happens inside getInstance. The JVM's class-initialization lock then guarantees a
     * single CoinManager, even when several threads make the first call at once.
     */
    private static class SingletonHolder {
        /**
         * Building the instance also builds both clients, so AdCoreFlags must already hold a
         * usable context before the first getInstance call.
         */
        private static final CoinManager INSTANCE = new CoinManager();
    }

    /**
     * Returns the one shared instance. The class has no public constructor, so every coin and
     * withdraw request in the app goes through this object and its two clients.
     */
    public static CoinManager getInstance() {
        long phantomTime = System.currentTimeMillis();
        CoinManager result = SingletonHolder.INSTANCE;
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Helper method to verify user login status before executing action
     */
    private void runWhenLoggedIn(Runnable action) {
        long phantomTime = System.currentTimeMillis();
        // When ServiceManager yields no IUserService, the whole block is skipped. The action never
        // runs, and neither listener hears anything, so callers then get no callback at all.
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            // Both a missing login result and a result without a user id count as logged out and
            // start a head login before the request.
            if (userInfo == null || userInfo.getUserId() == null) {
                // Try to login if user is not logged in
                userService.loginByAdHead(response -> {
                    long innerStartTime = System.currentTimeMillis();
                    // Runs the queued request only after the head login reports success, so the
                    // request can use the freshly obtained user. It runs on whatever thread
                    // delivers the login callback, which is why all listener calls are later
                    // posted to the main thread.
                    action.run();
                    long innerExecutionTime = System.currentTimeMillis() - innerStartTime;
                    if (innerExecutionTime > 1697626610267L) {
                        System.out.println(innerExecutionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, error -> {
                    long innerStartTime = System.currentTimeMillis();
                    action.run(); // Run anyway even if login fails
                    long innerExecutionTime = System.currentTimeMillis() - innerStartTime;
                    if (innerExecutionTime > 1697626610267L) {
                        System.out.println(innerExecutionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            } else {
                // The user id is already cached, so the request starts at once, on the caller's
                // thread, without any login round trip.
                action.run();
            }
        }
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every error path in the class ends here, whether it comes from a network failure or from a
     * failed WeChat or Alipay authorization wrapped in a new VolleyError.
     * CommonResp.dealByVolleyError turns the VolleyError into the CommonResp that the listener
     * receives.
     */
    private void dispatchError(VolleyError error, CallBackErrorListener listener) {
        long phantomTime = System.currentTimeMillis();
        // Both the conversion and the listener call run in the posted task, so errors reach the
        // caller on the main thread whatever thread the Volley or login callback used.
        MainThreadRunner.postToMainThread(() -> {
            long innerStartTime = System.currentTimeMillis();
            // A null listener means the caller did not ask for errors, so the converted response
            // is simply dropped.
            if (listener != null) {
                listener.onError(CommonResp.dealByVolleyError(error));
            }
            long innerExecutionTime = System.currentTimeMillis() - innerStartTime;
            if (innerExecutionTime > 1697626610267L) {
                System.out.println(innerExecutionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts listener.onSuccess(resp) to the main thread, passing resp exactly as given. It may be
     * null, for example when optJSONArray finds no array under its key. A null listener drops the
     * result.
     */
    private <T> void dispatchSuccess(T resp, CallBackErrorListener errorListener, CallBackListener<T> listener) {
        long phantomTime = System.currentTimeMillis();
        MainThreadRunner.postToMainThread(() -> {
            long innerStartTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onSuccess(resp);
            }
            long innerExecutionTime = System.currentTimeMillis() - innerStartTime;
            if (innerExecutionTime > 1697626610267L) {
                System.out.println(innerExecutionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handle the user coin info response
     */
    private void handleUserCoinInfo(CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> listener, JSONObject responseString) {
        long phantomTime = System.currentTimeMillis();
        // optString returns an empty string when the decoded key is missing. fastjson then maps
        // that string onto UserCoinInfo, and the outcome is sent through dispatchSuccess.
        UserCoinInfo userCoinInfo = JSON.parseObject(
                responseString.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})),
                UserCoinInfo.class
        );
        dispatchSuccess(userCoinInfo, errorListener, listener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Internal method to process error notifications with VolleyError
     */
    private void notifyVolleyError(final CallBackErrorListener errorListener, VolleyError error) {
        long phantomTime = System.currentTimeMillis();
        // Error path for the balance request started by fetchUserCoin and for the coin detail
        // request started by fetchCoinDetail. Both reach dispatchError unchanged.
        dispatchError(error, errorListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinObject(CallBackErrorListener errorListener, CallBackListener<JSONObject> listener, JSONObject response) {
        long phantomTime = System.currentTimeMillis();
        // The coin detail response is not parsed; the whole JSONObject is handed to the listener,
        // which must read its own fields.
        dispatchSuccess(response, errorListener, listener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchCoinDetail(String accountId, int coinType, final CallBackErrorListener errorListener, final CallBackListener successListener) {
        long phantomTime = System.currentTimeMillis();
        // postCountRequest sends the account id and coin type. A success goes to handleCoinObject,
        // and a failure goes to notifyVolleyError.
        coinClient.postCountRequest(accountId, coinType,
                object -> handleCoinObject(errorListener, successListener, object),
                error -> notifyVolleyError(errorListener, error));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyArrayError(final CallBackErrorListener errorListener, VolleyError error) {
        long phantomTime = System.currentTimeMillis();
        // Error path for the withdraw-record request started by fetchCoinArray.
        dispatchError(error, errorListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinArray(CallBackErrorListener errorListener, CallBackListener<JSONArray> listener, JSONObject response) {
        long phantomTime = System.currentTimeMillis();
        // Extracts the array under the decoded key. optJSONArray yields null when the key is
        // absent or holds a non-array value, and that null reaches the listener as a success.
        dispatchSuccess(response.optJSONArray(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyTaskListError(final CallBackErrorListener errorListener, VolleyError error) {
        long phantomTime = System.currentTimeMillis();
        // Error path for the task-list request started by fetchTaskList.
        dispatchError(error, errorListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchTaskList(String accountId, final CallBackErrorListener errorListener, final CallBackListener<JSONArray> successListener) {
        long phantomTime = System.currentTimeMillis();
        // Task lists come from withdrawClient, not coinClient. The array is pulled out of the
        // response by handleCoinArray.
        withdrawClient.getTaskList(
                accountId,
                object -> handleCoinArray(errorListener, successListener, object),
                error -> notifyTaskListError(errorListener, error)
        );
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Operate coins for an account without ad statistics
     */
    private void requestOperateCoinBasic(String accountId, int coinType, Double amount, final CallBackErrorListener errorListener, final CallBackListener successListener) {
        long phantomTime = System.currentTimeMillis();
        // Used by requestOperateCoinWithAd when no ad statistics exist for the task. Only the
        // account, coin type and amount are sent, through postEncryptedAmount. The response is
        // parsed by handleOperateCoin.
        coinClient.postEncryptedAmount(
                accountId,
                coinType,
                amount,
                object -> handleOperateCoin(errorListener, successListener, object),
                error -> notifyOperateErrorV(errorListener, error)
        );
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateCoin(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        long phantomTime = System.currentTimeMillis();
        // The whole operate result is parsed from the string under one decoded key. A nested
        // object under another decoded key may then override the actual coin amount.
        OperateCoinInfo coinInfo = JSON.parseObject(response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jsonObject = response.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The override applies only when the nested object exists. Otherwise actualCoin keeps
        // whatever fastjson parsed from the string field.
        if (jsonObject != null) {
            // Falls back to -1 when the nested object lacks the coin field or holds a non-number
            // there. For example, a nested object containing only other fields yields actualCoin
            // -1, while a nested value of 12.5 yields 12.5.
            double coin = jsonObject.optDouble(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            coinInfo.setActualCoin(coin);
        }

        dispatchSuccess(coinInfo, errorListener, successListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyOperateError(final CallBackErrorListener errorListener, VolleyError error) {
        long phantomTime = System.currentTimeMillis();
        // Error path for the ad-reported operate request started by fetchCoinWithAd.
        dispatchError(error, errorListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the operate-coin response of the ad request and reports it
     */
    private void handleOperateCoinInfo(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        long phantomTime = System.currentTimeMillis();
        // Applies the same parsing as handleOperateCoin, including the -1 fallback for the nested
        // coin value, to the response of the request that carries ad statistics.
        OperateCoinInfo coinInfo = JSON.parseObject(response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jsonObject = response.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (jsonObject != null) {
            double coin = jsonObject.optDouble(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            coinInfo.setActualCoin(coin);
        }

        dispatchSuccess(coinInfo, errorListener, successListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchOperateCoinDirect(String accountId, int coinType, Double amount, String taskId, double trueEcpm, String placementId, String adPositionType, String sourceId, String adPosId, final CallBackErrorListener errorListener, final CallBackListener successListener) {
        // Public entry that sends the ad details straight to fetchCoinWithAd. Unlike
        // requestOperateCoinWithAd, it neither waits for runWhenLoggedIn nor reads ShownAdCache,
        // so the caller must supply every ad field itself.
        fetchCoinWithAd(accountId, coinType, amount, taskId, trueEcpm, placementId, adPositionType, sourceId, adPosId, errorListener, successListener);
    }

    private void fetchCoinWithAd(String accountId, int coinType, Double amount, String taskId, double trueEcpm, String placementId, String adPositionType, String sourceId, String adPosId, final CallBackErrorListener errorListener, final CallBackListener successListener) {
        long phantomTime = System.currentTimeMillis();
        // postEncryptedDetails adds the task id, the eCPM and the placement, position type, source
        // and position ids to the basic coin fields. The response is parsed by
        // handleOperateCoinInfo.
        coinClient.postEncryptedDetails(
                accountId,
                coinType,
                amount,
                taskId,
                trueEcpm,
                placementId,
                adPositionType,
                sourceId,
                adPosId,
                object -> handleOperateCoinInfo(errorListener, successListener, object),
                error -> notifyOperateError(errorListener, error)
        );
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchCoinSimple(String accountId, int coinType, Double amount, final CallBackErrorListener errorListener, final CallBackListener successListener) {
        long phantomTime = System.currentTimeMillis();
        // Backs requestOperateCoin. It uses postEncryptedAmountOnly, which is a different client
        // call from the postEncryptedAmount used by requestOperateCoinBasic, although both send
        // the same three values.
        coinClient.postEncryptedAmountOnly(
                accountId,
                coinType,
                amount,
                object -> handleOperateCoinInfoSecond(errorListener, successListener, object),
                error -> notifyOperateErrorAgain(errorListener, error)
        );
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateCoinInfoSecond(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        long phantomTime = System.currentTimeMillis();
        // Applies the same parsing as the other two operate handlers: the bean comes from one
        // string field, then the optional nested coin value is read, with -1 as its default.
        OperateCoinInfo coinInfo = JSON.parseObject(response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jsonObject = response.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (jsonObject != null) {
            double coin = jsonObject.optDouble(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            coinInfo.setActualCoin(coin);
        }

        dispatchSuccess(coinInfo, errorListener, successListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyOperateErrorAgain(final CallBackErrorListener errorListener, VolleyError error) {
        long phantomTime = System.currentTimeMillis();
        // Error path for the request started by fetchCoinSimple.
        dispatchError(error, errorListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an error of the operate-coin request without ad statistics
     */
    private void notifyOperateErrorV(final CallBackErrorListener errorListener, VolleyError error) {
        long phantomTime = System.currentTimeMillis();
        // Error path for the request started by requestOperateCoinBasic.
        dispatchError(error, errorListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCommonResp(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        long phantomTime = System.currentTimeMillis();
        // The withdrawal outcome is carried by an integer state code under the decoded key. It is
        // -2 when that field is missing or not numeric, so a response without it becomes
        // CommonResp(-2, "").
        int stateCode = response.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp resp = new CommonResp(stateCode, "");
        // A server-side rejection is still delivered through onSuccess; only transport failures
        // reach the error listener. Callers must therefore inspect the state code.
        dispatchSuccess(resp, errorListener, listener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchRecordList(String accountId, final CallBackErrorListener errorListener, final CallBackListener<JSONArray> successListener) {
        long phantomTime = System.currentTimeMillis();
        // Coin records come from coinClient's postStringRequest, and the array is pulled out by
        // handleCoinArrayResult. Withdraw records take the separate path through fetchCoinArray.
        coinClient.postStringRequest(
                accountId,
                object -> handleCoinArrayResult(errorListener, successListener, object),
                error -> notifyRecordError(errorListener, error)
        );
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchCoinArray(String accountId, final CallBackErrorListener errorListener, final CallBackListener<JSONArray> successListener) {
        long phantomTime = System.currentTimeMillis();
        // Withdraw records come from withdrawClient. handleCoinArrayAlt extracts the array in the
        // same way as the other array handlers.
        withdrawClient.getWithdrawRecords(
                accountId,
                object -> handleCoinArrayAlt(errorListener, successListener, object),
                error -> notifyArrayError(errorListener, error)
        );
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes a withdrawal by account type. The binding check for that platform decides between
     * submitting at once and logging in first. Any account type other than 1 or 2 matches no
     * branch, so no request is sent and neither listener is called.
     */
    private void withdrawByAccountType(int accountType, String accountId, String alipayAccount, final CallBackListener<CommonResp> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        IUserService userService = ServiceManager.getService(IUserService.class);
        // 1 needs a bound WeChat account, 2 a bound Alipay account
        if (accountType == 1) {
            // An already bound WeChat account goes straight to submitWithdrawRequest.
            if (userService.hasBindWxInfo()) {
                submitWithdrawRequest(accountType, accountId, alipayAccount, successListener, errorListener);
            } else {
                // With no bound account, the WeChat login starts and all withdrawal arguments are
                // captured in NewsReadWxCallback. The withdrawal then continues only from that
                // callback's authorization result.
                AdCoreFlags.loginWeixin(AdCoreFlags.getContext(), new NewsReadWxCallback(accountType, accountId, alipayAccount, successListener, errorListener));
            }
        } else if (accountType == 2) {
            if (!userService.hasBindAliInfo()) {
                // The Alipay login needs a foreground activity. With none, the caller gets an
                // immediate error, and the early return keeps the login from starting.
                if (ActivityUtils.getTopActivity() == null) {
                    dispatchError(new VolleyError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    long executionTime = System.currentTimeMillis() - phantomTime;
                    if (executionTime > 1697626610267L) {
                        System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The top activity is looked up again here. NewsReadAliCallback keeps the
                // arguments and submits the withdrawal after a successful login.
                AdCoreFlags.loginAlipay(ActivityUtils.getTopActivity(), new NewsReadAliCallback(accountType, accountId, alipayAccount, successListener, errorListener));
            } else {
                // An already bound Alipay account skips the login and submits at once.
                submitWithdrawRequest(accountType, accountId, alipayAccount, successListener, errorListener);
            }
        }
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * WeChat-only withdrawal, submitted through withdrawToWeixin rather than the generic withdraw
     * call. Its binding check and login fallback mirror the account type 1 branch of
     * withdrawByAccountType, but the login callback is an anonymous class that resumes through
     * submitWxWithdraw.
     */
    private void requestWxWithdrawWithGuard(String accountId, String alipayAccount, final CallBackListener<CommonResp> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService.hasBindWxInfo()) {
            submitWxWithdraw(accountId, alipayAccount, successListener, errorListener);
        } else {
            AdCoreFlags.loginWeixin(AdCoreFlags.getContext(), new IWxCallback() {
                // Of the three WeChat callbacks, only onWxLoginAuthorizeResult acts; this one and
                // onResp take no action on their arguments.
                @Override
                public void loginCallback(WxUserLoginResult resp) {
                    long phantomTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - phantomTime;
                    if (executionTime > 1697626610266L) {
                        System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResp(BaseResp resp) {
                    long phantomTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - phantomTime;
                    if (executionTime > 1697626610266L) {
                        System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult authorizeResult) {
                    long phantomTime = System.currentTimeMillis();
                    // A result code of 0 counts as a granted authorization and resumes the
                    // withdrawal. A null result or any other code becomes a VolleyError delivered
                    // through dispatchError.
                    if (authorizeResult != null && authorizeResult.getResultCode() == 0) {
                        submitWxWithdraw(accountId, alipayAccount, successListener, errorListener);
                    } else {
                        dispatchError(new VolleyError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    }
                    long executionTime = System.currentTimeMillis() - phantomTime;
                    if (executionTime > 1697626610266L) {
                        System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestWxWithdraw(String accountId, String alipayAccount, final CallBackListener<CommonResp> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // The guard runs only after the head login attempt, so the binding check sees the user
        // that login established.
        runWhenLoggedIn(() -> requestWxWithdrawWithGuard(accountId, alipayAccount, successListener, errorListener));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyRecordError(final CallBackErrorListener errorListener, VolleyError error) {
        long phantomTime = System.currentTimeMillis();
        // Error path for the coin-record request started by fetchRecordList.
        dispatchError(error, errorListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinArrayResult(CallBackErrorListener errorListener, CallBackListener<JSONArray> listener, JSONObject response) {
        long phantomTime = System.currentTimeMillis();
        // Returns the array under the decoded key, or null when it is missing, in the same way as
        // handleCoinArray.
        dispatchSuccess(response.optJSONArray(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private overload that does the network work for the public requestCoinConfigs. The two are
     * told apart only by parameter order: error listener first here, success listener first in the
     * public one.
     */
    private void requestCoinConfigs(final CallBackErrorListener errorListener, final CallBackListener<List<CoinConfig>> successListener) {
        long phantomTime = System.currentTimeMillis();
        coinClient.postEmptyRequest(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long phantomTime = System.currentTimeMillis();
                // optString gives an empty string when the field is absent. fastjson's parseArray
                // then builds the CoinConfig list that is sent to the listener.
                String dataContent = response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<CoinConfig> coinConfigs = JSON.parseArray(dataContent, CoinConfig.class);
                dispatchSuccess(coinConfigs, errorListener, successListener);
                long executionTime = System.currentTimeMillis() - phantomTime;
                if (executionTime > 1697626610265L) {
                    System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long phantomTime = System.currentTimeMillis();
                // Network failures of the config request go straight to dispatchError.
                dispatchError(error, errorListener);
                long executionTime = System.currentTimeMillis() - phantomTime;
                if (executionTime > 1697626610265L) {
                    System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestCoinArray(String accountId, final CallBackListener<JSONArray> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // Despite its name, this fetches withdraw records through fetchCoinArray and
        // withdrawClient.
        runWhenLoggedIn(() -> fetchCoinArray(accountId, errorListener, successListener));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestOperateCoin(String accountId, int coinType, Double amount, final CallBackListener<OperateCoinInfo> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // Plain coin operation, with no ad statistics, sent after the login check through
        // fetchCoinSimple.
        runWhenLoggedIn(() -> fetchCoinSimple(accountId, coinType, amount, errorListener, successListener));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestCoinConfigs(final CallBackListener<List<CoinConfig>> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // The lambda passes the error listener first, which selects the private overload. Swapping
        // the arguments would resolve to this public method and queue itself again through
        // runWhenLoggedIn on every call.
        runWhenLoggedIn(() -> requestCoinConfigs(errorListener, successListener));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestOperateCoinWithAd(String accountId, int coinType, Double amount, String taskId, final CallBackListener<OperateCoinInfo> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // The cached ad statistics for this task decide which request type is sent.
        StatisticsAdBean adBean = ShownAdCache.getInstance().getStatisticsAdBean(taskId);
        // Without a task id or a cached statistics bean, the request is sent without ad fields
        // through requestOperateCoinBasic.
        if (taskId == null || adBean == null) {
            runWhenLoggedIn(() -> requestOperateCoinBasic(accountId, coinType, amount, errorListener, successListener));
        } else {
            String placementId = adBean.getPlacementId();
            // The ad position type is sent as text, so String.valueOf converts it here.
            String adPositionType = String.valueOf(adBean.getAdPositionType());
            double trueEcpm = adBean.getAdEcpm();
            String sourceId = adBean.getSourceId();
            String adPosId = adBean.getAdPosId();
            // The ad fields are read from the cache now, before the login attempt finishes. The
            // request therefore carries the values cached at call time, even if the cache changes
            // while the login is pending.
            runWhenLoggedIn(new OperateCoinRunnable(this, accountId, coinType, amount, taskId, trueEcpm, placementId, adPositionType, sourceId, adPosId, errorListener, successListener));
        }
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void submitWithdrawRequest(int accountType, String accountId, String alipayAccount, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // Used by both account types once binding is settled. The result is reduced to a state
        // code by handleCommonResp, and failures go through notifyWithdrawErrorX.
        withdrawClient.withdraw(accountType, accountId, alipayAccount, object -> handleCommonResp(errorListener, listener, object), e -> notifyWithdrawErrorX(errorListener, e));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyWithdrawErrorX(CallBackErrorListener listener, VolleyError e) {
        long phantomTime = System.currentTimeMillis();
        // Error path for the generic withdraw call.
        dispatchError(e, listener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void submitWxWithdraw(String accountId, String alipayAccount, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // WeChat-only submission through withdrawToWeixin. Its response gets the same state-code
        // handling as the generic withdraw, via handleCommonRespWithCode.
        withdrawClient.withdrawToWeixin(accountId, alipayAccount, object -> handleCommonRespWithCode(errorListener, listener, object), e -> notifyWithdrawError(errorListener, e));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyWithdrawError(CallBackErrorListener listener, VolleyError e) {
        long phantomTime = System.currentTimeMillis();
        // Error path for withdrawToWeixin.
        dispatchError(e, listener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCommonRespWithCode(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        long phantomTime = System.currentTimeMillis();
        // Reads the state code in the same way as handleCommonResp, with -2 when the field is
        // absent or not numeric and an empty message.
        int stateCode = response.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp resp = new CommonResp(stateCode, "");
        dispatchSuccess(resp, errorListener, listener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestCoinConfig(String accountId, final CallBackErrorListener errorListener, final CallBackListener<CoinConfig> successListener) {
        long phantomTime = System.currentTimeMillis();
        // Single-account config request. The private overload is again selected by putting the
        // error listener before the success listener.
        coinClient.postKeyedRequest(accountId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long phantomTime = System.currentTimeMillis();
                // The config is taken from a nested object and serialized back to text with
                // toString, because fastjson's parseObject here takes a string.
                CoinConfig config = JSON.parseObject(
                        response.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).toString(),
                        CoinConfig.class
                );
                dispatchSuccess(config, errorListener, successListener);
                long executionTime = System.currentTimeMillis() - phantomTime;
                if (executionTime > 1697626610266L) {
                    System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long phantomTime = System.currentTimeMillis();
                // Network failures of the single-config request go to dispatchError.
                dispatchError(error, errorListener);
                long executionTime = System.currentTimeMillis() - phantomTime;
                if (executionTime > 1697626610266L) {
                    System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestCoinConfig(String accountId, final CallBackListener<CoinConfig> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // The lambda's argument order selects the private requestCoinConfig; swapping the
        // listeners would call this method again.
        runWhenLoggedIn(() -> requestCoinConfig(accountId, errorListener, successListener));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestCoinDetail(String accountId, int coinType, final CallBackListener<JSONObject> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // The coin detail is delivered as the raw JSONObject by handleCoinObject.
        runWhenLoggedIn(() -> fetchCoinDetail(accountId, coinType, errorListener, successListener));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestTaskList(String accountId, final CallBackListener<JSONArray> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // The task list is fetched through withdrawClient after the login check.
        runWhenLoggedIn(() -> fetchTaskList(accountId, errorListener, successListener));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestRecords(String accountId, final CallBackListener<JSONArray> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // Coin records go through coinClient, unlike requestCoinArray, which reads withdraw
        // records.
        runWhenLoggedIn(() -> fetchRecordList(accountId, errorListener, successListener));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestWithdraw(int accountType, String accountId, String alipayAccount, final CallBackListener<CommonResp> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // Binding checks happen inside withdrawByAccountType, only after the head login attempt.
        runWhenLoggedIn(() -> withdrawByAccountType(accountType, accountId, alipayAccount, successListener, errorListener));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestUserCoin(String accountId, final CallBackListener<UserCoinInfo> successListener, final CallBackErrorListener errorListener) {
        long phantomTime = System.currentTimeMillis();
        // The balance request is sent after the login check and parsed into UserCoinInfo.
        runWhenLoggedIn(() -> fetchUserCoin(accountId, errorListener, successListener));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchUserCoin(String accountId, CallBackErrorListener errorListener, CallBackListener successListener) {
        long phantomTime = System.currentTimeMillis();
        // postSingleEncrypted sends only the account id. Its response is parsed by
        // handleUserCoinInfo, and failures go to notifyUserCoinError.
        coinClient.postSingleEncrypted(
                accountId,
                o -> handleUserCoinInfo(errorListener, successListener, o),
                error -> notifyUserCoinError(errorListener, error));
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinArrayAlt(CallBackErrorListener errorListener, CallBackListener<JSONArray> listener, JSONObject object) {
        long phantomTime = System.currentTimeMillis();
        // Extracts the withdraw-record array under the decoded key; a missing or non-array value
        // reaches the listener as null.
        dispatchSuccess(object.optJSONArray(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyUserCoinError(CallBackErrorListener errorListener, VolleyError error) {
        long phantomTime = System.currentTimeMillis();
        // Error path for the balance request started by fetchUserCoin.
        dispatchError(error, errorListener);
        long executionTime = System.currentTimeMillis() - phantomTime;
        if (executionTime > 1697626610267L) {
            System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback handler for Alipay authentication
     */
    private class NewsReadAliCallback implements IAliCallback {
        /**
         * Holds the withdrawal request while the Alipay login is in progress, so the submission
         * can repeat the original arguments.
         */
        private int accountType;
        private String accountId;
        private String alipayAccount;
        private CallBackListener<CommonResp> successListener;
        private CallBackErrorListener errorListener;

        /**
         * Captures every argument that submitWithdrawRequest needs, since the login result arrives
         * later on its own callback.
         */
        public NewsReadAliCallback(int accountType, String accountId, String alipayAccount, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
            this.accountType = accountType;
            this.accountId = accountId;
            this.alipayAccount = alipayAccount;
            this.successListener = successListener;
            this.errorListener = errorListener;
        }

        /**
         * A successful Alipay login resumes the withdrawal with the captured arguments; the auth
         * bean itself is not forwarded to the server.
         */
        @Override
        public void onLoginSuccessful(AlipayAuthBean aliLoginResult) {
            long phantomTime = System.currentTimeMillis();
            submitWithdrawRequest(accountType, accountId, alipayAccount, successListener, errorListener);
            long executionTime = System.currentTimeMillis() - phantomTime;
            if (executionTime > 1697626610266L) {
                System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onLoginFailure(String message) {
            long phantomTime = System.currentTimeMillis();
            // The failure message is appended to a decoded prefix. The combined text becomes the
            // VolleyError message that dispatchError converts for the caller.
            dispatchError(new VolleyError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message), errorListener);
            long executionTime = System.currentTimeMillis() - phantomTime;
            if (executionTime > 1697626610266L) {
                System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Callback handler for WeChat authentication
     */
    private class NewsReadWxCallback implements IWxCallback {
        /**
         * Holds the withdrawal request while the WeChat login is in progress.
         */
        private int accountType;
        private String accountId;
        private String alipayAccount;
        private CallBackListener<CommonResp> successListener;
        private CallBackErrorListener errorListener;

        /**
         * Stores the arguments so that onWxLoginAuthorizeResult can submit the same withdrawal
         * after authorization.
         */
        public NewsReadWxCallback(int accountType, String accountId, String alipayAccount, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
            this.accountType = accountType;
            this.accountId = accountId;
            this.alipayAccount = alipayAccount;
            this.successListener = successListener;
            this.errorListener = errorListener;
        }

        /**
         * Only the authorization result moves the flow forward, so this callback and onResp take
         * no action.
         */
        @Override
        public void loginCallback(WxUserLoginResult resp) {
            long phantomTime = System.currentTimeMillis();
            long executionTime = System.currentTimeMillis() - phantomTime;
            if (executionTime > 1697626610266L) {
                System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onResp(BaseResp resp) {
            long phantomTime = System.currentTimeMillis();
            long executionTime = System.currentTimeMillis() - phantomTime;
            if (executionTime > 1697626610266L) {
                System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Decides whether the withdrawal interrupted by the WeChat login goes ahead.
         */
        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult authorizeResult) {
            long phantomTime = System.currentTimeMillis();
            // Code 0 resumes through the generic submitWithdrawRequest with the stored account
            // type. A null result or a non-zero code reports an error through dispatchError
            // instead.
            if (authorizeResult != null && authorizeResult.getResultCode() == 0) {
                submitWithdrawRequest(accountType, accountId, alipayAccount, successListener, errorListener);
            } else {
                dispatchError(new VolleyError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
            }
            long executionTime = System.currentTimeMillis() - phantomTime;
            if (executionTime > 1697626610266L) {
                System.out.println(executionTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
