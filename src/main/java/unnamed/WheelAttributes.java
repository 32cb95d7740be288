/*
 * Keeps one int constant per wheel attribute name in a class that cannot be instantiated.
 */
package unnamed;

public final class WheelAttributes {
    /**
     * These fields are static but not final, so any code can reassign them at runtime and every
     * reader sees the change.
     */
    public static int WheelStyle = 2130968578;

    public static int wheel_atmosphericEnabled = 2130970476;

    public static int wheel_curtainColor = 2130970477;

    public static int wheel_curtainEnabled = 2130970478;

    public static int wheel_curvedEnabled = 2130970479;

    public static int wheel_curvedIndicatorSpace = 2130970480;

    public static int wheel_curvedMaxAngle = 2130970481;

    public static int wheel_cyclicEnabled = 2130970482;

    public static int wheel_indicatorColor = 2130970488;

    public static int wheel_indicatorEnabled = 2130970489;

    public static int wheel_indicatorSize = 2130970490;

    public static int wheel_itemSpace = 2130970492;

    public static int wheel_itemTextAlign = 2130970493;

    public static int wheel_itemTextColor = 2130970494;

    public static int wheel_itemTextColorSelected = 2130970495;

    public static int wheel_itemTextSize = 2130970496;

    public static int wheel_maxWidthText = 2130970499;

    public static int wheel_sameWidthEnabled = 2130970503;

    public static int wheel_visibleItemCount = 2130970509;

    /**
     * Private and empty, so the class is never instantiated and only its static fields are used.
     */
    private WheelAttributes() {
    }
}
