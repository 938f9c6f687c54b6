/*
 * Adapts Android's ContentObserver to a single ChangeListener. Change callbacks are delivered
 * through the Handler given to the constructor. Each change is passed on only when a listener is
 * set and the URI is non-null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

/**
 * 内容变化观察者，将变化转发给监听器
 */
public class ContentChangeObserver extends ContentObserver {

    /**
     * Can be replaced through setListener at any time; while it is null, changes are dropped.
     */
    private ChangeListener listener;

    interface ChangeListener {
        void onContentChanged(boolean selfChange, Uri uri);
    }

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    public void setListener(ChangeListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610089L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long startTime = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // Read once into a local so a concurrent setListener cannot swap it between the null check
        // and the call.
        ChangeListener current = this.listener;
        if (current != null && uri != null) {
            current.onContentChanged(selfChange, uri);
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626610089L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
