package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Exception carrying a Status, passed straight to StatusApiException.
 */
public class StatusException extends StatusApiException {
    public StatusException(@NonNull Status status) {
        super(status);
    }
}
