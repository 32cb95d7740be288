package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Exception carrying a Status, passed straight to ApiException.
 */
public class StatusException extends ApiException {
    public StatusException(@NonNull Status status) {
        super(status);
    }
}
