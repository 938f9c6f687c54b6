/*
 * Singleton repository for shopping-card data. Source ids, the last source id and an update time
 * are kept in preference stores. The card-shown flag lives only in an in-memory map.
 * containsSource, addSource, getLastSourceId and saveUpdateTime use the user preferences.
 * removeSources and saveSources use the app preferences. Writes go through commitAsync.
 */
package unnamed;

import com.syvetor.base.utils.TimeSource;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShoppingCardStore implements ShoppingCardRepository {

    /**
     * Held only in memory, so the flag falls back to its default after a process restart.
     */
    private Map<String, Boolean> showStates = new HashMap<>();

    /**
     * A key that is missing or mapped to null both give defaultValue.
     */
    private boolean getStoredBoolean(String key, boolean defaultValue) {
        if (!showStates.containsKey(key)) {
            return defaultValue;
        }
        if (showStates.get(key) == null) {
            return defaultValue;
        }
        return showStates.get(key);
    }

    /**
     * INSTANCE is created once, when Holder is first loaded by the first getInstance call.
     */
    private static class Holder {
        private static final ShoppingCardStore INSTANCE = new ShoppingCardStore();
    }

    public static ShoppingCardStore getInstance() {
        return ShoppingCardStore.Holder.INSTANCE;
    }

    private ShoppingCardStore() { }

    @Override
    public boolean containsSource(String sourceId) {
        return PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication())
                .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>())
                .contains(sourceId);
    }

    @Override
    public int removeSources(Set<String> sourceIdSet) {
        Set<String> set = PreferenceStore.getAppPrefs(BusinessAppUtils.getApplication())
                .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        // Changes the caller's set in place by removing ids found in the stored set, and writes
        // nothing back. {a, b, c} against stored {b} leaves {a, c} and returns 2. A null argument
        // returns 0.
        if (sourceIdSet != null) {
            sourceIdSet.removeAll(set);
            return sourceIdSet.size();
        }
        return 0;
    }

    @Override
    public void saveSources(Set<String> sourceIdSet) {
        // A null set is ignored. Otherwise the whole stored set is replaced.
        if (sourceIdSet == null) {
            return;
        }
        PreferenceStore prefs = PreferenceStore.getAppPrefs(BusinessAppUtils.getApplication());
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceIdSet);
        prefs.commitAsync();
    }

    @Override
    public void addSource(String sourceId) {
        PreferenceStore prefs = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        Set<String> set = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        // Adding an id that is already present leaves the set unchanged.
        set.add(sourceId);
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        prefs.commitAsync();
    }

    @Override
    public boolean isCardShown() {
        // Reports true until setCardShown has stored a value.
        return getStoredBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public String getLastSourceId() {
        // Returns an empty string when no id has been stored.
        return PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void setCardShown(boolean show) {
        showStates.put(StringDecoder.decode(new byte[]{}, new byte[]{}), show);
    }

    @Override
    public void saveUpdateTime() {
        PreferenceStore prefs = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        // The time comes from TimeSource rather than directly from the system clock. It is stored
        // as formatted text, not as milliseconds.
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.formatDate(new Date(TimeSource.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefs.commitAsync();
    }

}
