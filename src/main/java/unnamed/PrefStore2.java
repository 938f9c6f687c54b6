package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名字打开的一份键值存储
 */
public class PrefStore2 {

    private final SharedPreferences preferences;

    public PrefStore2(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
