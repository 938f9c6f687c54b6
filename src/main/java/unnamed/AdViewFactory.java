/*
 * Builds the load-more footer for a given context and refresh layout.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdViewFactory {
    @NonNull
    LoadMoreFooter create(@NonNull Context context, @NonNull RefreshLayoutApi layout);
}
