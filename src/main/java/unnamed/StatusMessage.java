/*
 * Wraps an integer status code, with optional data, in a BaseMessage; the three constants are the
 * codes defined here.
 */
package unnamed;

import com.telmeno.core.base.common.BaseMessage;

public class StatusMessage extends BaseMessage<Object> {
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;

    public StatusMessage(int code) {
        super(code);
    }

    public StatusMessage(int code, Object data) {
        super(code, data);
    }
}
