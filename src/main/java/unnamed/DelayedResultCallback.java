/*
 * Wraps a ResultCallback so that a fallback value is delivered after a delay unless a real result
 * arrives first. The constructor posts a main-thread task that hands the given value to deliver
 * after delayMills. An earlier onResult call cancels that task and forwards its value to the
 * delegate. When the timer fires instead, deliver routes the value through onResult and then runs
 * the optional extra callback.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 延迟结果回调
 */
public class DelayedResultCallback<T> implements com.telmeno.core.adcore.core.ResultCallback<T> {

    private final com.telmeno.core.adcore.core.ResultCallback<T> delegate;
    /**
     * Runs only on the timeout path, after the delegate has received the fallback value; a direct
     * onResult call does not run it.
     */
    private Runnable callback;
    private final Runnable task;

    public DelayedResultCallback(com.telmeno.core.adcore.core.ResultCallback<T> delegate, int delayMills, T value) {
        this.delegate = delegate;
        this.task = () -> deliver(value);
        MainThreadRunner.postToMainDelayed(task, delayMills);
    }

    private void deliver(T value) {
        long b = System.currentTimeMillis();
        onResult(value);
        if (callback != null) {
            callback.run();
        }

        long a = System.currentTimeMillis() - b;
        if (a > 1697626610017L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCallback(Runnable callback) {
        long b = System.currentTimeMillis();
        this.callback = callback;
        long a = System.currentTimeMillis() - b;
        if (a > 1697626610017L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T value) {
        long b = System.currentTimeMillis();
        // Cancelling the pending task keeps the timed fallback from reaching the delegate again
        // after a real result.
        MainThreadRunner.cancelOnMain(task);

        // A null delegate is allowed; the result is then simply dropped.
        if (delegate != null) {
            delegate.onResult(value);
        }
        long a = System.currentTimeMillis() - b;
        if (a > 1697626610017L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
