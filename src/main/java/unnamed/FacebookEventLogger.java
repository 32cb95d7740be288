package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Logs the reporting events meant for the Facebook platform. The Facebook SDK is not part of this
 * build, so the events are written to the app's log.
 */
public class FacebookEventLogger {

    private FacebookEventLogger() {
    }

    public static FacebookEventLogger newLogger(Context context) {
        return new FacebookEventLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        LogUtils.d("FacebookEventLogger", eventName + " " + parameters);
    }
}
