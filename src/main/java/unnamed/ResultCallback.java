/*
 * Receives one result as a pair of an integer and a string.
 */
package unnamed;

import android.util.Pair;

public interface ResultCallback {
    void onResult(Pair<Integer, String> result);
}
