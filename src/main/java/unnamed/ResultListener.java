/*
 * Callback that takes a UserInfoBean through addListener and a text message through onMessage.
 */
package unnamed;

public interface ResultListener {
    void addListener(UserInfoBean listener);
    void onMessage(String message);
}
