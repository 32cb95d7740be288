package unnamed;

import com.lanlaren.app.model.UserInfoResult;

/**
 * Posted (sticky) whenever user info has been loaded; the result may be null.
 */
public class UserInfoEvent {
    public final UserInfoResult result;

    public UserInfoEvent(UserInfoResult result) {
        this.result = result;
    }
}
