/*
 * Wraps a ResultCallback so that only the first onResult call reaches the delegate, and later
 * calls are dropped.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次性结果回调包装器，确保回调只被调用一次。
 */
public class OnceResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final AtomicBoolean notified;

    public OnceResultCallback(ResultCallback<T> delegate) {
        this.delegate = delegate;
        this.notified = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long start = System.currentTimeMillis();
        // compareAndSet succeeds for exactly one caller, even across threads; if delegate is null,
        // that first call is still used up and nothing is forwarded.
        if (notified.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626610017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
