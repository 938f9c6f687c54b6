/*
 * Callbacks for one update check, from start through an available update, failure or cancel;
 * implementing onConfirm is optional.
 */
package unnamed;

/**
 * 检查更新的回调
 */
public interface UpdateListener {

    void onCheckStart(AdListener2 update);

    void onCheckComplete();

    void onUpdateStart();

    void onFailure(Throwable throwable);

    void onCancel();

    void onUpdateAvailable(AdListener2 update);

    /**
     * 用户在更新提示上确认
     */
    default void onConfirm(AdListener2 update) {
    }
}
