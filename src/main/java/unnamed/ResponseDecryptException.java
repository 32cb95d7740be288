package unnamed;

import java.io.IOException;

/** An encrypted answer that can't be decrypted (its key or time header is missing). */
public class ResponseDecryptException extends IOException {
    public ResponseDecryptException() {
        super("the response can't be decrypted");
    }
}
