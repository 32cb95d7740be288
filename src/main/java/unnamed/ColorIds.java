/*
 * Holds int identifiers for colors as public static fields, one per color name, and a private
 * constructor so the class is never instantiated. None of the fields is final, so their values are
 * not compile-time constants: readers load them at run time, any code can reassign them, and Java
 * will not accept them as switch case labels.
 */
package unnamed;

/**
 * Fields appear in character-code order of their names, digits and uppercase letters before
 * lowercase, and the values rise in that same order, from 0x7f060037 on the first field to
 * 0x7f0604b7 on the last.
 */
public final class ColorIds {
  public static int button_text_color2_day = 0x7f060037;

  /**
   * Values 0x7f060038 to 0x7f06003d, between the previous field and this one, belong to no field
   * here; from this field the cfd_user_ group runs on consecutive values up to 0x7f06005d.
   */
  public static int cfd_user_account_control_radio_2 = 0x7f06003e;

  public static int cfd_user_account_control_radio_2_bg = 0x7f06003f;

  public static int cfd_user_black1 = 0x7f060040;

  public static int cfd_user_black2 = 0x7f060041;

  public static int cfd_user_black3 = 0x7f060042;

  public static int cfd_user_color_separate_line = 0x7f060043;

  public static int cfd_user_color_separate_line_n = 0x7f060044;

  public static int cfd_user_color_stock_a_bg = 0x7f060045;

  public static int cfd_user_color_stock_chg_green = 0x7f060046;

  public static int cfd_user_color_stock_chg_red = 0x7f060047;

  public static int cfd_user_color_stock_chg_red_30 = 0x7f060048;

  public static int cfd_user_color_stock_hk_bg = 0x7f060049;

  public static int cfd_user_color_stock_us_bg = 0x7f06004a;

  public static int cfd_user_color_window_bg = 0x7f06004b;

  public static int cfd_user_day_color_text_2 = 0x7f06004c;

  public static int cfd_user_day_color_text_3 = 0x7f06004d;

  public static int cfd_user_kline_color_1 = 0x7f06004e;

  public static int cfd_user_kline_color_2 = 0x7f06004f;

  public static int cfd_user_kline_color_3 = 0x7f060050;

  public static int cfd_user_market_remind_bg = 0x7f060051;

  public static int cfd_user_mock_trade_back_n = 0x7f060052;

  public static int cfd_user_new_day_blue2_50_percent = 0x7f060053;

  public static int cfd_user_stock_index_1 = 0x7f060054;

  /**
   * Names sort by character, not by number, so stock_index_10 falls between stock_index_1 and
   * stock_index_4 and takes the value 0x7f060055 between theirs.
   */
  public static int cfd_user_stock_index_10 = 0x7f060055;

  public static int cfd_user_stock_index_4 = 0x7f060056;

  public static int cfd_user_stock_index_5 = 0x7f060057;

  public static int cfd_user_text_color_1 = 0x7f060058;

  public static int cfd_user_text_color_2 = 0x7f060059;

  public static int cfd_user_text_color_3 = 0x7f06005a;

  public static int cfd_user_toolbar_spilt_line = 0x7f06005b;

  public static int cfd_user_transpant = 0x7f06005c;

  public static int cfd_user_white = 0x7f06005d;

  /**
   * cfd_white_fefefe continues the unbroken run at 0x7f06005e, and the color_ group picks up at
   * 0x7f06005f on the next field.
   */
  public static int cfd_white_fefefe = 0x7f06005e;

  /**
   * Within the color_ group every suffix starting with a digit or an uppercase letter, from 0047CC
   * to FFEBEE, sorts ahead of the lowercase suffixes that begin at color_a0a1a4.
   */
  public static int color_0047CC = 0x7f06005f;

  public static int color_0069FF_10 = 0x7f060060;

  public static int color_02bd9e = 0x7f060061;

  public static int color_0754FF = 0x7f060062;

  public static int color_0768cd = 0x7f060063;

  public static int color_094A9E = 0x7f060064;

  public static int color_1DBBF9 = 0x7f060065;

  public static int color_1F3F59 = 0x7f060066;

  public static int color_2072FF = 0x7f060067;

  public static int color_21BF73 = 0x7f060068;

  public static int color_2489FF = 0x7f060069;

