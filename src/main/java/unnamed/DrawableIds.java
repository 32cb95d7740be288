/*
 * Holds a table of named int values for drawables, one public static field per name, readable from
 * any class as DrawableIds.name. It has no methods and no logic: all values are assigned when the
 * class is initialized, and the fields themselves are the only shared state. No call order is
 * needed beyond the first access, which triggers initialization. Down the listing the values
 * strictly increase, but the steps between neighbours are irregular, so no field's value can be
 * worked out from another's.
 */
package unnamed;

/**
 * Drawable resource IDs.
 */
public final class DrawableIds {
  /**
   * The private constructor blocks instantiation from outside, and the final class blocks
   * subclassing. Every field is static, so an instance would hold nothing of its own.
   */
  private DrawableIds() {}
  
  /**
   * Because the fields are static but not final, Java does not treat them as constant expressions.
   * They cannot serve as switch case labels or annotation values, and a reader gets the field's
   * current value at run time rather than a number fixed into its own class at compile time. Being
   * public, any code may also assign a new value, and every later reader sees that new value. The
   * first field holds the smallest value in the table, 2131230956.
   */
  public static int account_buy_green = 2131230956;
  /**
   * Fields whose names differ only by a suffix still hold separate values, here 2131230957 against
   * 2131230956. Choosing the wrong one of such a pair passes a different number, and nothing in
   * this class catches that.
   */
  public static int account_buy_green_en = 2131230957;
  public static int account_buy_red = 2131230958;
  public static int account_buy_red_en = 2131230959;
  public static int account_placeholder2 = 2131230960;
  public static int account_placeholder_3 = 2131230961;
  public static int account_sell_green = 2131230962;
  public static int account_sell_green_en = 2131230963;
  public static int account_sell_red = 2131230964;
  public static int account_sell_red_en = 2131230965;
  public static int account_share = 2131230966;
  public static int account_us = 2131230967;
  public static int ad_close = 2131230968;
  public static int adv_place = 2131230969;
  public static int ae = 2131230970;
  public static int agree_arrow = 2131230971;
  public static int agree_hander = 2131230972;
  public static int arrow_blue_down = 2131230973;
  public static int arrow_right_n4 = 2131230974;
  public static int asterisk_red = 2131230975;
  public static int au = 2131230976;
  /**
   * This step is 3 rather than 1: au holds 2131230976 and back_nn holds 2131230979. So 2131230977
   * and 2131230978 belong to no name in this class, and a lookup here by either value finds
   * nothing.
   */
  public static int back_nn = 2131230979;
  public static int bano_pwd = 2131230980;
  public static int bano_pwd_success = 2131230981;
  public static int banoid_copy = 2131230982;
  public static int banoid_uncopy = 2131230983;
  public static int bg_bottom_popwindow = 2131230984;
  public static int bg_card_mask = 2131230985;
  public static int bg_card_mask_img = 2131230986;
  public static int bg_e7eaeb = 2131230987;
  public static int bg_e7eaeb_4r = 2131230988;
  public static int bg_edit_focus_change = 2131230989;
  public static int bg_gray_rect = 2131230990;
  public static int bg_popwindow = 2131230991;
  public static int bg_trade_details_title = 2131230992;
  public static int bill_board_item_add_bg = 2131230993;
  public static int bill_board_item_add_bg_1 = 2131230994;
  public static int bl_br_rectangle_gradient = 2131230995;
  public static int bl_br_rectangle_gradient_noenable = 2131230996;
  public static int bl_br_rectangle_m3 = 2131230997;
  /**
   * The step from bl_br_rectangle_m3 (2131230997) to this field is 2, so 2131230998 is unused in
   * this table.
   */
  public static int blue_gradient_1dbbf9_0754ff = 2131230999;
  public static int blue_rectangle_t4 = 2131231000;
  public static int bottom_navigation_item_selector = 2131231001;
  public static int btn_back_n = 2131231002;
  public static int btn_check_off_selected = 2131231003;
  public static int btn_check_on_selected = 2131231004;
  /**
   * The value jumps by 5 from btn_check_on_selected (2131231004), leaving 2131231005 through
   * 2131231008 unassigned here.
   */
  public static int btn_ping_def = 2131231009;
  public static int btn_ping_def_sel = 2131231010;
  public static int btn_ping_green = 2131231011;
  public static int btn_ping_red = 2131231012;
  public static int btn_ping_yellow = 2131231013;
  /**
   * Two jumps of 5 in a row follow btn_ping_yellow (2131231013): first to 2131231018 here, then to
   * 2131231023 on the next line. Each jump leaves four values in between with no name.
   */
  public static int btn_rect_line_trade = 2131231018;
  public static int button_bg = 2131231023;
  public static int button_bg_gradient = 2131231024;
  public static int button_bg_gradient2 = 2131231025;
  public static int button_bg_gradient3 = 2131231026;
  public static int button_r8_bg = 2131231027;
  public static int button_r8_bg2 = 2131231028;
  public static int button_r8_bg3 = 2131231029;
  public static int ca = 2131231030;
  public static int card_arrow = 2131231031;
  public static int card_home_d = 2131231032;
  public static int card_news_place = 2131231033;
  public static int card_place_bg_bottom_1 = 2131231034;
  public static int card_place_bg_bottom_2 = 2131231035;
  public static int card_place_bg_top_1 = 2131231036;
  public static int card_place_bg_top_2 = 2131231037;
  public static int card_transfer_arrow = 2131231038;
  /**
   * A jump of 22 separates card_transfer_arrow (2131231038) from this field (2131231060). Even
   * where names look alike, their closeness in the listing says nothing about how far apart their
   * values are.
   */
  public static int cfd_dialog_close_day = 2131231060;
  public static int cfd_edit_cursor = 2131231061;
  public static int cfd_icon_btn_titlebar = 2131231062;
  public static int cfd_icon_btn_titlebar_n = 2131231063;
  public static int cfd_leader_up_blue = 2131231064;
  public static int cfd_pop_layout_radius_day = 2131231065;
  public static int cfd_tab_indicator = 2131231066;
  public static int cfd_us_bond_close = 2131231067;
  public static int cfd_us_bond_open = 2131231068;
  public static int cfd_us_lever_list_bg = 2131231069;
  public static int cfd_user_arrow_down_self = 2131231070;
  public static int cfd_user_arrow_normal_self = 2131231071;
  public static int cfd_user_bg_btn = 2131231072;
  public static int cfd_user_bg_green_solid = 2131231073;
  public static int cfd_user_bg_red_solid = 2131231074;
  public static int cfd_user_bg_select_favor = 2131231075;
  public static int cfd_user_bg_white_solid_day = 2131231076;
  public static int cfd_user_drop = 2131231077;
  public static int cfd_user_green_rise_and_fall = 2131231078;
  public static int cfd_user_img_market_group_more = 2131231079;
  public static int cfd_user_mud_top = 2131231080;
  public static int cfd_user_red_rise_and_fall = 2131231081;
  public static int cfd_user_remove_favor = 2131231082;
  public static int cfd_user_self_add_null = 2131231083;
  public static int cfd_user_self_expand = 2131231084;
  public static int cfd_user_self_unexpand = 2131231085;
  public static int cfd_user_stock_expand_menu = 2131231086;
  public static int checkbox_trade_style = 2131231087;
  public static int checkbox_trade_us_normal = 2131231088;
  public static int classify_img = 2131231089;
  public static int classify_img_blue = 2131231090;
  public static int close_exchange = 2131231091;
  public static int close_exchange_open = 2131231092;
  public static int close_order_bg = 2131231093;
  public static int cn = 2131231094;
  public static int code_img = 2131231095;
  /**
   * The step from code_img (2131231095) to this field (2131231140) is 45, one of the larger holes
   * in the sequence.
   */
  public static int currency_place = 2131231140;
  public static int cursor_input = 2131231141;
  public static int cursor_rect = 2131231142;
  /**
   * After cursor_rect (2131231142) the value jumps by 6 to 2131231148. Steps of 1 resume for the
   * rows that follow.
   */
  public static int devider_recyle_m3 = 2131231148;
  public static int devider_recyle_m5 = 2131231149;
  public static int dialog_bg_d = 2131231150;
  public static int discovery_arrow_down = 2131231151;
  public static int discovery_arrow_down_n = 2131231152;
  public static int discovery_arrow_right = 2131231153;
  public static int discovery_arrow_right_n = 2131231154;
  public static int discovery_arrow_up = 2131231155;
  public static int discovery_arrow_up_n = 2131231156;
  public static int duihao_1 = 2131231157;
  public static int duihao_white = 2131231158;
  public static int dynamic_item_day_bg = 2131231159;
  public static int earn_down = 2131231160;
  public static int earn_down_green = 2131231161;
  public static int earn_up = 2131231162;
  public static int earn_up_red = 2131231163;
  public static int edit_watchinglist_new = 2131231164;
  public static int empty_default = 2131231165;
  public static int error_red = 2131231166;
  public static int eu = 2131231167;
  /**
   * The widest jump in the first part of the table falls here: 2131231167 on eu to 2131231249, a
   * step of 82.
   */
  public static int eye_close = 2131231249;
  public static int eye_open = 2131231250;
  public static int feed_list_load_img = 2131231251;
  public static int finger_center = 2131231252;
  public static int finger_check_ok = 2131231253;
  public static int finger_check_un = 2131231254;
  public static int finger_dialog = 2131231255;
  /**
   * From finger_dialog (2131231255) the value rises by 3, and then by 3 again on the next line to
   * 2131231261.
   */
  public static int gb = 2131231258;
  public static int gradient_e2f4fe_f8fcff = 2131231261;
  public static int gradient_e2f4fe_ffffff = 2131231262;
  public static int gradient_f8fcff_ffffff = 2131231263;
  public static int gradient_home = 2131231264;
  public static int gray_rectangle_r4 = 2131231266;
  public static int hk = 2131231268;
  public static int hold_empty_icon = 2131231269;
  public static int home_intercom = 2131231270;
  public static int home_no_data = 2131231271;
  public static int ic_account_ative_day = 2131231272;
  public static int ic_account_unselected_day = 2131231273;
  public static int ic_add_d = 2131231274;
  public static int ic_add_n = 2131231275;
  /**
   * This step is 2 from ic_add_n (2131231275), so 2131231276 has no name here.
   */
  public static int ic_arrow_down_n1 = 2131231277;
  public static int ic_arrow_up_n1 = 2131231278;
  public static int ic_back = 2131231279;
  public static int ic_back_day = 2131231280;
  public static int ic_back_night = 2131231281;
  /**
   * The value rises by 7 from ic_back_night (2131231281) to 2131231288. Then by 3 two rows later,
   * when ic_check_green takes 2131231292.
   */
  public static int ic_card_ative_day = 2131231288;
  public static int ic_card_unselected_day = 2131231289;
  public static int ic_check_green = 2131231292;
  public static int ic_check_green_normal = 2131231293;
  public static int ic_check_green_selected = 2131231294;
  public static int ic_checkbox = 2131231295;
  public static int ic_checkbox_normal = 2131231296;
  public static int ic_checkbox_selected = 2131231297;
  public static int ic_choose_day = 2131231298;
  /**
   * The step here is 3 from ic_choose_day (2131231298); 2131231299 and 2131231300 are unused.
   */
  public static int ic_close = 2131231301;
  public static int ic_close_n = 2131231302;
  public static int ic_common_error = 2131231303;
  public static int ic_contacts = 2131231304;
  public static int ic_copy = 2131231305;
  public static int ic_default_avatar = 2131231306;
  public static int ic_delete = 2131231307;
  public static int ic_deposit_done = 2131231308;
  public static int ic_discovery_ative_day = 2131231309;
  public static int ic_discovery_unselected_day = 2131231310;
  public static int ic_entry = 2131231311;
  /**
   * Another step of 3, from ic_entry (2131231311) to 2131231314.
   */
  public static int ic_finger_checkbox = 2131231314;
  public static int ic_home_ative_day = 2131231315;
  public static int ic_home_setting = 2131231316;
  public static int ic_home_unselected_day = 2131231317;
  public static int ic_inbox_ative_day = 2131231318;
  public static int ic_inbox_unselected_day = 2131231319;
  public static int ic_investment_ative_day = 2131231320;
  public static int ic_investment_unselected_day = 2131231321;
  public static int ic_launcher_new_background = 2131231323;
  public static int ic_launcher_new_foreground = 2131231324;
  public static int ic_logo_share = 2131231325;
  /**
   * This field is 4 above ic_logo_share (2131231325). The next step of 6 comes at ic_notice, which
   * holds 2131231346 after ic_more_arrow's 2131231340.
   */
  public static int ic_main_customer = 2131231329;
  public static int ic_main_message = 2131231330;
  public static int ic_main_search = 2131231331;
  public static int ic_menu_account_day = 2131231332;
  public static int ic_menu_card_day = 2131231333;
  public static int ic_menu_discovery_day = 2131231334;
  public static int ic_menu_home_day = 2131231335;
  public static int ic_menu_inbox_day = 2131231336;
  public static int ic_menu_investment_day = 2131231337;
  public static int ic_menu_payment_day = 2131231338;
  public static int ic_message = 2131231339;
  public static int ic_more_arrow = 2131231340;
  public static int ic_notice = 2131231346;
  public static int ic_payment_ative_day = 2131231347;
  public static int ic_payment_unselected_day = 2131231348;
  public static int ic_payout = 2131231349;
  public static int ic_pdf = 2131231350;
  public static int ic_ping_green = 2131231351;
  public static int ic_ping_red = 2131231352;
  public static int ic_ping_yellow = 2131231353;
  public static int ic_problem_upload = 2131231354;
  /**
   * A step of 2 from ic_problem_upload (2131231354) leaves 2131231355 unassigned.
   */
  public static int ic_search_day = 2131231356;
  public static int ic_selfie = 2131231357;
  public static int ic_setting_line = 2131231358;
  public static int ic_setting_theme = 2131231359;
  public static int ic_share_a = 2131231360;
  public static int ic_share_day = 2131231361;
  public static int ic_splash = 2131231362;
  public static int ic_splash_new = 2131231363;
  public static int ic_support = 2131231364;
  public static int ic_take_pic = 2131231365;
  public static int ic_task = 2131231366;
  public static int ic_tip_day = 2131231367;
  public static int ic_to_hq_day = 2131231368;
  public static int ic_to_hq_night = 2131231369;
  public static int icon_arrow_up_self = 2131231370;
  /**
   * The value skips 2131231371, going from icon_arrow_up_self (2131231370) to 2131231372.
   */
  public static int icon_copy_black = 2131231372;
  public static int icon_list_item_selected = 2131231373;
  public static int icon_list_item_tips = 2131231374;
  public static int icon_red = 2131231375;
  public static int icon_setting_invitation = 2131231376;
  public static int icon_title_customer = 2131231377;
  public static int icon_update_check = 2131231378;
  public static int id = 2131231379;
  public static int image_copy = 2131231380;
  public static int img_custom_avatar = 2131231381;
  public static int img_green_red = 2131231382;
  public static int img_input_photo = 2131231383;
  public static int img_input_send = 2131231384;
  public static int img_red_green = 2131231385;
  public static int in = 2131231386;
  public static int index_arrow_down = 2131231387;
  public static int index_arrow_up = 2131231388;
  public static int index_setting_d = 2131231389;
  public static int index_setting_n = 2131231390;
  public static int indicator_bg = 2131231391;
  public static int indicator_bg_un = 2131231392;
  public static int indicator_setting_arrow = 2131231393;
  public static int indicator_setting_icon = 2131231394;
  /**
   * The largest single step in the table is here: 2131231394 on indicator_setting_icon to
   * 2131231500, a difference of 106.
   */
  public static int introduce_p = 2131231500;
  public static int jp = 2131231501;
  public static int key_del = 2131231502;
  public static int key_del_n = 2131231503;
  public static int kyc_arrow = 2131231504;
  public static int landscape_icon = 2131231505;
  public static int line_chart_bg_def = 2131231506;
  public static int line_chart_bg_green = 2131231507;
  public static int line_chart_bg_red = 2131231508;
  public static int line_selected_bg_r5 = 2131231509;
  public static int login_a = 2131231510;
  public static int login_area_down = 2131231511;
  public static int login_clear = 2131231512;
  public static int login_close = 2131231513;
  public static int login_guide_img1 = 2131231514;
  public static int login_guide_img2 = 2131231515;
  public static int login_guide_strip_bg = 2131231516;
  public static int login_leader_bg_1 = 2131231517;
  public static int login_leader_bg_2 = 2131231518;
  public static int login_loading = 2131231519;
  /**
   * From login_loading (2131231519) the value jumps by 13 to 2131231532.
   */
  public static int ma_10 = 2131231532;
  public static int ma_120 = 2131231533;
  public static int ma_20 = 2131231534;
  public static int ma_30 = 2131231535;
  public static int ma_5 = 2131231536;
  public static int ma_60 = 2131231537;
  public static int ma_add = 2131231538;
  public static int ma_checkbox = 2131231539;
  public static int ma_choose = 2131231540;
  public static int ma_del = 2131231541;
  public static int ma_un_choose = 2131231542;
  /**
   * The step from ma_un_choose (2131231542) to this field is 11.
   */
  public static int message_content_bg = 2131231553;
  /**
   * The next step is 47, from 2131231553 to 2131231600, so neighbouring rows can still be far
   * apart in value.
   */
  public static int mul_add_2 = 2131231600;
  public static int mx = 2131231601;
  public static int my = 2131231602;
  /**
   * The step here is 2, from my (2131231602), leaving 2131231603 without a name.
   */
  public static int network_error = 2131231604;
  public static int nimu_bano = 2131231605;
  public static int nimu_card_blue_bg = 2131231606;
  public static int nimu_card_gray_bg = 2131231607;
  public static int nimu_eye_close = 2131231608;
  public static int nimu_eye_open = 2131231609;
  public static int nimu_real_wifi = 2131231610;
  public static int nimu_tap = 2131231611;
  public static int nimu_visa = 2131231612;
  public static int nimu_wifi = 2131231613;
  public static int nimucard_copy = 2131231614;
  public static int nimucard_freeze = 2131231615;
  public static int nimucard_security = 2131231616;
  public static int nimucard_setting = 2131231617;
  public static int nimucard_transfer = 2131231618;
  public static int niumcard_edit = 2131231619;
  /**
   * Another step of 2, from niumcard_edit (2131231619) to 2131231621.
   */
  public static int no_content = 2131231621;
  public static int note_dialog_cancle = 2131231622;
  public static int note_dialog_ok = 2131231623;
  public static int note_img = 2131231624;
  public static int note_img_blue = 2131231625;
  /**
   * From note_img_blue (2131231625) the value jumps by 14. After that, steps of 1 run unbroken
   * down to self_default at 2131231765.
   */
  public static int numu_online = 2131231639;
  public static int nz = 2131231640;
  public static int off_button = 2131231641;
  public static int off_button2 = 2131231642;
  public static int on_button_n = 2131231643;
  public static int on_button_n2 = 2131231644;
  public static int open_account_failed = 2131231645;
  public static int oval_m2 = 2131231646;
  public static int oval_n4 = 2131231647;
  public static int password_bg = 2131231648;
  public static int pay_arrow_down = 2131231649;
  public static int pay_arrow_up = 2131231650;
  public static int pay_no_account = 2131231651;
  public static int pay_no_money = 2131231652;
  public static int pay_success = 2131231653;
  public static int pay_tl_tr_bg = 2131231654;
  public static int ph = 2131231655;
  public static int pic_dir = 2131231656;
  public static int pic_problen_delete = 2131231657;
  public static int picture_unselected = 2131231658;
  public static int pictures_no = 2131231659;
  public static int pictures_selected = 2131231660;
  public static int pop_img_placeholder = 2131231661;
  public static int popup_window_bg = 2131231662;
  public static int profile_edit = 2131231663;
  public static int progress = 2131231664;
  public static int push_icon = 2131231665;
  public static int question = 2131231666;
  public static int radar_index_setting_bg_d = 2131231667;
  public static int radar_rect_4r_eeeeee = 2131231668;
  public static int radar_rectangle_corners_3dp_1f57e6 = 2131231669;
  public static int radio_check_bg = 2131231670;
  public static int rate_loading = 2131231671;
  public static int rate_progress_s = 2131231672;
  public static int re_trade_check = 2131231673;
  public static int re_trade_check_un = 2131231674;
  public static int recipient_top_tips = 2131231675;
  public static int rectangle_0069ff_r2 = 2131231676;
  public static int rectangle_98a0a9_r2 = 2131231677;
  public static int rectangle_card_activate_r8 = 2131231678;
  public static int rectangle_color_white_r32 = 2131231679;
  public static int rectangle_corners_8dp_e73233 = 2131231680;
  public static int rectangle_d5d5d5_r2 = 2131231681;
  public static int rectangle_d8d8d8_36_r5 = 2131231682;
  public static int rectangle_eeeeff_r32 = 2131231683;
  public static int rectangle_efefef_r8 = 2131231684;
  public static int rectangle_f4f9ff_r8 = 2131231685;
  public static int rectangle_f6f7fa_r3_stroke = 2131231686;
  public static int rectangle_f6f7fa_r5_stroke = 2131231687;
  public static int rectangle_f8f9fa_r4 = 2131231688;
  public static int rectangle_f8f9fb_r10_stroke = 2131231689;
  public static int rectangle_f8f9fb_r10_stroke_bottom = 2131231690;
  public static int rectangle_f8f9fb_r10_stroke_center = 2131231691;
  public static int rectangle_f8f9fb_r10_stroke_top = 2131231692;
  public static int rectangle_f8f9fb_r12_stroke_top = 2131231693;
  public static int rectangle_f8f9fb_r2_stroke = 2131231694;
  public static int rectangle_f8f9fb_r5_stroke = 2131231695;
  public static int rectangle_m3_r5 = 2131231696;
  public static int rectangle_n1_corner_4 = 2131231697;
  public static int rectangle_n2_r10_up = 2131231698;
  public static int rectangle_n4_r10_up = 2131231699;
  public static int rectangle_r100_white60 = 2131231700;
  public static int rectangle_r10_2489ff = 2131231701;
  public static int rectangle_r10_50000000 = 2131231702;
  public static int rectangle_r12_f6f9fc = 2131231703;
  public static int rectangle_r12_m4 = 2131231704;
  public static int rectangle_r12_n1 = 2131231705;
  public static int rectangle_r12_n4_right = 2131231706;
  public static int rectangle_r20_1f57e6 = 2131231707;
  public static int rectangle_r20_dfe2e4 = 2131231708;
  public static int rectangle_r22_m1 = 2131231709;
  public static int rectangle_r22_m4 = 2131231710;
  public static int rectangle_r22_m5 = 2131231711;
  public static int rectangle_r22_n1 = 2131231712;
  public static int rectangle_r22_n5 = 2131231713;
  public static int rectangle_r2_089981 = 2131231714;
  public static int rectangle_r2_666666 = 2131231715;
  public static int rectangle_r2_f23645 = 2131231716;
  public static int rectangle_r2_green_left_deep = 2131231717;
  public static int rectangle_r2_green_left_light = 2131231718;
  public static int rectangle_r2_green_right_deep = 2131231719;
  public static int rectangle_r2_green_right_light = 2131231720;
  public static int rectangle_r2_red_left_deep = 2131231721;
  public static int rectangle_r2_red_left_light = 2131231722;
  public static int rectangle_r2_red_right_deep = 2131231723;
  public static int rectangle_r2_red_right_light = 2131231724;
  public static int rectangle_r48_dcf9eb = 2131231725;
  public static int rectangle_r48_ffebee = 2131231726;
  public static int rectangle_r4_0b72fd = 2131231727;
  public static int rectangle_r4_818890 = 2131231728;
  public static int rectangle_r4_bfbfbf = 2131231729;
  public static int rectangle_r4_dfe2e4_s2 = 2131231730;
  public static int rectangle_r4_e5e5e5 = 2131231731;
  public static int rectangle_r4_n1 = 2131231732;
  public static int rectangle_r4_r10_0b72fd = 2131231733;
  public static int rectangle_r4_stroke_c8c9cb = 2131231734;
  public static int rectangle_r5_adafbb = 2131231735;
  public static int rectangle_r5_m4 = 2131231736;
  public static int rectangle_r5_n1_67 = 2131231737;
  public static int rectangle_r6_2ac67b_stroke = 2131231738;
  public static int rectangle_r6_e73233_stroke = 2131231739;
  public static int rectangle_r6_f5f6f9_stroke = 2131231740;
  public static int rectangle_r6_ffc700_stroke = 2131231741;
  public static int rectangle_r8_0069ff = 2131231742;
  public static int rectangle_r8_b1 = 2131231743;
  public static int rectangle_r8_b2 = 2131231744;
  public static int rectangle_r8_b3 = 2131231745;
  public static int rectangle_r8_bfbfbf = 2131231746;
  public static int rectangle_r8_g1 = 2131231747;
  public static int rectangle_r8_g2 = 2131231748;
  public static int rectangle_r8_t_bg = 2131231749;
  public static int rectangle_r8_t_bg2 = 2131231750;
  public static int rectangle_tips = 2131231751;
  public static int rectangle_white = 2131231752;
  public static int rectangle_white_80_r10 = 2131231753;
  public static int rectangle_white_r10 = 2131231754;
  public static int rectangle_white_r10_down = 2131231755;
  public static int rectangle_white_r10_stroke = 2131231756;
  public static int rectangle_white_r10_up = 2131231757;
  public static int rectangle_white_r16_up = 2131231758;
  public static int rectangle_white_r18 = 2131231759;
  public static int rectangle_white_r5 = 2131231760;
  public static int register_button_gradient_92a8c0_6c85a2_r4 = 2131231761;
  public static int register_button_gradient_969fa9_838c97 = 2131231762;
  public static int retangle_white_topa_bg = 2131231763;
  public static int selected_favor = 2131231764;
  public static int self_default = 2131231765;
  /**
   * The step from self_default (2131231765) is 6, so 2131231766 through 2131231770 are unassigned
   * here.
   */
  public static int setting_color_preference = 2131231771;
  public static int setting_complaint = 2131231772;
  public static int setting_edit = 2131231773;
  public static int setting_finger = 2131231774;
  public static int setting_intercom = 2131231775;
  public static int setting_language = 2131231776;
  public static int setting_manager_message = 2131231777;
  public static int setting_qustion = 2131231778;
  public static int sg = 2131231779;
  public static int shape_circular_dot = 2131231780;
  public static int shape_side_bar_bg = 2131231781;
  public static int shape_truly_vertical_dashed_line = 2131231782;
  public static int shape_vertical_dashed_line = 2131231783;
  public static int share_btn = 2131231784;
  public static int splash_layout = 2131231785;
  public static int state_account = 2131231786;
  public static int state_empty = 2131231787;
  public static int state_month = 2131231788;
  public static int stock_add_self = 2131231789;
  public static int stock_add_self_n = 2131231790;
  public static int stock_close_detail = 2131231791;
  public static int stock_delete_self = 2131231792;
  public static int stock_delete_self_n = 2131231793;
  public static int stock_expand_detail = 2131231794;
  public static int stock_search = 2131231795;
  public static int stock_search_n = 2131231796;
  public static int stock_trade_day_selector = 2131231797;
  public static int stop_profit_rect = 2131231798;
  public static int tanhao = 2131231799;
  /**
   * A step of 2 from tanhao (2131231799) skips 2131231800.
   */
  public static int text_cursor = 2131231801;
  public static int text_hide = 2131231802;
  public static int text_open = 2131231803;
  public static int th = 2131231804;
  public static int title_more = 2131231805;
  public static int toggle_button = 2131231806;
  public static int toggle_button2 = 2131231807;
  /**
   * This field is 3 above toggle_button2 (2131231807).
   */
  public static int tr = 2131231810;
  public static int trade_buy_bg = 2131231811;
  public static int trade_cfd_change_type = 2131231812;
  public static int trade_cfd_check_un = 2131231813;
  public static int trade_cfd_checked = 2131231814;
  public static int trade_cfd_qusition = 2131231815;
  public static int trade_order_5_dang = 2131231816;
  public static int trade_order_add = 2131231817;
  public static int trade_order_del = 2131231818;
  public static int trade_order_pop_bg = 2131231819;
  public static int trade_order_postion_change_d = 2131231820;
  public static int trade_order_type_change_bg = 2131231821;
  public static int trade_price_change_black_bg = 2131231822;
  public static int trade_price_change_green_bg = 2131231823;
  public static int trade_price_change_red_bg = 2131231824;
  public static int trade_type_choose = 2131231825;
  public static int trade_type_selector = 2131231826;
  public static int trans_arrow = 2131231827;
  public static int transfer_exchange = 2131231828;
  public static int transfer_item_bg = 2131231829;
  /**
   * From transfer_item_bg (2131231829) the value jumps by 20 to 2131231849.
   */
  public static int update_app = 2131231849;
  public static int us = 2131231850;
  public static int usercenter_abount = 2131231851;
  public static int usercenter_account = 2131231852;
  public static int usercenter_feedback = 2131231853;
  public static int usercenter_invide_bg = 2131231854;
  public static int usercenter_privacy = 2131231855;
  public static int usercenter_profile = 2131231856;
  public static int usercenter_statement = 2131231857;
  public static int usercenter_terms = 2131231858;
  public static int usercenter_vip = 2131231859;
  public static int verify_success = 2131231860;
  public static int virtualcard_apply_failed = 2131231861;
  public static int virtualcard_apply_success = 2131231862;
  public static int watchlist_edit_delet = 2131231863;
  public static int wel_img = 2131231864;
  /**
   * The last hole in the sequence: 2131231864 on wel_img to 2131231868, a step of 4.
   */
  public static int zixun_friends = 2131231868;
  public static int zixun_more = 2131231869;
  /**
   * This holds the largest value in the table, 2131231870. Integer.MAX_VALUE is 2147483647, so
   * 2147483647 minus 2131231870 leaves 16251777 of room. Any value in this range fits a Java int
   * without overflow or turning negative.
   */
  public static int zixun_weixin = 2131231870;
}
