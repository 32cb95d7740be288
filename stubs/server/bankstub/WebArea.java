/*
 * Stand-in for the calls the bank's web pages make through the web container's JS bridge:
 * request_api's requests (POST web/user, the method in X-HTTP-Method-Override: the user's
 * profile from the state) and upload_api's uploads (POST upload/cdn for images, upload/documents
 * for files), and the type-1 picture clips' POST upload/files (answered with the file's id), whose
 * bytes are kept and served again by GET files?id=.
 */
package bankstub;

import com.google.gson.JsonObject;
import java.util.List;

public class WebArea implements BankServer.Area {
    private final BankState state;

    public WebArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        String contentType = call.exchange().getRequestHeaders().getFirst("Content-Type");
        String base = "http://" + call.exchange().getRequestHeaders().getFirst("Host") + "/";
        switch (call.name()) {
            case "POST web/user": {
                JsonObject answer = state.userInfo();
                answer.addProperty("method", call.exchange().getRequestHeaders().getFirst("X-HTTP-Method-Override"));
                return answer;
            }
            case "POST upload/cdn":
                return state.uploadImages(BankServer.parts(contentType, call.body(), "images"), base);
            case "POST upload/files":
                return state.uploadFiles(BankServer.parts(contentType, call.body(), "files"));
            case "POST upload/documents": {
                List<byte[]> files = BankServer.parts(contentType, call.body(), "files");
                return state.uploadImages(files, base);
            }
            default:
                return null;
        }
    }
}
