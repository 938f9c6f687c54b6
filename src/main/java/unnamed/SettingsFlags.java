/*
 * Persists one boolean flag in a KeyValueStore opened with the AdCoreFlags context: setEnabled
 * writes the flag and isEnabled reads it. Both calls time themselves and print the duration when
 * it exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;

public class SettingsFlags {
    /**
     * Built when each SettingsFlags is constructed, using whatever AdCoreFlags.getContext()
     * returns at that moment.
     */
    private final KeyValueStore store = new KeyValueStore(AdCoreFlags.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610105L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // With a default of true, the flag reads as enabled until setEnabled(false) has been
        // stored.
        boolean iet = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610105L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iet;
    }
}
