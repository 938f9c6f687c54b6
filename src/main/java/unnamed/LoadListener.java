/*
 * Callback for a game config load: onError receives a message string, and onResult receives the
 * loaded GameConfig.
 */
package unnamed;

public interface LoadListener {
  void onError(String str);

  void onResult(GameConfig gameConfig);
}
