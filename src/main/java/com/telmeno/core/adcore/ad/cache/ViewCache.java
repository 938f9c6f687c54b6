/*
 * Holds at most one view per scene id through weak references, so the cache itself does not keep a
 * view from being garbage collected. putView and getView work only until clearAll, which clears
 * every reference and drops the map. After that, putView does nothing and getView always returns
 * null.
 */
package com.telmeno.core.adcore.ad.cache;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewCache {

    /**
     * Set to null by clearAll, and every method checks for that first; it is a plain HashMap with
     * no locking.
     */
    private  Map<String, WeakReference<? extends View>> views = new HashMap<>();

    /**
     * Keeps the existing reference when it still points to this same view; otherwise it replaces
     * it, including when the old view has already been collected.
     */
    public <T extends View>  void putView(String scenceId, T view){
        long startMs = System.currentTimeMillis();
        if(views == null){
            long ret = System.currentTimeMillis() - startMs;
            if(ret> 1697626609744L){
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WeakReference<T> exist = (WeakReference<T>) views.get(scenceId);
        if(exist == null || exist.get() ==null || exist.get() != view){
            WeakReference<T> old = new WeakReference<>(view);
            views.put(scenceId,old);
        }
        long ret = System.currentTimeMillis() - startMs;
        if(ret> 1697626609744L){
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears each weak reference before emptying the map, then nulls the map, so the cache cannot
     * be filled again afterwards.
     */
    public void clearAll(){
        long startMs = System.currentTimeMillis();
        if(views == null || views.isEmpty()){
            long ret = System.currentTimeMillis() - startMs;
            if(ret> 1697626609744L){
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Iterator<Map.Entry<String, WeakReference<? extends View>> > iter = views.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry<String, WeakReference<? extends View> >  entry = iter.next();
            WeakReference<? extends View> ref = entry.getValue();
            if(ref!=null){
                ref.clear();
            }
        }
        views.clear();
        views = null;
        long ret = System.currentTimeMillis() - startMs;
        if(ret > 1697626609744L){
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the cache was cleared, the id was never put, or the view has been
     * collected.
     */
    public  View  getView(String scenceId){
        long startMs = System.currentTimeMillis();
        if(views == null){
            long ret = System.currentTimeMillis() - startMs;
            if(ret > 1697626609744L){
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        View view = null;
        WeakReference<View> weakRef = (WeakReference<View>) views.get(scenceId);
        if(weakRef!=null) {
            view = weakRef.get();
        }
        long ret = System.currentTimeMillis() - startMs;
        if(ret > 1697626609744L){
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
