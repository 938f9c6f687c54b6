/*
 * Two ways to send buffered data: scheduled with a reason, or at once.
 */
package unnamed;

/**
 * 可以立即或稍后发送缓存数据
 */
public interface Flushable {

    void scheduleFlush(int reason);

    void flush();
}
