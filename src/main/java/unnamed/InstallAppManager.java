/*
 * Provides a lazily created, process-wide single instance and a package-name-keyed store of
 * install data. putApp writes into a static concurrent map, so every caller shares the same
 * entries no matter which reference they hold. getInstance must be used to obtain the object,
 * since the constructor is private.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppManager {

    /**
     * Keyed by package name; the concurrent map lets putApp be called from any thread without
     * extra locking.
     */
    private static Map<String,InstallAppData> installApps = new ConcurrentHashMap<>();
    private static Map<String,InstallAppData> reminderApps = new ConcurrentHashMap<>();

    public static InstallAppManager getInstance() {
        long start = System.currentTimeMillis();
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances; the field
        // being volatile makes the new instance visible to other threads.
        if(instance == null){
            synchronized (InstallAppManager.class){
                if(instance == null){
                    instance = new InstallAppManager();
                }
            }
        }
        // Reads the volatile field once into a local, so the returned reference is the one just
        // checked.
        InstallAppManager instance1 = instance;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626610024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance1;
    }

    private static volatile InstallAppManager instance;

    private InstallAppManager() {
    }


    public void removeApp(String packageName) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626610024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * key =  packageName
     */
    public void putApp(String packageName,InstallAppData data) {
        long start = System.currentTimeMillis();
        // TextUtils.isEmpty treats both null and "" as empty, so those keys and null data are
        // dropped without error; a repeated package name replaces the earlier data.
        if(!TextUtils.isEmpty(packageName) && data != null){
            installApps.put(packageName,data);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626610024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void onAppInstalled(InstallAppData data) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626610024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
