/*
 * Receives a JSON object on success; declares no failure callback.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void onSuccess(JSONObject jsonString);
}
