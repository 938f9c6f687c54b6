/*
 * Declares the enabled, ready and may-show checks each ad policy implements.
 */
package unnamed;

public abstract class AdPolicy {
    public abstract boolean isEnabled();
    public abstract boolean canShow(AdListener2 finalCallback);
    public abstract boolean isReady();
}
