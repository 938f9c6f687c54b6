/*
 * Holds a TextView through a weak reference so subclasses can reach it without keeping it alive,
 * and returns null once the view is collected or if none was given.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class WeakTextViewHolder implements AdViewInterface {
    /**
     * Stays null when the constructor gets a null view, which is why getTextView checks it before
     * calling get.
     */
    private WeakReference<TextView> viewRef;

    public WeakTextViewHolder(TextView textView) {
        if (textView != null) {
            viewRef = new WeakReference<>(textView);
        }
    }

    protected TextView getTextView() {
        long start = System.currentTimeMillis();
        TextView textView = viewRef == null ? null : viewRef.get();
        long end = System.currentTimeMillis() - start;
        if (end > 1697626609959L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

}
