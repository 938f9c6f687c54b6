/*
 * Thin ErrorInfo subclass that passes each constructor to the parent and adds a DEFAULT_CODE
 * constant of 0.
 */
package unnamed;

public class CodedBase extends com.telmeno.core.adcore.core.bean.ErrorInfo {
    public static final int DEFAULT_CODE = 0;

    public CodedBase() {
        super();
    }

    public CodedBase(int code) {
        super(code);
    }

    public CodedBase(int code, String message) {
        super(code, message);
    }
}
