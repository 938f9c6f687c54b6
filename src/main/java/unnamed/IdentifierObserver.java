/*
 * Forwards a ContentObserver change notification to its IdentifierClient, along with the id number
 * and identifier string it was built with, and logs an error instead when the client is null.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    private static final String TAG = "VMS_SDK_Observer";

    private IdentifierClient client;
    private int identifierId;
    private String identifier;

    IdentifierObserver(IdentifierClient client, int identifierId, String identifier) {
        // No Handler is passed, so onChange runs on the delivering thread instead of being posted.
        super(null);
        this.client = client;
        this.identifierId = identifierId;
        this.identifier = identifier;
    }

    @Override
    public void onChange(boolean selfChange) {
        if(client != null) {
            client.onIdentifierChanged(identifierId, identifier);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
