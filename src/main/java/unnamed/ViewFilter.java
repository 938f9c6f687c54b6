/*
 * Judges each view through two separate methods, accept and reject.
 */
package unnamed;

import android.view.View;

public interface ViewFilter {
    public boolean accept(View view);

    boolean reject(View view);
}
