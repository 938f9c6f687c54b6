/*
 * Ad listener that adds one untyped event callback to the IAdListener callbacks.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告回调，另有广告事件
 */
public interface AdListener extends IAdListener {

    void onAdEvent(Object event);
}
