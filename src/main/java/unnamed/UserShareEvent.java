package unnamed;

import com.lanlaren.app.model.setting.UserShareResult;

/**
 * Posted with the user-share result that MainActivity loads on each resume.
 */
public class UserShareEvent {
    public final UserShareResult result;

    public UserShareEvent(UserShareResult result) {
        this.result = result;
    }
}
