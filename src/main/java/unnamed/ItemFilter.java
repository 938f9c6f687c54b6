/*
 * Single test that accepts or rejects a given non-null refresh layout.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ItemFilter {

    boolean accept(@NonNull RefreshLayoutApi refreshLayout);

}
