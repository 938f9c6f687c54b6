/*
 * Receives a load's outcome, success or an error code, and names int states 0 to 4, from idle to
 * closed.
 */
package unnamed;

public interface LoadCallback {
    
    static final int STATE_IDLE = 0;
    
    static final int STATE_LOADING = 1;
    
    static final int STATE_READY = 2;
    
    static final int STATE_FAILED = 3;
    
    static final int STATE_CLOSED = 4;
    
    void onSuccess();
    
    void onError(int errorCode);
}
