/*
 * Holds fixed int values under readable names as public static fields. Other code reads them
 * directly, and nothing here checks the numbers.
 */
package unnamed;

/**
 * View ids as resource constants.
 */
public final class IdRes {
  /**
   * The private constructor prevents instances, so callers reach only the static fields.
   */
  private IdRes(){}
  public static int NONE = 2131361805;
  public static int TRIANGLE = 2131361819;
  public static int TOP = 2131361816;
  public static int LEFT = 2131361802;
  public static int RIGHT = 2131361808;
  public static int BOTTOM = 2131361795;
  public static int BOTH = 2131361794;
  public static int NORMAL = 2131361806;
  public static int SELECT = 2131361809;
  public static int BLOCK = 2131361793;
  public static int ll_tap = 2131362866;
  public static int tv_tab_title = 2131363904;
  public static int iv_tab_icon = 2131362785;
  public static int rtv_msg_tip = 2131363401;
}
