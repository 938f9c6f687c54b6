package unnamed;

public class ErrorCodeException extends CodeHolder {

    public static final int TYPE_ERROR = 1;

    public ErrorCodeException(int code) {
        super(code);
    }
}
