/*
 * Tracks whether an app promoted by an ad gets installed. trackInstall turns a task into an
 * AdClickInfo keyed by package name, skipping packages already present, and scheduleCheck lazily
 * starts one background HandlerThread that runs checkInstalls. Each check drops expired records,
 * reports installed ones by rebuilding the stored JSON ad bean with install set to true and
 * sending it to AdStatistics, then saves the map to MMKV on TaskExecutor and re-posts itself every
 * 60 seconds while records remain. The constructor reloads the saved map and resumeChecks restarts
 * checking after a process restart; both public entry points return early when AdCoreFlags
 * disables install tracking.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 安装事件跟踪管理器
 *
 * <p>功能：</p>
 * <ul>
 *   <li>监听应用安装事件, 验证广告是否成功转化为安装</li>
 *   <li>支持应用进程重启后恢复执行安装检测</li>
 *   <li>使用单例模式实现全局唯一, 提供线程安全的初始化</li>
 * </ul>
 *
 * <p>工作机制：</p>
 * <ol>
 *   <li>接收安装任务（InstallTask）并存储点击记录(包名 + 扩展信息)</li>
 *   <li>启动DelayedHandlerThread, 定时检测目标应用是否安装</li>
 *   <li>进程重启恢复后, 继续未完成的安装检测</li>
 *   <li>记录持久化到MMKV存储</li>
 * </ol>
 *
 */
public class InstallCheckManager {


    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    private static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * MMKV key holding the whole pendingRecords map as one JSON string; read by the constructor
     * and overwritten by persistRecords.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Created on the first scheduleCheck and kept afterwards; checkInstalls only runs on this
     * thread, so it is never null when checkInstalls re-posts through it.
     */
    private DelayedHandlerThread checkThread;
    /**
     * Keyed by package name, so a second click for the same package replaces the earlier record,
     * its click time and its note. A concurrent map because the caller's thread, the check thread
     * and the executor in persistRecords all touch it.
     */
    private final Map<String, AdClickInfo> pendingRecords = new ConcurrentHashMap<>();
    /**
     * Field initializers run before the constructor body, so storage is ready when the constructor
     * reads the cached map.
     */
    private final MMKV storage = MmkvUtils.getMmkv(
        StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    /**
     * 获取单例实例, 线程安全
     */
    public static InstallCheckManager getInstance() {

        long a = System.currentTimeMillis();
         // The holder class is initialized on the first call, and that first call is also when
         // persisted records are loaded from MMKV.
         InstallCheckManager t= SingletonHolder.INSTANCE;
        long b = System.currentTimeMillis();
    if(b - a > 1697626609846L) {
        System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
        return t;
    }

    /**
     * 核心方法: 执行安装状态检查
     *
     * <p>流程：</p>
     * <ol>
     *   <li>遍历所有待监控的记录（pendingRecords）</li>
     *   <li>对每个记录: 检查其点击时间是否已超过有效窗口</li>
     *   <li>对有效记录: 调用AppUtils.isAppInstalled方法检测目标是否已安装</li>
     *   <li>若已安装， 上报安装完成事件；若未安装，继续监控。</li>
     * </ol>
     */
    private void checkInstalls() {

        long a = System.currentTimeMillis();
    // An empty map returns without re-posting, which ends the periodic chain until scheduleCheck
    // posts again.
    if(pendingRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long b = System.currentTimeMillis();
        if(b - a > 1697626609846L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return;
        }

        AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreFlags.isDebug()){
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}
        ) + pendingRecords);
        }

        // The loop only reads the map; packages to drop are gathered in toRemove and removed after
        // iteration.
        Iterator<String> iterator = pendingRecords.keySet().iterator();
        List<String> toRemove = new ArrayList<>();

