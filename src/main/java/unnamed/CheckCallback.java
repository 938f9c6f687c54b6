/*
 * Callback interface that receives a non-null RefreshLayoutApi result when a check completes.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface CheckCallback {

    void onComplete(@NonNull RefreshLayoutApi result);
}
