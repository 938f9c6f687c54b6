/*
 * Notified with the refresh layout, which is annotated non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface MessageListener {
    void onMessage(@NonNull RefreshLayoutApi refreshLayout);
}
