package wendu.dsbridge;

/**
 * Stand-in for DSBridge's CompletionHandler (not served): how a native method that a page calls
 * asynchronously hands its reply back to the page, once (complete) or as progress (setProgressData).
 */
public interface CompletionHandler {

    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