        while (iterator.hasNext()) {
            String packageName = iterator.next();
            AdClickInfo adRecord = pendingRecords.get(packageName);

            // Expired records are dropped without any report.
            if (adRecord.isClickExpired()) {
                AppLogger.info(TAG, packageName +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                toRemove.add(packageName);
                continue;
            }

            if (AppUtils.isAppInstalled(packageName)) {
                AppLogger.info(TAG, packageName +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The note is the JSON of the task's adBean written by enqueueRecord; a null note
                // means the record is removed without a report.
                String extra = pendingRecords.get(packageName).getNote();

                if (extra != null) {
                    StatisticsAdBean statisticsAdBean = GsonUtils.fromJson(extra, StatisticsAdBean.class);
                    statisticsAdBean.setInstall(true);
                    AdStatistics.reportAdClickBasic(statisticsAdBean);
                }
                toRemove.add(packageName);

            } else {
                AppLogger.info(TAG, packageName +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        for (String packageName : toRemove) {
            pendingRecords.remove(packageName);
        }


        // The map is saved after every pass, even when nothing was removed; the write runs later
        // on TaskExecutor and serializes the map as it is at that moment.
        persistAsync();

        if (!pendingRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With records left, the next pass runs 60000 ms later, one minute; postDelayedTask
            // first clears anything queued, so only one check is ever pending.
            checkThread.postDelayedTask(60_000);
        }else{
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long b = System.currentTimeMillis();
        if(b - a > 1697626609846L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将当前待监控记录（pendingRecords）同步保存到存储中, 确保进程重启后数据可恢复
     */
    private void persistRecords() {

    long a = System.currentTimeMillis();
    // The whole map is written as one JSON value, replacing whatever was stored before.
    storage.encode(cacheKey, GsonUtils.toJson(pendingRecords));

    long b = System.currentTimeMillis();
    if(b - a > 1697626609846L) {
        System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * 将单条安装任务记录加入待监控队列
     * <p>协作流程：</p>
     * <ol>
     *     <li>从InstallTask中提取包名、点击时间及扩展数据</li>
     *     <li>创建AdClickInfo对象, 封装安装记录信息</li>
     *     <li>若目标应用已安装, 跳过记录</li>
     *     <li>若目标应用未安装, 将记录加入待监控队列, 等待定时任务检测结果</li>
     * </ol>
     */
    private void enqueueRecord(InstallTask installTask) {
        long a = System.currentTimeMillis();
        AdClickInfo adRecord = new AdClickInfo();
        String packageName = installTask.getPackageName();
        // An app already present gets no record, no report and no scheduling.
        if (AppUtils.isAppInstalled(packageName)) {
            AppLogger.info(TAG, packageName +
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        long b = System.currentTimeMillis();
        if(b - a > 1697626609846L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return;
        }

        adRecord.setPackageName(packageName);
        adRecord.setClickTime(installTask.getClickTime());
        // The ad bean is kept as JSON so it survives MMKV persistence and can be rebuilt as a
        // StatisticsAdBean when the install is seen.
        adRecord.setNote(GsonUtils.toJson(installTask.adBean));
        // Nothing is persisted here; the first save happens at the end of the immediate check
        // posted by scheduleCheck below.
        pendingRecords.put(packageName, adRecord);


        scheduleCheck();

        long b = System.currentTimeMillis();
        if(b - a > 1697626609846L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动对待监控安装记录的定时检测任务
     *
     * <p>使用方法：</p>
     * <ul>
     *   <li>初始化并启动DelayedHandlerThread工作线程</li>
     *   <li>线程仅在首次调用时创建并启动</li>
     *   <li>若存在待监控记录, 立即触发一次检测; </li>
     *   <li>若无待监控记录, 仍将保持线程存活, 以便后续任务复用</li>
     * </ul>
     */
    private void scheduleCheck() {

        long a = System.currentTimeMillis();
        // The thread and its handler are created on the first call and reused by every later call.
        if (checkThread == null) {
            Runnable r = this::checkInstalls;
            checkThread = new DelayedHandlerThread(r);
            checkThread.startWorker();
        }


        if (!pendingRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A zero delay cancels any pending 60-second check and queues one to run as soon as
            // the worker's looper picks it up; for example, a new record 40 seconds before the
            // next pass triggers a pass now instead.
            checkThread.postDelayedTask(0);
        }
        long b = System.currentTimeMillis();
        if(b - a > 1697626609846L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在子线程中异步执行记录持久化
     */
    private void persistAsync() {

    long a = System.currentTimeMillis();
    TaskExecutor.getInstance().submit(() -> {
            persistRecords();
    });

    long b = System.currentTimeMillis();
    if(b - a > 1697626609846L) {
        System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * 恢复安装检查任务
     */
    public void resumeChecks() {

        long a = System.currentTimeMillis();
        // Records restored by the constructor stay in memory but are not checked while tracking is
        // disabled.
        if (!AdCoreFlags.isInstallTrackEnabled()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long b = System.currentTimeMillis();
        if(b - a > 1697626609846L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return;
        }
        // With nothing restored there is no need to start the worker thread.
        if (pendingRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long b = System.currentTimeMillis();
            if(b - a > 1697626609846L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        scheduleCheck();

        long b = System.currentTimeMillis();
        if(b - a > 1697626609846L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 安装追踪的核心方法, 接收安装任务并将其存储到待监控队列
     *
     * <p>处理流程：</p>
     * <ol>
     *   <li>检查广告配置是否允许继续 (AdCoreFlags.isInstallTrackEnabled())</li>
     *   <li>验证任务的有效性 (非空)</li>
     *   <li>调用 enqueueRecord 将任务转换为记录并加入队列</li>
     * </ol>
     */
    public void trackInstall(InstallTask installTask) {

        long a = System.currentTimeMillis();
        if (!AdCoreFlags.isInstallTrackEnabled()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long b = System.currentTimeMillis();
        if(b - a > 1697626609846L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return;
        }
        // A null task is ignored without logging.
        if (installTask == null) {

        long b = System.currentTimeMillis();
        if(b - a > 1697626609846L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return;
        }

        enqueueRecord(installTask);

        long b = System.currentTimeMillis();
        if(b - a > 1697626609846L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private InstallCheckManager() {

    // A missing or empty string leaves the map empty; otherwise the restored entries are merged
    // into it.
    String cachedData = storage.decodeString(cacheKey);

        if (!TextUtils.isEmpty(cachedData)) {
            Type type = new TypeToken<Map<String, AdClickInfo>>() {
            }.getType();
            Map<String, AdClickInfo> restoredRecords = GsonUtils.fromJson(cachedData, type);
            if (restoredRecords != null) {
                pendingRecords.putAll(restoredRecords);
            }
        }
    }

    /**
     * 单例模式持有者实例, 用Holder模式实现延迟加载, 避免显式同步并确保线程安全
     */
    private static class SingletonHolder {
        private static final InstallCheckManager INSTANCE = new InstallCheckManager();
    }

    /**
     * 延迟任务处理线程，用于安排定时安装检查
     */
    private static class DelayedHandlerThread extends HandlerThread {
        /**
         * The checkInstalls reference passed from scheduleCheck; the same Runnable is posted every
         * time.
         */
        private final Runnable task;
        /**
         * Null until startWorker; postDelayedTask relies on startWorker having run first.
         */
        private Handler handler;

        public DelayedHandlerThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        private void postDelayedTask(long delayMillis) {

            long a = System.currentTimeMillis();
            // Passing null clears every pending message on this handler, so each call replaces the
            // schedule rather than adding a second check.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMillis);

            long b = System.currentTimeMillis();
            if(b - a > 1697626609845L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void startWorker() {

            long a = System.currentTimeMillis();
            // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
            // the handler below is always bound to a live looper; starting the same thread twice
            // would throw, which is why scheduleCheck calls this once.
            start();

            if (handler == null) {
                // Binding to the worker's looper makes checkInstalls run on this thread, not on
                // the caller's.
                handler = new Handler(getLooper());
            }

            long b = System.currentTimeMillis();
            if(b - a > 1697626609845L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
