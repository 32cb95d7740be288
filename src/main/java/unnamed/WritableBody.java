package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** A body that writes its bytes out. */
public interface WritableBody {
    void writeTo(OutputStream out) throws IOException;
}