  public static int color_2ac67b = 0x7f06006a;

  public static int color_2ac67b_10 = 0x7f06006b;

  public static int color_343A40 = 0x7f06006c;

  public static int color_3984c6 = 0x7f06006d;

  public static int color_4D4DFF = 0x7f06006e;

  public static int color_565656 = 0x7f06006f;

  public static int color_5f5f61 = 0x7f060070;

  public static int color_6C757D = 0x7f060071;

  public static int color_77869E = 0x7f060072;

  public static int color_77d8b8 = 0x7f060073;

  public static int color_838C97 = 0x7f060074;

  public static int color_888f98 = 0x7f060075;

  public static int color_939493 = 0x7f060076;

  public static int color_969FA9 = 0x7f060077;

  public static int color_98a0a9_10 = 0x7f060078;

  public static int color_ADAFB8 = 0x7f060079;

  public static int color_C3DFFF = 0x7f06007a;

  public static int color_CAD2E6 = 0x7f06007b;

  public static int color_D5D5D5 = 0x7f06007c;

  public static int color_D8D8D8_36 = 0x7f06007d;

  public static int color_D90429 = 0x7f06007e;

  public static int color_DCF9EB = 0x7f06007f;

  public static int color_DFE0200_red = 0x7f060080;

  public static int color_DFE2E4 = 0x7f060081;

  public static int color_E0E3E9 = 0x7f060082;

  public static int color_E2F4FE = 0x7f060083;

  public static int color_E7EBEE = 0x7f060084;

  public static int color_EAEAEA = 0x7f060085;

  public static int color_EDF2F7 = 0x7f060086;

  public static int color_F0F0F0 = 0x7f060087;

  public static int color_F3F3F4 = 0x7f060088;

  public static int color_F6F7FA_70 = 0x7f060089;

  public static int color_F6F9FC = 0x7f06008a;

  public static int color_F7F7FB = 0x7f06008b;

  public static int color_F8F8F8 = 0x7f06008c;

  public static int color_F8F9FB = 0x7f06008d;

  public static int color_F8FCFF = 0x7f06008e;

  public static int color_FAFAFA = 0x7f06008f;

  public static int color_FFEBEE = 0x7f060090;

  /**
   * Lowercase suffixes start here at 0x7f060091, right after color_FFEBEE at 0x7f060090, with no
   * value skipped at the change of case.
   */
  public static int color_a0a1a4 = 0x7f060091;

  public static int color_a2a2a2 = 0x7f060092;

  public static int color_b5b4bd = 0x7f060093;

  public static int color_bg_F3F5F6 = 0x7f060094;

  public static int color_bgn1_bgwhite = 0x7f060095;

  public static int color_bgn1_textwhite = 0x7f060096;

  public static int color_black = 0x7f060097;

  public static int color_blue1_0069FF = 0x7f060098;

  public static int color_bottom_bg = 0x7f060099;

  public static int color_button_text1 = 0x7f06009a;

  public static int color_c0c4ca = 0x7f06009b;

  public static int color_c6c6c6 = 0x7f06009c;

  public static int color_camera = 0x7f06009d;

  public static int color_card_bg = 0x7f06009e;

  public static int color_dedede = 0x7f06009f;

  public static int color_e1e1e1 = 0x7f0600a0;

  public static int color_e2e3e7 = 0x7f0600a1;

  public static int color_e5e5e5_59 = 0x7f0600a2;

  public static int color_e73233 = 0x7f0600a3;

  public static int color_e73233_10 = 0x7f0600a4;

  public static int color_e7e7e7 = 0x7f0600a5;

  public static int color_e8e8e8 = 0x7f0600a6;

  public static int color_e9f8f3 = 0x7f0600a7;

  public static int color_ebebeb = 0x7f0600a8;

  public static int color_eeeeff = 0x7f0600a9;

  public static int color_eeeff3 = 0x7f0600aa;

  public static int color_efefef = 0x7f0600ab;

  public static int color_f4f5f6 = 0x7f0600ac;

  public static int color_f4f9ff = 0x7f0600ad;

  public static int color_f5f5f5 = 0x7f0600ae;

  public static int color_f5f6f9 = 0x7f0600af;

  public static int color_f7f7f7 = 0x7f0600b0;

