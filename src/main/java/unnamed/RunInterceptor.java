/*
 * Single-method hook that inspects a value and returns a boolean decision.
 */
package unnamed;

public interface RunInterceptor<T> {
    boolean interceptRun(T runnable);
}
