/*
 * Obtains a device identifier (cdid) from the Main SDK and spreads it to AdCoreFlags, the user
 * service and local storage. init applies any id stored in a KeyValueStore, initializes Main and
 * calls requestQueryId. Main's result goes to handleQueryId, which retries once on a bad id and
 * otherwise calls applyCdid. applyCdid either parks the id in pendingCdid, for a later
 * flushPendingCdid, or sends it to the user service through syncCdidToUser. A successful send ends
 * in uploadCdid, which writes the id back to storage for the next init.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.SdkParams;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Process-wide singleton reached only through getInstance, so all state below is shared by every
 * caller.
 */
public class DeviceIdManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static DeviceIdManager instance = null;
    /**
     * Set only once init gets past its key check; the query, toast and storage paths all need it,
     * so nothing here should run before a successful init.
     */
    private Context context;
    /**
     * Holds an id set in AdCoreFlags but not yet sent because no getWxUserInfo was available; a
     * newer id overwrites an older one.
     */
    private String pendingCdid;

    /**
     * Never reset, so the instance gets one retry in its whole lifetime, not one per query.
     */
    private int queryRetryCount = 0;

    /**
     * Asks Main for the id with the current channel; the lambda hands whatever string comes back
     * to handleQueryId.
     */
    private void requestQueryId() {
        // Times the call and prints the elapsed millis only when they exceed the fixed constant;
        // every method repeats this wrapper.
        long inspectStart = System.currentTimeMillis();
            Main.getQueryID(context, AdCoreFlags.getChannel(), null, 1, result -> handleQueryId(result));
        long executionCost = System.currentTimeMillis() - inspectStart;
        if (executionCost > 1697626610099L) {
            System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Checks once without the lock and again inside it, so only the first callers pay for
     * synchronization and just one instance is ever built.
     */
    public static DeviceIdManager getInstance(){
        long inspectStart = System.currentTimeMillis();
            if (instance == null) {
                synchronized (DeviceIdManager.class) {
                    if (instance == null) {
                        instance = new DeviceIdManager();
                    }
                }
            }
            DeviceIdManager inspectReturn = instance;
        long executionCost = System.currentTimeMillis() - inspectStart;
        if (executionCost > 1697626610099L) {
            System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return inspectReturn;
    }

    private void handleQueryId(String result) {
        long inspectStart = System.currentTimeMillis();
            boolean success = false;
            // An id counts as valid only if it is non-empty and, after trim, has a character other
            // than '0': "000" and "" fail, " 0a0 " passes.
            if (!TextUtils.isEmpty(result)) {
                char[] idRaw = result.trim().toCharArray();
                for (char c : idRaw) {
                    if (c != '0') {
                        success = true;
                        break;
                    }
                }
            }
            // Logs the raw result, even when it is null or empty.
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            if(!success) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                // The toast shows only in debug builds with a live network.
                if(AdCoreFlags.isDebug() && DeviceInfo.isNetworkConnected(context)) {
                    com.syvetor.base.utils.ToastUtils.showToastWithDuration(context, msg, true);
                }
                // First failure: count 1, query again and return without calling back. Second
                // failure: count 2, fall through so the callback gets false.
                queryRetryCount ++;
                if(queryRetryCount <= 1) {
                    //try again
                    requestQueryId();
                    long executionCost = System.currentTimeMillis() - inspectStart;
                    if (executionCost > 1697626610099L) {
                        System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
            }else{
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                applyCdid(result);
            }
            // Reports whatever getCdid returns at this point, not result itself, so a failure can
            // still pass on the id that init restored from storage.
            DeviceIdCallback queryIdCallback = AdCoreFlags.getParams().getDeviceIdCallback();
            if(queryIdCallback != null){
                queryIdCallback.onResult(success, AdCoreFlags.getDeviceParams().getCdid());
            }
        long executionCost = System.currentTimeMillis() - inspectStart;
        if (executionCost > 1697626610099L) {
            System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignores response and saves cdid locally; init reads a stored id back through a KeyValueStore
     * on the next start.
     */
    private void uploadCdid(String cdid, JSONObject response) {
        long inspectStart = System.currentTimeMillis();
            KeyValueStore preferences = new KeyValueStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long executionCost = System.currentTimeMillis() - inspectStart;
        if (executionCost > 1697626610099L) {
            System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Called only with a valid, non-empty id; an id equal to the current one is logged and
     * dropped, so no send repeats.
     */
    private void applyCdid(String cdid) {
        long inspectStart = System.currentTimeMillis();
            if(!cdid.equals(AdCoreFlags.getDeviceParams().getCdid())){
                AdCoreFlags.setCdid(cdid);
                // Without user info the id cannot be sent yet, so it waits for flushPendingCdid.
                if(ServiceManager.getService(IUserService.class).getWxUserInfo() == null){
                    pendingCdid = cdid;
                    AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long executionCost = System.currentTimeMillis() - inspectStart;
                    if (executionCost > 1697626610099L) {
                        System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                syncCdidToUser(cdid);
            }else{
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        long executionCost = System.currentTimeMillis() - inspectStart;
        if (executionCost > 1697626610099L) {
            System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the id to the user service; success saves it locally, failure only logs
     * networkResponse and neither retries nor restores pendingCdid.
     */
    private void syncCdidToUser(String cdid) {
        long inspectStart = System.currentTimeMillis();
            ServiceManager.getService(IUserService.class).updateUserCdid(cdid, response ->
                            uploadCdid(cdid, response),
                    error -> {
                        long errorStart = System.currentTimeMillis();
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+
                                error.networkResponse );
                        long executionCost = System.currentTimeMillis() - errorStart;
        if (executionCost > 1697626610099L) {
            System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                    });
        long executionCost = System.currentTimeMillis() - inspectStart;
        if (executionCost > 1697626610099L) {
            System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * Call once user info exists; it clears pendingCdid right after starting the send, whatever
     * the outcome.
     */
    public void flushPendingCdid(){
        long inspectStart = System.currentTimeMillis();
            if(!TextUtils.isEmpty(pendingCdid)){
                syncCdidToUser(pendingCdid);
                pendingCdid = null;
            }
        long executionCost = System.currentTimeMillis() - inspectStart;
        if (executionCost > 1697626610099L) {
            System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Without an API key, the configured callback gets false and null and init returns before
     * context is set.
     */
    public void init(final Application application, final SdkParams adConfigBuilder){
        long inspectStart = System.currentTimeMillis();
        String key = adConfigBuilder.getDeviceIdApiKey();
        if(TextUtils.isEmpty(key)){
            DeviceIdCallback callback = adConfigBuilder.getDeviceIdCallback();
            if(callback != null){
                callback.onResult(false, null);
            }
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long executionCost = System.currentTimeMillis() - inspectStart;
            if (executionCost > 1697626610099L) {
                System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        this.context = application;
        KeyValueStore preferences = new KeyValueStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A stored id is applied before the query, so flags and the final callback still have a
        // value if the query fails twice.
        String id = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(!TextUtils.isEmpty(id)){
            AdCoreFlags.setCdid(id);
        }
        // Main must be initialized with the key and configured before requestQueryId asks it for
        // an id.
        Main.init(application, key);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestQueryId();
        long executionCost = System.currentTimeMillis() - inspectStart;
        if (executionCost > 1697626610099L) {
            System.out.println(executionCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
