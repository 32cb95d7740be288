package unnamed;

import com.lanlaren.app.model.home.MenuResult;

/**
 * Posted with the menu when MainActivity's menu poll gets its first result.
 */
public class MenuResultEvent {
    public final MenuResult menuResult;

    public MenuResultEvent(MenuResult menuResult) {
        this.menuResult = menuResult;
    }
}
