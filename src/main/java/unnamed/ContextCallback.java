/*
 * Callback that receives a ready Context together with the RefreshLayoutApi it belongs to.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextCallback {
    void onContextReady(@NonNull Context activity, @NonNull RefreshLayoutApi refreshLayout);
}
