/*
 * Every method has a default that does nothing, and both checks return 0, so an implementation
 * that overrides nothing never limits loading.
 */
package unnamed;

/**
 * 广告加载限制策略。加载一个代码位前 checkLimit，开始时 record，结束时 release；
 * 加载一个广告位前 shouldBlock，加载结果出来时 onRecordChanged。返回 0 表示不限制，否则是限制原因。
 */
public interface GuardStrategy {

    default int checkLimit(String groupKey, String platformId, String adPositionId, boolean isCacheAd, boolean isHighChannelScene) {
        return 0;
    }

    default void record(String groupKey, String platformId, String adPositionId) {
    }

    /**
     * Receives the error code and message of the load that just finished.
     */
    default void release(String groupKey, String platformId, String adPositionId, int error, String errorMessage) {
    }

    default int shouldBlock(String activityName, String key, String entrancetype, boolean taskbyEcpm, boolean isFirstComingLogic) {
        return 0;
    }

    default void onRecordChanged(String entrancetype, String key, String title, int guardReason, String stir) {
    }

    default void onNotify(String activityName, String key, String entranceType) {
    }
}