  public static int color_f8f9fa = 0x7f0600b1;

  public static int color_ff7373 = 0x7f0600b2;

  public static int color_ffc700 = 0x7f0600b3;

  public static int color_ffc700_10 = 0x7f0600b4;

  public static int color_ffecee = 0x7f0600b5;

  public static int color_home_bg_F6F7FA = 0x7f0600b6;

  public static int color_m1 = 0x7f0600b7;

  public static int color_m2 = 0x7f0600b8;

  public static int color_m3 = 0x7f0600b9;

  public static int color_m4 = 0x7f0600ba;

  public static int color_m5 = 0x7f0600bb;

  public static int color_m5_50 = 0x7f0600bc;

  public static int color_n1 = 0x7f0600bd;

  public static int color_n1_83abed = 0x7f0600be;

  public static int color_n1_f2f6fd = 0x7f0600bf;

  public static int color_n1_un = 0x7f0600c0;

  public static int color_n2 = 0x7f0600c1;

  public static int color_n4 = 0x7f0600c2;

  public static int color_n5 = 0x7f0600c3;

  /**
   * The value 0x7f0600c4, between color_n5 and this field, is used by no field in this class.
   */
  public static int color_orange_FF8C00 = 0x7f0600c5;

  public static int color_p1_3C3F48 = 0x7f0600c6;

  public static int color_p2_888888 = 0x7f0600c7;

  public static int color_p4_C8C9CB = 0x7f0600c8;

  public static int color_p5_F1F1F1 = 0x7f0600c9;

  public static int color_p6_EAEAEA = 0x7f0600ca;

  public static int color_place_CBFBFF = 0x7f0600cb;

  public static int color_place_CBFBFF_50 = 0x7f0600cc;

  public static int color_place_CCE0FF = 0x7f0600cd;

  public static int color_red_F95151 = 0x7f0600ce;

  /**
   * Likewise 0x7f0600cf, between color_red_F95151 and color_transpant, is not held by any field
   * here.
   */
  public static int color_transpant = 0x7f0600d0;

  public static int color_white = 0x7f0600d1;

  public static int color_white_40 = 0x7f0600d2;

  public static int color_white_60 = 0x7f0600d3;

  public static int color_white_66 = 0x7f0600d4;

  public static int color_white_80 = 0x7f0600d5;

  public static int color_window = 0x7f0600d6;

  /**
   * The run breaks here: dialog_edit_bg jumps from 0x7f0600d6 on color_window to 0x7f060119, and
   * each group after it starts at a much higher value.
   */
  public static int dialog_edit_bg = 0x7f060119;

  /**
   * kline_color_4 to kline_color_6 hold three consecutive values, 0x7f060157 to 0x7f060159, well
   * apart from the cfd_user_kline_color_ fields near the top.
   */
  public static int kline_color_4 = 0x7f060157;

  public static int kline_color_5 = 0x7f060158;

  public static int kline_color_6 = 0x7f060159;

  /**
   * The ten n_color_ fields take consecutive values from 0x7f060493 to 0x7f06049c; suffixes
   * starting with a digit or uppercase letter again sort ahead of the lowercase b1_ to t5_ ones.
   */
  public static int n_color_0C212C = 0x7f060493;

  public static int n_color_576B74 = 0x7f060494;

  public static int n_color_E7EAEB = 0x7f060495;

  public static int n_color_b1_0069FF = 0x7f060496;

  public static int n_color_b2_0053D9 = 0x7f060497;

  public static int n_color_b3_A3D6FF = 0x7f060498;

  public static int n_color_b4_E6F4FF = 0x7f060499;

  public static int n_color_s1_D0D0D0 = 0x7f06049a;

  public static int n_color_t1_2C2C2C = 0x7f06049b;

  public static int n_color_t5_6C6C6C = 0x7f06049c;

  /**
   * The last two fields sit apart from each other and from the n_color_ run, at 0x7f0604a8 and
   * 0x7f0604b7.
   */
  public static int radar_color_DADADA = 0x7f0604a8;

  public static int trade_hkus_ic_bg = 0x7f0604b7;

  /**
   * With only this private constructor, no instance can be made outside the class, and the fields
   * are read through the class name.
   */
  private ColorIds() {
  }
}
