/*
 * Queues file downloads through the system DownloadManager and reacts to two broadcasts. When a
 * download finishes, it resolves the file path and hands it to AppUtils2.installApk. When a
 * package broadcast names a key that was requested as silent, it launches that package through
 * AppUtils2.launchPackage. A single lazily created instance owns both receivers and three shared
 * collections keyed by the caller's key: downloadAsync adds entries from a worker thread and the
 * receivers remove them. Once both pending lists are empty, or releaseInstance is called, the
 * receivers are unregistered, the state is cleared and the singleton is reset, so a later
 * getInstance starts over.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.StorageConfig;
import com.syvetor.base.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Maps each enqueued download id to its caller key. It is filled only in enqueueDownload for
     * non-empty keys and read by the download receiver to find which key finished.
     */
    private ConcurrentHashMap<Long,String> idToName;
    /**
     * Holds keys whose download has not yet finished. It is synchronized because enqueueDownload
     * adds from a worker thread while the receivers remove on the main thread.
     */
    private List<String> taskNames;
    /**
     * Holds the keys marked silent. Each is matched against the package name from the package
     * broadcast, so a key must equal the installed app's package name for the launch to happen.
     */
    private List<String> silentTaskNames;
    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;

    private DownloadTaskManager(Context context) {
        // Keeps the application context so the long-lived singleton does not pin an Activity, and
        // so that registerReceivers and release use the same context.
        this.context = context.getApplicationContext();
        taskNames = Collections.synchronizedList(new ArrayList<>());
        silentTaskNames = Collections.synchronizedList(new ArrayList<>());
        idToName = new ConcurrentHashMap<>();
        // Receivers are registered at construction, so each new instance, including one built
        // after release nulls the singleton, listens again.
        registerReceivers();
    }

    private void releaseIfIdle(){
        long __t0 = System.currentTimeMillis();
        // Releases only when neither download nor silent-launch bookkeeping is pending; each
        // receiver calls this after removing a key.
        if (taskNames.isEmpty()&&silentTaskNames.isEmpty()){
            release();
        }
        long __dbg_cost = System.currentTimeMillis() - __t0;
        if (__dbg_cost > 1697626610034L) {
            System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tears down the current instance, if any, even while downloads are still pending.
     */
    public static void releaseInstance(){
        long __t0 = System.currentTimeMillis();
        if (instance!=null){
            instance.release();
        }
        long __dbg_cost = System.currentTimeMillis() - __t0;
        if (__dbg_cost > 1697626610034L) {
            System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static volatile DownloadTaskManager instance;
    public static DownloadTaskManager getInstance(Context context){
        long __t0 = System.currentTimeMillis();
        // Uses double-checked locking on the volatile field; the context argument matters only for
        // the call that creates the instance.
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager(context);
                }
            }
        }
        DownloadTaskManager result = instance;
        long __dbg_cost = System.currentTimeMillis() - __t0;
        if (__dbg_cost > 1697626610034L) {
            System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void registerReceivers() {
        long __t0 = System.currentTimeMillis();

        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long __t0 = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Only the filtered action is handled. The package name is the scheme-specific
                // part of the intent data, so data of the form scheme:name yields name.
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    String pkgName = intent.getData().getSchemeSpecificPart();
                    // Packages not requested silently are ignored, so their install leaves the
                    // lists untouched.
                    if (silentTaskNames.contains(pkgName)){
                        AppUtils2.launchPackage(context, pkgName);
                        silentTaskNames.remove(pkgName);
                        releaseIfIdle();
                    }
                }
                long __dbg_cost = System.currentTimeMillis() - __t0;
                if (__dbg_cost > 1697626610033L) {
                    System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        IntentFilter pkgFilter = new IntentFilter();
        pkgFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pkgFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, pkgFilter);


        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long __t0 = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    // Falls back to -1 when the extra is missing; that id matches no row, so
                    // moveToFirst fails and path stays null.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    String path;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    try {
                        // downloadManager is set only by enqueueDownload, so if nothing was
                        // enqueued on this instance the query throws and the catch leaves path
                        // null.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                String savedFileUriString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                path = null;

                                if (savedFileUriString != null) {
                                    Uri uri = Uri.parse(savedFileUriString);
                                    path = uri.getPath();
                                }
                            }
                        }else {
                            path = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        path = null;
                    }finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Installation is attempted for any finished download whose path resolves,
                    // whether or not it has a recorded key.
                    if (path!=null){
                        AppUtils2.installApk(DownloadTaskManager.this.context, new File(path));
                    }
                    // A download with no recorded key gives null, which removes nothing from
                    // taskNames; the idle check still runs.
                    String name = idToName.get(downloadId);
                    taskNames.remove(name);
                    releaseIfIdle();
                }
                long __dbg_cost = System.currentTimeMillis() - __t0;
                if (__dbg_cost > 1697626610033L) {
                    System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long __dbg_cost = System.currentTimeMillis() - __t0;
        if (__dbg_cost > 1697626610034L) {
            System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void release() {
        long __t0 = System.currentTimeMillis();
        // Both receivers were registered on this same context in the constructor; after instance
        // is nulled, the next getInstance builds and registers a fresh manager.
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        taskNames.clear();
        silentTaskNames.clear();
        idToName.clear();
        instance = null;
        long __dbg_cost = System.currentTimeMillis() - __t0;
        if (__dbg_cost > 1697626610034L) {
            System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void enqueueDownload(String title, String url, String key,boolean silent) {
        long __t0 = System.currentTimeMillis();
        // The system download service is looked up on the first enqueue and reused afterwards.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // With a null title the current millis becomes the name. The suffix is then appended
            // unless the name already ends with it, so "game" gets the suffix and a name already
            // ending in it is kept as is.
            String fileName = title == null ? String.valueOf(System.currentTimeMillis()) : title;
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(((StorageConfig) null).downloadDir, fileName);

            request.setDescription((title != null ? title : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Keeps the system notification shown while downloading and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The returned id is the one the completion broadcast later carries, which is why it
            // is recorded against the key.
            long downloadId = downloadManager.enqueue(request);

            // Empty or null keys skip all bookkeeping, so such downloads never hold off release.
            if (!TextUtils.isEmpty(key)){
                idToName.put(downloadId,key);
                taskNames.add(key);
                // A silent key sits in both lists: taskNames is cleared on download completion and
                // silentTaskNames on the package broadcast, and release waits for both.
                if (silent){
                    silentTaskNames.add(key);
                }
            }
        }catch (Exception e){
            // This runs on the thread started by downloadAsync, so the failure toast is posted to
            // the main looper. A null title appears as "null" in the message.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    long __t0 = System.currentTimeMillis();
                    ToastUtils.makeToast(context, title+StringDecoder.decode(new byte[]{}, new byte[]{}),0).show();
                    long __dbg_cost = System.currentTimeMillis() - __t0;
                    if (__dbg_cost > 1697626610034L) {
                        System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long __dbg_cost = System.currentTimeMillis() - __t0;
        if (__dbg_cost > 1697626610034L) {
            System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void downloadAsync(final String title, final String url, final String key,boolean silent) {
        long __t0 = System.currentTimeMillis();
        // Each call starts a new plain thread, so the key is not yet tracked when this method
        // returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long __t0 = System.currentTimeMillis();
                enqueueDownload(title, url,key,silent);
                long __dbg_cost = System.currentTimeMillis() - __t0;
                if (__dbg_cost > 1697626610033L) {
                    System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).start();
        long __dbg_cost = System.currentTimeMillis() - __t0;
        if (__dbg_cost > 1697626610034L) {
            System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
