package unnamed;

/** An ApiCall's outcome: the success type's answer, or the failure type's. */
public class ApiResult<S, F> {

    public final S data;
    public final F error;
    private final boolean success;

    ApiResult(boolean success, S data, F error) {
        this.success = success;
        this.data = data;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }
}
