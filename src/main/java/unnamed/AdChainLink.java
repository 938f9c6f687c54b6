/*
 * Node of a singly linked chain: canLoad answers for a context and ad position, while next and
 * setNext walk and rewire the chain.
 */
package unnamed;

import android.content.Context;

public interface AdChainLink {
    boolean canLoad(Context context, String adPosition);
    AdChainLink next();
    void setNext(AdChainLink next);
}
