/*
 * Abstract ad wrapper that passes the ad and an optional listener up to BaseAdWrapper and
 * overrides onRegisterView so that it does nothing with the container or the target view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class TimedAdHolder<T> extends BaseAdWrapper<T> {
    public TimedAdHolder(T ad, @Nullable IAdListener adListener) {
        super(ad, adListener);
    }

    /**
     * Both views are ignored here, so a subclass that needs to bind to them has to override this
     * method again.
     */
    @Override
    public void onRegisterView(@NonNull ViewGroup adContainer, @NonNull View targetView) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609842L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
