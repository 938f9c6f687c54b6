/*
 * Holds a shared string key for the app's foreground state.
 */
package unnamed;

public class AppStateKeys {
    
    public static final String isForeground = "is_foreground";
    
}
