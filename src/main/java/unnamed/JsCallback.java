/*
 * Wraps a dsbridge CompletionHandler so it can be held as an object.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

public class JsCallback {
    public CompletionHandler completionHandler;

    public JsCallback(CompletionHandler handler) {
        completionHandler = handler;
    }
}
