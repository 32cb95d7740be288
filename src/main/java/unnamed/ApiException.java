package unnamed;

/**
 * A call the bank refused, with the code and message of its answer.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String errorMessage;

    public ApiException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
