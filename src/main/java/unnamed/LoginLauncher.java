/*
 * Starts a login identified by a reference string and reports back through the given callback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

public interface LoginLauncher {
    void login(String ref, Context context, LoginCallback callback);
}
