/*
 * Contract for a check on a bean whose boolean answer comes back through ResultCallback instead of
 * a return value.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeChecker {

    /**
     * 检测是否是预判
     */
    void checkPrejudge(PrejudgeNatureBean bean, ResultCallback callback);

    /**
     * 返回是否是预判的结果
     */
    interface ResultCallback {
        void onResult(boolean result);
    }

}
