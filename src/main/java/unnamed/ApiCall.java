package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;

/**
 * Sends a request through ApiClient and reads the {code, msg, data} answer: code 0 is a success,
 * read as the success type; anything else is read as the failure type.
 */
public class ApiCall<S, F> {

    private static final Gson GSON = new Gson();

    private final HttpRequest request;
    private final Class<S> successType;
    private final Class<F> failureType;

    public ApiCall(HttpRequest request, Class<S> successType, Class<F> failureType) {
        this.request = request;
        this.successType = successType;
        this.failureType = failureType;
    }

    public ApiResult<S, F> call() throws IOException {
        HttpResponse response = ApiClient.getInstance().execute(request);
        String text = response.body == null ? "" : response.body.asString();
        JsonObject json;
        try {
            json = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            json = new JsonObject();
            json.addProperty("code", response.code);
            json.addProperty("msg", text);
        }
        if (response.code == 200 && json.has("code") && json.get("code").getAsInt() == 0) {
            return new ApiResult<>(true, GSON.fromJson(json, successType), null);
        }
        if (!json.has("code")) json.addProperty("code", response.code);
        return new ApiResult<>(false, null, GSON.fromJson(json, failureType));
    }
}
