/*
 * Holds one volatile boolean that any thread can set and read without locking.
 */
package unnamed;

public class ObservableFlag {
    // volatile 保证多线程间的可见性
    public volatile boolean enabled;

}
