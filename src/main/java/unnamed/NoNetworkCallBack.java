/*
 * Callback invoked once the no-network page has finished its handling.
 */
package unnamed;

/**
 * 无网络页处理完后的回调
 */
public interface NoNetworkCallBack {

    void onComplete();
}
