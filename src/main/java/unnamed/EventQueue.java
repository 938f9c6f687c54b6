/*
 * Events pass through add, which appends to the in-memory list, saves the whole list as JSON under
 * one key, and asks the Flushable to flush once the count reaches the threshold. flush takes the
 * whole list as one batch under the lock, clears it and saves the empty list, then uploads outside
 * the lock, so events added during an upload join the next batch. init must run before events are
 * persisted, since save does nothing while store is null.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 统计事件的缓存队列：事件先存入缓存（应用重启后仍在），数量到阈值时立即发送，否则等 Flushable 安排的发送；
 * 发送时整批交给 StatUploadTask 组装上报数据
 */
public class EventQueue {

    private static final String STORE_NAME = "stat_cache";
    private static final String STATS_KEY = "stats";

    private final JsonCallback callback;
    private final Flushable flushable;
    private final List<Stat> stats = new ArrayList<>();
    private KeyValueStore store;
    /**
     * The default of 1 means each added event requests a flush; with 5, the fifth cached event
     * does.
     */
    private int threshold = 1;

    public EventQueue(JsonCallback callback, Flushable flushable) {
        this.callback = callback;
        this.flushable = flushable;
    }

    /**
     * 读出上次没发出去的事件
     */
    public synchronized void init() {
        store = new KeyValueStore(AdCoreFlags.getContext(), STORE_NAME);
        // Events saved earlier are appended after any already queued in memory.
        List<Stat> cached = JSON.parseArray(store.getString(STATS_KEY), Stat.class);
        if (cached != null) {
            stats.addAll(cached);
        }
    }

    public synchronized void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void enqueue(String name, JSONObject data) {
        add(StatHelper.createStat(name, data));
    }

    /**
     * 已组装好的事件，原样作为内容
     */
    public void enqueue(JSONObject event) {
        add(StatHelper.createStat(null, event));
    }

    private void add(Stat stat) {
        boolean full;
        synchronized (this) {
            stats.add(stat);
            save();
            full = stats.size() >= threshold;
        }
        // The flush request is made after leaving the synchronized block.
        if (full) {
            flushable.flush();
        }
    }

    /**
     * 整批发送并清空缓存
     */
    public void flush() {
        List<Stat> batch;
        synchronized (this) {
            batch = new ArrayList<>(stats);
            stats.clear();
            // The cache is emptied and saved before the upload starts.
            save();
        }
        new StatUploadTask(callback).upload(batch);
    }

    private void save() {
        if (store != null) {
            store.putString(STATS_KEY, JSON.toJSONString(stats));
        }
    }
}
