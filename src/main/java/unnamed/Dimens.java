/*
 * Holds named int constants as public static fields for other code to read; the class has no logic
 * of its own.
 */
package unnamed;

public final class Dimens {
    /**
     * The private constructor leaves the static fields as the only way to use the class.
     */
    private Dimens() { } // prevent instantiation

    /**
     * None of these fields is final, so any code may reassign one at run time and every later
     * reader sees the new number. Nothing in this class reads or checks the values.
     */
    public static int def_drawer_elevation = 2131165315;
    public static int compat_button_inset_horizontal_material = 2131165308;
    public static int compat_button_inset_vertical_material = 2131165309;
    public static int compat_button_padding_horizontal_material = 2131165310;
    public static int compat_button_padding_vertical_material = 2131165311;
    public static int compat_control_corner_material = 2131165312;
    public static int compat_notification_large_icon_max_height = 2131165313;
    public static int compat_notification_large_icon_max_width = 2131165314;
    public static int notification_action_icon_size = 2131166319;
    public static int notification_action_text_size = 2131166320;
    public static int notification_big_circle_margin = 2131166321;
    public static int notification_content_margin_start = 2131166322;
    public static int notification_large_icon_height = 2131166323;
    public static int notification_large_icon_width = 2131166324;
    public static int notification_main_column_padding_top = 2131166325;
    public static int notification_media_narrow_margin = 2131166326;
    public static int notification_right_icon_size = 2131166327;
    public static int notification_right_side_padding_top = 2131166328;
    public static int notification_small_icon_background_padding = 2131166329;
    public static int notification_small_icon_size_as_large = 2131166330;
    public static int notification_subtext_size = 2131166331;
    public static int notification_top_pad = 2131166332;
    public static int notification_top_pad_large_text = 2131166333;
}
