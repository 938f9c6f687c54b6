/*
 * Captures every argument of one coin request so that fetchOperateCoinDirect can be called later,
 * through run, with exactly those values.
 */
package unnamed;

import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;

/**
 * 带广告统计信息的加金币请求（登录后由 CoinManager 执行）
 */
public class OperateCoinRunnable implements Runnable {

    /**
     * Target of the deferred call. All fields are final, so a runnable always replays the values
     * it was built with.
     */
    private final CoinManager coinManager;
    private final String accountId;
    private final int coinType;
    /**
     * Boxed, so a null amount is stored and forwarded as is.
     */
    private final Double amount;
    private final String taskId;
    private final double trueEcpm;
    private final String placementId;
    private final String adPositionType;
    private final String sourceId;
    private final String adPosId;
    private final CallBackErrorListener errorListener;
    private final CallBackListener successListener;

    public OperateCoinRunnable(CoinManager coinManager, String accountId, int coinType, Double amount, String taskId, double trueEcpm,
                               String placementId, String adPositionType, String sourceId, String adPosId,
                               CallBackErrorListener errorListener, CallBackListener successListener) {
        this.coinManager = coinManager;
        this.accountId = accountId;
        this.coinType = coinType;
        this.amount = amount;
        this.taskId = taskId;
        this.trueEcpm = trueEcpm;
        this.placementId = placementId;
        this.adPositionType = adPositionType;
        this.sourceId = sourceId;
        this.adPosId = adPosId;
        this.errorListener = errorListener;
        this.successListener = successListener;
    }

    /**
     * Forwards the twelve stored values in constructor order. Running it twice sends the request
     * twice.
     */
    @Override
    public void run() {
        coinManager.fetchOperateCoinDirect(accountId, coinType, amount, taskId, trueEcpm, placementId, adPositionType, sourceId,
                adPosId, errorListener, successListener);
    }
}
