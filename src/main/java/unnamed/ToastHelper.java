/*
 * Keeps one application-wide Toast and shows a message only when no toast from it is on screen.
 * The shown flag is set by show and by the attach or shown callback. It is cleared only when the
 * toast's view detaches or the toast reports it is hidden. As a result, calls to show while the
 * toast is visible are dropped rather than queued.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;

public class ToastHelper implements View.OnAttachStateChangeListener {

    private static ToastHelper instance;

    /**
     * Created once with empty text; show replaces the text with each accepted message.
     */
    private final Toast toast;

    /**
     * True from the moment show accepts a message until the toast is reported gone.
     */
    private boolean shown;

    private ToastHelper() {
        toast = Toast.makeText(AdCoreFlags.getApplication(), "", Toast.LENGTH_SHORT);
        // A toast with a view reports visibility through attach and detach of that view.
        if (toast.getView() != null) {
            toast.getView().addOnAttachStateChangeListener(this);
        } else {
            // 新系统的文字 Toast 没有 View：由 Toast 自己的回调告知显示和消失
            toast.addCallback(new Toast.Callback() {
                @Override
                public void onToastShown() {
                    // Passing null works because both listener methods ignore their View argument.
                    onViewAttachedToWindow(null);
                }

                @Override
                public void onToastHidden() {
                    onViewDetachedFromWindow(null);
                }
            });
        }
    }

    public static ToastHelper getInstance() {
        long startTime = System.currentTimeMillis();
        // 双重校验锁定
        if (instance == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // building a toast.
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610405L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public synchronized void show(String msg) {
        long startTime = System.currentTimeMillis();
        // While a toast is up, new messages are dropped: show("a") then show("b") before "a" hides
        // displays only "a".
        if (!shown) {
            // Set before toast.show() so that a second call arriving before the attach callback is
            // also ignored.
            shown = true;

            toast.setText(msg);
            toast.show();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610405L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        long startTime = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        shown = true;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610405L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        long startTime = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing the flag here is what lets the next show call display a message.
        shown = false;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1697626610405L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
