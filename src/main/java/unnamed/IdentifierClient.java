/*
 * Keeps the latest identifier value per integer id. A later value replaces an earlier one.
 */
package unnamed;

import android.util.SparseArray;

/**
 * 系统设备标识的客户端：标识变化时（IdentifierObserver）记下新值
 */
public class IdentifierClient {

    private final SparseArray<String> identifiers = new SparseArray<>();

    /**
     * Synchronized so concurrent updates do not corrupt the SparseArray.
     */
    public synchronized void onIdentifierChanged(int identifierId, String identifier) {
        identifiers.put(identifierId, identifier);
    }
}
