/*
 * Error type carrying an integer code, which is handed to its CodedBase superclass.
 */
package unnamed;

public class ErrorCodeException extends CodedBase {

    public static final int TYPE_ERROR = 1;

    public ErrorCodeException(int code) {
        super(code);
    }
}
