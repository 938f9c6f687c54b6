/*
 * Stores the Application passed to init and returns it from both getters, so both give null until
 * init has run. Each method also times its own body and prints the elapsed milliseconds only past
 * a fixed threshold, which leaves the returned values unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseApplicationHolder implements ApplicationHolder {

    protected Application mApplication;

    @Override
    public final Application getApplication() {
        long id = System.currentTimeMillis();
        Application result = mApplication;
        long l = System.currentTimeMillis() - id;
        if (l > 1697626609460L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public final Context getApplicationContext() {
        long id = System.currentTimeMillis();
        Application result = mApplication;
        long l = System.currentTimeMillis() - id;
        if (l > 1697626609460L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Subclasses that override init must call super so that mApplication gets set;
     * getApplicationContext returns the Application itself as its Context.
     */
    @CallSuper
    @Override
    public void init(Application context) {
        long id = System.currentTimeMillis();
        mApplication = context;
        long l = System.currentTimeMillis() - id;
        if (l > 1697626609460L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
