/*
 * Declares asynchronous coin calls. Every method returns nothing and delivers its result to a
 * success listener typed for that call, or reports a failure to an error listener. Every method
 * except requestCoinConfigs takes an accountId.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币服务：金币、金币配置、加减金币、记录、任务和提现（CoinManager）
 */
public interface CoinService {

    void requestUserCoin(String accountId, CallBackListener<UserCoinInfo> successListener, CallBackErrorListener errorListener);

    /**
     * The detail comes back as a raw JSONObject for the given coin type; parsing is left to the
     * caller.
     */
    void requestCoinDetail(String accountId, int coinType, CallBackListener<JSONObject> successListener, CallBackErrorListener errorListener);

    void requestCoinConfigs(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener);

    void requestCoinConfig(String accountId, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener);

    void requestOperateCoin(String accountId, int coinType, Double amount, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    /**
     * 看广告得金币：taskId 是展示广告的任务，带上那条广告的统计信息
     */
    void requestOperateCoinWithAd(String accountId, int coinType, Double amount, String taskId, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    /**
     * Records, the coin array and the task list all arrive as a raw JSONArray for the caller to
     * parse.
     */
    void requestRecords(String accountId, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void requestCoinArray(String accountId, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void requestTaskList(String accountId, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    /**
     * @param accountType 1 提现到微信，2 提现到支付宝
     */
    void requestWithdraw(int accountType, String accountId, String alipayAccount, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener);

    /**
     * Unlike requestWithdraw, this takes no accountType; the account string still goes in the
     * parameter named alipayAccount.
     */
    void requestWxWithdraw(String accountId, String alipayAccount, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener);
}
