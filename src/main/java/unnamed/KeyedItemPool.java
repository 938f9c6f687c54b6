/*
 * Keeps NotificationHolder items in a SparseArray keyed by their getId, at most one per id. finish
 * and finishAll remove items before cancelling them, and the update methods act only when the key
 * is present, doing nothing otherwise. No method is synchronized, so callers must confine use to
 * one thread or lock around it.
 */
package unnamed;

import android.util.SparseArray;

public class KeyedItemPool<T extends NotificationHolder> {

    private final SparseArray<T> items = new SparseArray<>();

    /**
     * A holder that already has the same id is replaced without being cancelled.
     */
    public void put(T t) {
        items.remove(t.getId());
        items.put(t.getId(), t);
    }

    public void finish(int key) {
        T o = take(key);
        if (o == null) {
            return;
        }
        o.cancel();
    }

    /**
     * The items are cloned and the pool is cleared before any cancel runs, so a cancel that calls
     * back into the pool already sees it empty and cannot change the loop's copy.
     */
    public void finishAll() {
        SparseArray<T> copy = items.clone();
        items.clear();
        for (int i = 0; i < copy.size(); i++) {
            copy.get(copy.keyAt(i)).cancel();
        }
    }

    public boolean contains(int key) {
        return get(key) != null;
    }

    public T get(int key) {
        return items.get(key);
    }

    public T take(int key) {
        T o = get(key);
        if (o != null) {
            items.remove(key);
            return o;
        }
        return null;
    }

    /**
     * Sets the target without notifying, then redraws with refresh(false). An absent key is
     * ignored.
     */
    public void updateState(int key, int state) {
        T o = get(key);
        if (o == null) {
            return;
        }
        o.setTargetSilently(state);
        o.refresh(false);
    }

    /**
     * The target is always set to 3, whatever state says. state and data go on as max and
     * progress: updateWithData(7, 100, 40) sets target 3 and calls setMaxAndProgress(100, 40) on
     * holder 7.
     */
    public void updateWithData(int key, int state, int data) {
        T o = get(key);
        if (o == null) {
            return;
        }
        o.setTargetSilently(3);
        o.setMaxAndProgress(state, data);
    }

}
