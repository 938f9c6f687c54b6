/*
 * Process-wide cache of PreferenceStore objects keyed by name. getInstance creates one manager on
 * first use and keeps the application context; getStore builds the store for a key on its first
 * request from the package name, a fixed suffix and the key, then returns that same object on
 * later calls. Each method measures its elapsed time and prints it when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class NamedStoreManager {

    private static final String keySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created on the first getInstance call; later calls return it whatever context they pass.
     */
    private static NamedStoreManager instance;

    /**
     * Guarded by synchronizing on the map itself in getStore, so concurrent callers asking for one
     * key get the same store.
     */
    private HashMap<String, PreferenceStore>
            stores = new HashMap<>();

    private Context context;

    private NamedStoreManager(Context cx) {
        // Prefers the application context, so the long-lived manager keeps that rather than the
        // caller's context; it falls back to the given context when getApplicationContext returns
        // null.
        Context c = cx.getApplicationContext();
        if (c != null) {
            this.context = c;
        } else {
            this.context = cx;
        }
    }

    public static NamedStoreManager getInstance(Context ctx) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new NamedStoreManager(ctx);
        }
        NamedStoreManager ret =  instance;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610090L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public PreferenceStore getStore(String key) {
        long startTime = System.currentTimeMillis();
        // A null key returns null without touching the cache.
        if (key == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1697626610090L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            PreferenceStore store;
            try {
                synchronized (stores) {
                    store = stores.get(key);
                    if (store == null) {
                        // The store name is the package name, then keySuffix, then the key, so a
                        // given key maps to the same name on every call.
                        store = new PreferenceStore(context, context.getPackageName() + keySuffix + key);
                        stores.put(key, store);
                    }
                }
            } catch (Throwable e) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1697626610090L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1697626610090L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return store;
        }
    }
}
