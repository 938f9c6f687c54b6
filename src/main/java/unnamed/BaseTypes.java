/*
 * Message subclass that adds three integer type codes and passes each constructor's code and data
 * unchanged to BaseMessage.
 */
package unnamed;

public class BaseTypes extends com.telmeno.core.base.common.BaseMessage {

    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;

    public BaseTypes () {
        super();
    }

    public BaseTypes(int code) {
        super(code);
    }

    public BaseTypes(int code, Object data) {
        super(code, data);
    }

}
