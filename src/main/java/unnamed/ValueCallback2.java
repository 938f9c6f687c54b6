/*
 * Receives one value of type T per call.
 */
package unnamed;

public interface ValueCallback2<T>
{
    void onValue(T o);
}
