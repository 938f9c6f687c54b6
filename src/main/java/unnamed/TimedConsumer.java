/*
 * Callback that takes an item together with a long time value and returns nothing.
 */
package unnamed;

public interface TimedConsumer<T> {
    void accept(T item, long time);
}
