/*
 * Holds a flat table of named int values in one final class that cannot be instantiated, so other
 * code reads each one as StringIds.name. The class has no methods and no logic; its only behaviour
 * is static initialization, which assigns every field its literal the first time the class is
 * used. Field names run in ASCII text order and the values climb with them, from 2132017179 at the
 * top to 2132018959 at the bottom, skipping some numbers along the way. Because no field is final,
 * readers fetch the current value at run time instead of having it folded into their own code when
 * compiled.
 */
package unnamed;

/**
 * Being final, the class cannot be extended. Together with the private constructor below, this
 * leaves StringIds.field as the only way to reach these values.
 */
public final class StringIds {
    /**
     * The empty private constructor replaces the public default constructor Java would otherwise
     * add, so code outside this class cannot create an instance with new. No member needs one,
     * since every field is static.
     */
    private StringIds() {
    }

    /**
     * No field here is final, so none is a compile-time constant. javac does not copy the literal
     * into classes that read it, so each read fetches the field's current value. None of these
     * fields can serve as a switch case label or an annotation element value, so code that
     * branches on one has to compare with == or if/else. An assignment from any class replaces
     * 2132017179 for every later reader in the same class loader.
     */
    public static int account_2_bank_tip2 = 2132017179;
    public static int account_available_balance_2 = 2132017180;
    public static int account_availble_amount = 2132017181;
    public static int account_bank_de = 2132017182;
    public static int account_bank_page_commint = 2132017183;
    public static int account_cash_count = 2132017184;
    /**
     * The suffixes 1 to 3 take the adjacent values 2132017185 to 2132017187, so in this run the
     * field with suffix k equals account_control_radio_1 + (k - 1). A rule like this holds only
     * inside a run of single-digit suffixes with no skipped values, as later runs show.
     */
    public static int account_control_radio_1 = 2132017185;
    public static int account_control_radio_2 = 2132017186;
    public static int account_control_radio_3 = 2132017187;
    public static int account_details_title = 2132017188;
    public static int account_hk = 2132017189;
    public static int account_invest_acc = 2132017190;
    public static int account_market_securities = 2132017191;
    public static int account_page_available_cash = 2132017192;
    public static int account_page_bond = 2132017193;
    public static int account_page_bond_us = 2132017194;
    public static int account_page_bond_us_ratio = 2132017195;
    public static int account_page_cash_can_buy = 2132017196;
    public static int account_page_equity = 2132017197;
    public static int account_page_financing_can_buy = 2132017198;
    public static int account_page_float = 2132017199;
    public static int account_page_hold_counter_fee = 2132017200;
    public static int account_page_hold_inventory_fee = 2132017201;
    public static int account_page_hold_no_setting = 2132017202;
    public static int account_page_hold_now_price = 2132017203;
    public static int account_page_hold_now_price1 = 2132017204;
    public static int account_page_no_account_title = 2132017205;
    public static int account_page_order_amount2 = 2132017206;
    /**
     * The four titles map to 2132017207 through 2132017210 in step. Because every suffix is a
     * single digit, text order and numeric order agree here, and suffix 3 lands at 2132017209.
     */
    public static int account_page_viewpager_title1 = 2132017207;
    public static int account_page_viewpager_title2 = 2132017208;
    public static int account_page_viewpager_title3 = 2132017209;
    public static int account_page_viewpager_title4 = 2132017210;
    public static int account_us = 2132017211;
    public static int account_us_extamine = 2132017212;
    /**
     * The values jump from 2132017212 to 2132017215 at this line, so numbering in this table is
     * not dense, and a field's position does not give its value. add_bano_btn is 34 fields below
     * account_2_bank_tip2, yet its value is 36 higher, 2132017215 - 2132017179.
     */
    public static int add_bano_btn = 2132017215;
    public static int add_bano_note1 = 2132017216;
    public static int add_bano_note2 = 2132017217;
    public static int add_bano_tip = 2132017218;
    public static int add_bano_tip2 = 2132017219;
    public static int add_bano_title = 2132017220;
    public static int add_multi_account_dialog_msg = 2132017221;
    public static int add_new_pay_p = 2132017222;
    /**
     * The six values rise one by one from 2132017223 to 2132017228. all_pic then jumps by five, to
     * 2132017233.
     */
    public static int additional_info_1 = 2132017223;
    public static int additional_info_2 = 2132017224;
    public static int additional_info_3 = 2132017225;
    public static int additional_info_4 = 2132017226;
    public static int additional_info_5 = 2132017227;
    public static int additional_info_6 = 2132017228;
    public static int all_pic = 2132017233;
    /**
     * This run starts its suffix at 0, so suffix n lines up with 2132017234 + n for n = 0, 1 and
     * 2; suffix 2 gives 2132017236.
     */
    public static int ama_title_0 = 2132017234;
    public static int ama_title_1 = 2132017235;
    public static int ama_title_2 = 2132017236;
    public static int amplitude_t = 2132017237;
    /**
     * app_name takes 2132017239, one past the expected next value, because amplitude_t above ends
     * at 2132017237.
     */
    public static int app_name = 2132017239;
    public static int app_version_dialog_content = 2132017240;
    public static int app_version_dialog_no = 2132017241;
    public static int app_version_dialog_yes = 2132017242;
    public static int avatar_success = 2132017245;
    public static int bano_biometrics_no = 2132017246;
    public static int bano_id_note = 2132017247;
    public static int bano_id_note_title = 2132017248;
    public static int bano_pwd_btn = 2132017249;
    public static int bano_pwd_change_error = 2132017250;
    public static int bano_pwd_change_error4 = 2132017251;
    public static int bano_pwd_change_title = 2132017252;
    public static int bano_pwd_change_title2 = 2132017253;
    public static int bano_pwd_content = 2132017254;
    public static int bano_pwd_set_btn = 2132017255;
    /**
     * bano_pwd_set_title1 to 4 take 2132017256 to 2132017259, and bano_pwd_title1 and 2 follow at
     * 2132017260 and 2132017261. They sit after the set titles because 's' sorts before 't' in
     * "bano_pwd_s…" versus "bano_pwd_t…". Grouping comes purely from characters, not from related
     * meanings.
     */
    public static int bano_pwd_set_title1 = 2132017256;
    public static int bano_pwd_set_title2 = 2132017257;
    public static int bano_pwd_set_title3 = 2132017258;
    public static int bano_pwd_set_title4 = 2132017259;
    public static int bano_pwd_title1 = 2132017260;
    public static int bano_pwd_title2 = 2132017261;
    public static int bano_pwd_verify_forget1 = 2132017262;
    public static int bano_pwd_verify_forget2 = 2132017263;
    public static int bano_security_cancle = 2132017264;
    public static int bano_security_more = 2132017265;
    public static int bano_security_type1 = 2132017266;
    public static int bano_security_type2 = 2132017267;
    public static int bano_security_type3 = 2132017268;
    /**
     * Between bano_security_type3 at 2132017268 and bear_title at 2132017279 the values skip ten
     * numbers.
     */
    public static int bear_title = 2132017279;
    public static int bear_title_1 = 2132017280;
    /**
     * The three suffixes lw, md and up take 2132017283, 2132017284 and 2132017285, in plain
     * alphabetical order of the suffix.
     */
    public static int boll_lw = 2132017283;
    public static int boll_md = 2132017284;
    public static int boll_up = 2132017285;
    /**
     * btn_no (2132017291) comes before btn_yes (2132017292) only because "no" sorts before "yes".
     */
    public static int btn_no = 2132017291;
    public static int btn_yes = 2132017292;
    public static int bull_title = 2132017305;
    public static int bull_title_1 = 2132017306;
    /**
     * Ten button_text_ fields fill 2132017307 through 2132017316 with no skipped value, ordered by
     * suffix text from cancel to skip.
     */
    public static int button_text_cancel = 2132017307;
    public static int button_text_continue = 2132017308;
    public static int button_text_copy = 2132017309;
    public static int button_text_loginin = 2132017310;
    public static int button_text_loginout = 2132017311;
    public static int button_text_ok = 2132017312;
    public static int button_text_pay1 = 2132017313;
    public static int button_text_save = 2132017314;
    public static int button_text_signup = 2132017315;
    public static int button_text_skip = 2132017316;
    /**
     * After button_text_skip at 2132017316 the next value is 2132017359, a jump of 43.
     */
    public static int cfd_name = 2132017359;
    public static int cfd_stock_guile_title2 = 2132017360;
    public static int cfd_suspend_p_extend_error = 2132017361;
    public static int cfd_us_bond_lever_contain = 2132017362;
    public static int cfd_us_product_type = 2132017363;
    /**
     * The five check_version_ fields take the consecutive values 2132017367 to 2132017371.
     */
    public static int check_version_cannot_find_apk = 2132017367;
    public static int check_version_download_faided = 2132017368;
    public static int check_version_download_timeout = 2132017369;
    public static int check_version_no_enough_sdcard = 2132017370;
    public static int check_version_no_sdcard = 2132017371;
    public static int circulation_stock = 2132017372;
    public static int circulation_value = 2132017373;
    public static int classify = 2132017374;
    public static int close_trade = 2132017379;
    public static int close_yes_ls = 2132017380;
    /**
     * config_dialog_back starts at 2132017422, 42 above close_yes_ls at 2132017380.
     */
    public static int config_dialog_back = 2132017422;
    public static int config_dialog_connecting = 2132017423;
    public static int config_dialog_retry = 2132017424;
    public static int confirm_bug = 2132017425;
    /**
     * confirm_sell is 2132017427, two above confirm_bug at 2132017425. Values that share a prefix
     * are not always adjacent.
     */
    public static int confirm_sell = 2132017427;
    public static int copy_2 = 2132017429;
    public static int copy_s = 2132017430;
    public static int currency_str = 2132017431;
    public static int dialog_get_more = 2132017436;
    public static int dialog_no1 = 2132017437;
    public static int dialog_ok = 2132017438;
    public static int dialog_page_close_position = 2132017439;
    public static int dialog_page_close_title1 = 2132017440;
    public static int dialog_page_close_title2 = 2132017441;
    public static int dialog_page_close_title3 = 2132017442;
    public static int dialog_yes1 = 2132017443;
    public static int dismiss_order_success = 2132017444;
    public static int dji_stock_index = 2132017445;
    /**
     * In ASCII, digits sort before letters, so dob_1 to dob_3 take 2132017446 to 2132017448 and
     * the letter suffixes follow. dob_error2 (2132017450) sits between dob_d and dob_m because 'e'
     * falls between 'd' and 'm'.
     */
    public static int dob_1 = 2132017446;
    public static int dob_2 = 2132017447;
    public static int dob_3 = 2132017448;
    public static int dob_d = 2132017449;
    public static int dob_error2 = 2132017450;
    public static int dob_m = 2132017451;
    public static int dob_y = 2132017452;
    public static int domian_test = 2132017453;
    public static int down_limit_t = 2132017454;
    public static int downloading_2 = 2132017455;
    public static int edit_banoid_current = 2132017457;
    public static int edit_banoid_once = 2132017458;
    public static int edit_banoid_submit = 2132017459;
    public static int edit_banoid_success = 2132017460;
    public static int edit_banoid_tip = 2132017461;
    public static int edit_banoid_title = 2132017462;
    public static int edit_pic = 2132017463;
    public static int edit_self_delete = 2132017464;
    public static int edit_self_drag = 2132017465;
    public static int edit_self_top = 2132017466;
    public static int edit_trade_stop_loss = 2132017467;
    public static int email_confirm = 2132017468;
    public static int email_not_verified = 2132017469;
    public static int email_page_nobind_content = 2132017470;
    public static int email_page_nobind_edit_title = 2132017471;
    public static int email_send_edit = 2132017472;
    public static int email_send_edit_content = 2132017473;
    public static int email_send_success = 2132017474;
    public static int email_send_verification_code = 2132017475;
    public static int email_verification_error = 2132017476;
    public static int email_verify_btn_ok = 2132017477;
    public static int email_verify_code = 2132017478;
    public static int email_verify_code_resend = 2132017479;
    public static int email_verify_code_title = 2132017480;
    public static int email_verify_code_verify = 2132017481;
    public static int email_verify_success_bind_content = 2132017482;
    public static int email_verify_success_bind_content2 = 2132017483;
    public static int email_verify_success_bind_title = 2132017484;
    public static int error_connect = 2132017486;
    public static int error_connect2 = 2132017487;
    public static int error_connect2_btn = 2132017488;
    /**
     * error_net_1001 (2132017490) comes before error_net_502 (2132017491). Names are compared
     * character by character and '1' sorts before '5', so the number inside a name does not
     * predict value order.
     */
    public static int error_net_1001 = 2132017490;
    public static int error_net_502 = 2132017491;
    public static int exception_502 = 2132017492;
    /**
     * The values jump 58 here, from exception_502 at 2132017492 to 2132017550.
     */
    public static int facebook_app_id = 2132017550;
    public static int fail_than_pulltorefresh = 2132017551;
    public static int feed_back_get_pic_failed = 2132017553;
    public static int feedback_hint1 = 2132017554;
    public static int feedback_storage = 2132017555;
    public static int feedback_storage_content = 2132017556;
    public static int feedback_text1 = 2132017557;
    public static int feedback_text2 = 2132017558;
    public static int feedback_text3 = 2132017559;
    public static int feedback_text4 = 2132017560;
    public static int feedback_upload_success = 2132017561;
    public static int finger_cancle = 2132017562;
    public static int finger_dialog_content = 2132017563;
    public static int finger_dialog_title = 2132017564;
    public static int finger_failed = 2132017565;
    public static int finger_set_tip = 2132017566;
    public static int finger_set_tip2 = 2132017567;
    public static int finger_set_tip3 = 2132017568;
    public static int finger_set_tip4 = 2132017569;
    /**
     * gcm_defaultSenderId is 2132017581, twelve above finger_set_tip4 at 2132017569. After
     * gem_stock_index at 2132017582, the next four fields resume at 2132017586.
     */
    public static int gcm_defaultSenderId = 2132017581;
    public static int gem_stock_index = 2132017582;
    public static int google_api_key = 2132017586;
    public static int google_app_id = 2132017587;
    public static int google_crash_reporting_api_key = 2132017588;
    public static int google_storage_bucket = 2132017589;
    public static int highest_t = 2132017592;
    public static int highest_t_ls = 2132017593;
    public static int history_account_header_2 = 2132017594;
    public static int history_account_header_3 = 2132017595;
    public static int history_details_close_price = 2132017596;
    public static int hk_cfd_title = 2132017597;
    public static int hold_account_exchange = 2132017598;
    public static int hold_account_header_1 = 2132017599;
    public static int hold_account_header_2 = 2132017600;
    public static int hold_account_header_4 = 2132017601;
    public static int hold_account_item_info = 2132017602;
    public static int hold_account_item_stop_profile = 2132017603;
    public static int hold_details_a_cost_price = 2132017604;
    public static int hold_details_a_last_price = 2132017605;
    public static int hold_details_commission = 2132017606;
    public static int hold_details_page_order_number = 2132017607;
    public static int hold_details_page_trade_buy = 2132017608;
    public static int hold_details_page_trade_buy_sell = 2132017609;
    public static int hold_details_page_trade_direction = 2132017610;
    public static int hold_details_page_trade_interest = 2132017611;
    public static int hold_details_page_trade_interest_explain = 2132017612;
    public static int hold_details_page_trade_lever = 2132017613;
    public static int hold_details_page_trade_sell = 2132017614;
    public static int hold_empty = 2132017615;
    public static int hold_list_page_close_time_sell = 2132017616;
    public static int hold_list_page_open_time = 2132017617;
    public static int hold_list_page_open_time_buy = 2132017618;
    public static int hold_page_average = 2132017619;
    public static int hold_page_close_position = 2132017620;
    public static int hold_page_no_data = 2132017621;
    public static int hold_page_order_details = 2132017622;
    public static int home_no_notification = 2132017623;
    public static int home_no_rewards = 2132017624;
    public static int home_no_transactions = 2132017625;
    public static int home_state_1 = 2132017626;
    public static int home_state_2 = 2132017627;
    public static int home_state_3 = 2132017628;
    public static int home_state_4 = 2132017629;
    public static int hot_plate = 2132017630;
    public static int hot_stock = 2132017631;
    public static int hscci_stock_index = 2132017632;
    public static int hscei_stock_index = 2132017633;
    public static int hsi_stock_index = 2132017634;
    public static int inbox_details_step = 2132017637;
    public static int inbox_markall = 2132017638;
    public static int inbox_read_all = 2132017639;
    public static int inbox_read_all_no = 2132017640;
    public static int inbox_read_all_yes = 2132017641;
    public static int inbox_title = 2132017642;
    public static int index_details = 2132017644;
    public static int index_select = 2132017645;
    public static int index_title = 2132017646;
    /**
     * Value order follows the characters of the suffix, not the numbers in it. info_k_15_m
     * (2132017647) precedes info_k_1_h (2132017648) because '5' (53) sorts before '_' (95).
     * Likewise info_k_30_m comes before info_k_3_m, and the run ends with info_k_5_m at
     * 2132017653.
     */
    public static int info_k_15_m = 2132017647;
    public static int info_k_1_h = 2132017648;
    public static int info_k_1_m = 2132017649;
    public static int info_k_30_m = 2132017650;
    public static int info_k_3_m = 2132017651;
    public static int info_k_4_h = 2132017652;
    public static int info_k_5_m = 2132017653;
    public static int infoup_success_page_ok = 2132017654;
    public static int init_num_ceil = 2132017655;
    /**
     * inx_stock_index is 2132018116, 461 above init_num_ceil at 2132017655 on the line before.
     * This is the widest jump between neighbouring fields in the table.
     */
    public static int inx_stock_index = 2132018116;
    public static int isopen_time_title3 = 2132018117;
    public static int ixic_stock_index = 2132018119;
    /**
     * kdj_d, kdj_j and kdj_k take the adjacent values 2132018125, 2132018126 and 2132018127.
     */
    public static int kdj_d = 2132018125;
    public static int kdj_j = 2132018126;
    public static int kdj_k = 2132018127;
    public static int language_en = 2132018128;
    public static int language_en_title = 2132018129;
    public static int language_zh = 2132018130;
    public static int language_zh_title = 2132018131;
    /**
     * line_change_title is 2132018133, skipping one number after language_zh_title at 2132018131.
     */
    public static int line_change_title = 2132018133;
    public static int loading = 2132018134;
    public static int login_button_text6 = 2132018135;
    public static int login_edit_hint1 = 2132018136;
    public static int login_edit_hint2 = 2132018137;
    public static int login_edit_hint3 = 2132018138;
    public static int login_policy_1 = 2132018139;
    public static int login_policy_2 = 2132018140;
    public static int login_policy_3 = 2132018141;
    public static int login_policy_4 = 2132018142;
    public static int login_title_text5 = 2132018143;
    public static int login_title_text6 = 2132018144;
    public static int login_title_text7 = 2132018145;
    public static int login_verify_code_info5 = 2132018146;
    public static int login_verify_code_info6 = 2132018147;
    public static int loss_profit_title = 2132018148;
    public static int lowest_t = 2132018150;
    public static int lowest_t_ls = 2132018151;
    public static int ls_average_line = 2132018152;
    /**
     * ls_ma_ma_1 to ls_ma_ma_6 hold 2132018153 to 2132018158 with no skipped value, so suffix k
     * maps to 2132018152 + k. The two settings titles take 2132018159 and 2132018160 directly
     * after.
     */
    public static int ls_ma_ma_1 = 2132018153;
    public static int ls_ma_ma_2 = 2132018154;
    public static int ls_ma_ma_3 = 2132018155;
    public static int ls_ma_ma_4 = 2132018156;
    public static int ls_ma_ma_5 = 2132018157;
    public static int ls_ma_ma_6 = 2132018158;
    public static int ls_ma_settings_title = 2132018159;
    public static int ls_ma_settings_title_default = 2132018160;
    /**
     * ma_highlight2 begins at 2132018244, 84 above ls_ma_settings_title_default.
     */
    public static int ma_highlight2 = 2132018244;
    public static int ma_highlight2_circle = 2132018245;
    public static int macd_highlight = 2132018246;
    public static int macd_highlight2 = 2132018247;
    public static int macd_highlight3 = 2132018248;
    public static int main_news_hangye = 2132018249;
    public static int main_page_more = 2132018250;
    public static int market_page_foreign = 2132018251;
    public static int market_value_t = 2132018252;
    public static int mock_trade_tab_t3 = 2132018276;
    /**
     * Text order puts month_10 to month_12 straight after month_1. So month_1 + 1 is 2132018278,
     * the value of month_10, not month_2. For n from 2 to 9, month_n equals 2132018279 + n; for
     * example, month_9 is 2132018288. For n from 10 to 12 it equals 2132018268 + n.
     */
    public static int month_1 = 2132018277;
    public static int month_10 = 2132018278;
    public static int month_11 = 2132018279;
    public static int month_12 = 2132018280;
    public static int month_2 = 2132018281;
    public static int month_3 = 2132018282;
    public static int month_4 = 2132018283;
    public static int month_5 = 2132018284;
    public static int month_6 = 2132018285;
    public static int month_7 = 2132018286;
    public static int month_8 = 2132018287;
    public static int month_9 = 2132018288;
    /**
     * month_str (2132018289) directly follows month_9, because "month_s" sorts after every
     * "month_" plus digit.
     */
    public static int month_str = 2132018289;
    public static int more_page_account_out = 2132018290;
    public static int more_page_deposit = 2132018291;
    public static int more_page_deposit_dialog_button_nag = 2132018292;
    public static int more_page_exit_dialog_nag = 2132018293;
    public static int more_page_exit_dialog_ok = 2132018294;
    public static int mt4_bond_percent = 2132018295;
    public static int mt4_bond_percent2 = 2132018296;
    public static int mt4_close_order = 2132018297;
    public static int mt4_history_account_header_4 = 2132018298;
    public static int mt4_hold_account_header_3 = 2132018299;
    public static int mt4_suspend_account_header_3 = 2132018300;
    /**
     * need_email starts at 2132018372, 72 above mt4_suspend_account_header_3 at 2132018300.
     */
    public static int need_email = 2132018372;
    public static int need_email_btn = 2132018373;
    public static int net_error = 2132018374;
    public static int network_error = 2132018375;
    /**
     * The suffixes 1 and 5 sit on the adjacent values 2132018376 and 2132018377. A suffix here is
     * a label, not an offset from the first value.
     */
    public static int nimu_card_apply_result_str_1 = 2132018376;
    public static int nimu_card_apply_result_str_5 = 2132018377;
    public static int nimu_card_btn_str_1 = 2132018378;
    public static int nimu_card_btn_str_2 = 2132018379;
    public static int nimu_card_details_str_1 = 2132018380;
    public static int nimu_card_details_str_2 = 2132018381;
    public static int nimu_card_details_str_3 = 2132018382;
    public static int nimu_card_freeze_str_1 = 2132018383;
    public static int nimu_card_security_str_1 = 2132018384;
    public static int nimu_card_security_str_2 = 2132018385;
    public static int nimu_card_security_str_3 = 2132018386;
    public static int nimu_card_security_str_4 = 2132018387;
    public static int nimu_card_security_str_5 = 2132018388;
    /**
     * This run holds suffixes 1, 10 to 17, 2 to 5 and 7, in that value order, across the 14
     * consecutive values 2132018389 to 2132018402. For example, nimu_card_setting_str_2 is
     * 2132018398, and nimu_card_setting_str_7 is 2132018402, just one above suffix 5.
     */
    public static int nimu_card_setting_str_1 = 2132018389;
    public static int nimu_card_setting_str_10 = 2132018390;
    public static int nimu_card_setting_str_11 = 2132018391;
    public static int nimu_card_setting_str_12 = 2132018392;
    public static int nimu_card_setting_str_13 = 2132018393;
    public static int nimu_card_setting_str_14 = 2132018394;
    public static int nimu_card_setting_str_15 = 2132018395;
    public static int nimu_card_setting_str_16 = 2132018396;
    public static int nimu_card_setting_str_17 = 2132018397;
    public static int nimu_card_setting_str_2 = 2132018398;
    public static int nimu_card_setting_str_3 = 2132018399;
    public static int nimu_card_setting_str_4 = 2132018400;
    public static int nimu_card_setting_str_5 = 2132018401;
    public static int nimu_card_setting_str_7 = 2132018402;
    /**
     * Suffixes 1 to 15 fill 2132018403 to 2132018417 in text order: 1, then 10 to 15, then 2 to 9.
     * For n from 2 to 9, nimu_card_str_n equals 2132018408 + n, so nimu_card_str_2 is 2132018410.
     * For n from 10 to 15 it equals 2132018394 + n.
     */
    public static int nimu_card_str_1 = 2132018403;
    public static int nimu_card_str_10 = 2132018404;
    public static int nimu_card_str_11 = 2132018405;
    public static int nimu_card_str_12 = 2132018406;
    public static int nimu_card_str_13 = 2132018407;
    public static int nimu_card_str_14 = 2132018408;
    public static int nimu_card_str_15 = 2132018409;
    public static int nimu_card_str_2 = 2132018410;
    public static int nimu_card_str_3 = 2132018411;
    public static int nimu_card_str_4 = 2132018412;
    public static int nimu_card_str_5 = 2132018413;
    public static int nimu_card_str_6 = 2132018414;
    public static int nimu_card_str_7 = 2132018415;
    public static int nimu_card_str_8 = 2132018416;
    public static int nimu_card_str_9 = 2132018417;
    public static int nimu_card_title_str_1 = 2132018418;
    public static int nimu_card_transfer_str_1 = 2132018419;
    public static int nimu_card_transfer_str_2 = 2132018420;
    public static int nimu_card_transfer_str_3 = 2132018421;
    /**
     * no_content at 2132018422 continues straight on from nimu_card_transfer_str_3 at 2132018421.
     */
    public static int no_content = 2132018422;
    public static int no_more_content = 2132018423;
    public static int note_dialog_add = 2132018426;
    public static int note_hint = 2132018427;
    public static int open_account_btn_allow = 2132018428;
    public static int open_account_btn_allow_no = 2132018429;
    public static int open_account_continue = 2132018430;
    public static int open_price_t = 2132018431;
    public static int open_price_t_ls = 2132018432;
    public static int optional_stock_page_add = 2132018433;
    public static int optional_stock_page_deposit = 2132018434;
    public static int optional_stock_page_item_title3 = 2132018435;
    public static int optional_stock_page_item_title4 = 2132018436;
    public static int optional_stock_page_item_title5 = 2132018437;
    public static int order_amount_2 = 2132018438;
    public static int order_details = 2132018439;
    public static int order_type = 2132018440;
    public static int other_contacts = 2132018441;
    public static int other_contacts_enable = 2132018442;
    public static int other_contacts_info = 2132018443;
    public static int p_e_ratio = 2132018444;
    public static int p_ratio = 2132018445;
    public static int page_close_position = 2132018446;
    public static int parabolicsar_title_1 = 2132018447;
    public static int parabolicsar_title_2 = 2132018448;
    public static int password_set_page_next = 2132018449;
    /**
     * pay_bank_add is 2132018455, six above password_set_page_next at 2132018449.
     */
    public static int pay_bank_add = 2132018455;
    public static int pay_bano_add = 2132018456;
    public static int pay_blance = 2132018457;
    public static int pay_no_money = 2132018458;
    public static int pay_note = 2132018459;
    public static int pay_note1 = 2132018460;
    public static int pay_ok = 2132018461;
    public static int pay_ok_money = 2132018462;
    public static int pay_payment = 2132018463;
    public static int pay_payment_note = 2132018464;
    public static int pay_recent = 2132018465;
    public static int pay_result_btn = 2132018466;
    public static int pay_result_title = 2132018467;
    public static int pay_result_toast = 2132018468;
    public static int pay_to = 2132018469;
    public static int pay_to_hint = 2132018470;
    public static int pay_to_someone = 2132018471;
    public static int pay_to_user_title = 2132018472;
    public static int pay_user_title_left = 2132018473;
    public static int pay_user_title_right = 2132018474;
    public static int pdf_empty = 2132018475;
    public static int pdf_share = 2132018476;
    /**
     * Ten permission_ fields occupy 2132018477 to 2132018486 without a skipped value. The _1
     * variants sort before _avatar and _title because '1' is below any letter.
     */
    public static int permission_camera = 2132018477;
    public static int permission_camera_1 = 2132018478;
    public static int permission_camera_1_avatar = 2132018479;
    public static int permission_camera_title = 2132018480;
    public static int permission_contact = 2132018481;
    public static int permission_contact_title = 2132018482;
    public static int permission_storage = 2132018483;
    public static int permission_storage_1 = 2132018484;
    public static int permission_storage_1_avatar = 2132018485;
    public static int permission_storage_avatar = 2132018486;
    public static int phone_area_code_normal_title = 2132018487;
    public static int phone_code_confrim = 2132018488;
    public static int phone_code_content = 2132018489;
    public static int phone_code_content_email = 2132018490;
    public static int phone_code_tip = 2132018491;
    public static int phone_code_title = 2132018492;
    public static int phone_code_verify_content = 2132018493;
    public static int phone_code_verify_title = 2132018494;
    public static int phone_email_content = 2132018495;
    public static int phone_verify_success_bind_content = 2132018496;
    public static int phone_verify_success_bind_title = 2132018497;
    public static int pic_camera = 2132018498;
    public static int pic_choose_max = 2132018499;
    public static int pic_choose_ok = 2132018500;
    public static int pic_gallery = 2132018501;
    public static int pic_pdf = 2132018502;
    public static int pic_pdf_error = 2132018503;
    public static int picture_get_failed = 2132018504;
    public static int ping_test = 2132018505;
    public static int ping_title = 2132018506;
    public static int place_order_success = 2132018507;
    public static int product_name = 2132018508;
    public static int product_name_2 = 2132018509;
    public static int profile_email = 2132018510;
    public static int profile_position_empty = 2132018511;
    public static int project_id = 2132018512;
    public static int push_permission_content = 2132018513;
    public static int push_permission_no = 2132018514;
    public static int push_permission_title = 2132018515;
    public static int push_permission_yse = 2132018516;
    public static int quotation_dealay = 2132018517;
    /**
     * The radar_ fields run unbroken from 2132018518 to 2132018527, ordered by suffix text from
     * account_financial_frozen to unit_yi.
     */
    public static int radar_account_financial_frozen = 2132018518;
    public static int radar_home_dy_title = 2132018519;
    public static int radar_number = 2132018520;
    public static int radar_price = 2132018521;
    public static int radar_product_name = 2132018522;
    public static int radar_product_side = 2132018523;
    public static int radar_stop_loss = 2132018524;
    public static int radar_stop_profit = 2132018525;
    public static int radar_unit_wan = 2132018526;
    public static int radar_unit_yi = 2132018527;
    /**
     * recipient_bank_add takes 2132018530, skipping two numbers after radar_unit_yi.
     */
    public static int recipient_bank_add = 2132018530;
    public static int recipient_bano_add = 2132018531;
    public static int recipient_invite_friends = 2132018532;
    public static int recipient_tip = 2132018533;
    public static int recipient_title = 2132018534;
    public static int record_page_exit_price = 2132018535;
    public static int record_page_opening_price = 2132018536;
    public static int record_page_profit_loss = 2132018537;
    public static int register_confirm_password_done = 2132018538;
    public static int register_page_receive_failed = 2132018539;
    public static int resistence_title_1 = 2132018540;
    public static int resistence_title_2 = 2132018541;
    public static int resistence_title_3 = 2132018542;
    public static int rise_limit_t = 2132018543;
    public static int rmb_financing_amount = 2132018544;
    public static int rsi_highlight2 = 2132018545;
    public static int sdcard_no_permission = 2132018547;
    public static int search_clear_history = 2132018548;
    public static int search_hint = 2132018549;
    /**
     * search_page_no_eligible_data is 2132018551, so 2132018550 falls between search_hint and this
     * field without a name in this table.
     */
    public static int search_page_no_eligible_data = 2132018551;
    public static int search_page_search_history = 2132018552;
    public static int search_page_title = 2132018553;
    /**
     * self_edit starts at 2132018558, five above search_page_title at 2132018553.
     */
    public static int self_edit = 2132018558;
    public static int self_product_type = 2132018559;
    public static int setting_finger = 2132018560;
    public static int setting_profile_address = 2132018561;
    public static int setting_profile_banoid = 2132018562;
    public static int setting_profile_dob = 2132018563;
    public static int setting_profile_name = 2132018564;
    public static int setting_profile_phone = 2132018565;
    public static int setting_state = 2132018566;
    public static int setting_state_account_title = 2132018567;
    public static int setting_state_btn = 2132018568;
    public static int setting_state_time_title = 2132018569;
    public static int sh_stock_index = 2132018570;
    public static int share = 2132018571;
    /**
     * share_WX (2132018572) precedes share_description1 (2132018573) because uppercase 'W' is 87
     * in ASCII and lowercase 'd' is 100. Any uppercase letter in a name moves it ahead of
     * lowercase siblings.
     */
    public static int share_WX = 2132018572;
    public static int share_description1 = 2132018573;
    public static int share_description2 = 2132018574;
    public static int share_friend = 2132018575;
    public static int share_title1 = 2132018576;
    public static int share_title2 = 2132018577;
    /**
     * speciak_title_1 to 4 take 2132018581 to 2132018584, after share_title2 at 2132018577.
     */
    public static int speciak_title_1 = 2132018581;
    public static int speciak_title_2 = 2132018582;
    public static int speciak_title_3 = 2132018583;
    public static int speciak_title_4 = 2132018584;
    /**
     * ssl_error has no suffix, so as a prefix of the others it sorts first at 2132018602.
     * ssl_error2 to ssl_error6 follow at 2132018603 to 2132018607, so ssl_errorN equals 2132018601
     * + N for N from 2 to 6.
     */
    public static int ssl_error = 2132018602;
    public static int ssl_error2 = 2132018603;
    public static int ssl_error3 = 2132018604;
    public static int ssl_error4 = 2132018605;
    public static int ssl_error5 = 2132018606;
    public static int ssl_error6 = 2132018607;
    /**
     * The three period fields take 2132018613 to 2132018615, five numbers past ssl_error6.
     */
    public static int stock_chart_ma_period1 = 2132018613;
    public static int stock_chart_ma_period2 = 2132018614;
    public static int stock_chart_ma_period3 = 2132018615;
    public static int stock_common_add_fav = 2132018616;
    public static int stock_common_day = 2132018617;
    public static int stock_common_day2 = 2132018618;
    public static int stock_common_del_fav = 2132018619;
    public static int stock_common_hushengangtong = 2132018620;
    /**
     * stock_common_info_1 to 8 hold 2132018621 to 2132018628. With single-digit suffixes,
     * stock_common_info_k equals 2132018620 + k.
     */
    public static int stock_common_info_1 = 2132018621;
    public static int stock_common_info_2 = 2132018622;
    public static int stock_common_info_3 = 2132018623;
    public static int stock_common_info_4 = 2132018624;
    public static int stock_common_info_5 = 2132018625;
    public static int stock_common_info_6 = 2132018626;
    public static int stock_common_info_7 = 2132018627;
    public static int stock_common_info_8 = 2132018628;
    public static int stock_common_minute = 2132018629;
    public static int stock_common_month = 2132018630;
    public static int stock_common_state_trade_in = 2132018631;
    public static int stock_common_un_hushengangtong_down = 2132018632;
    public static int stock_common_week = 2132018633;
    public static int stock_nomore_data = 2132018634;
    public static int stock_page_add = 2132018635;
    public static int stock_page_cancel_success = 2132018636;
    public static int stock_page_price = 2132018637;
    public static int stock_page_time_hand = 2132018638;
    public static int stock_page_time_number = 2132018639;
    public static int stock_page_volume = 2132018640;
    public static int stock_unenable = 2132018641;
    public static int suspend_account_header_2 = 2132018642;
    public static int suspend_account_header_4 = 2132018643;
    public static int suspend_details_page_close_time = 2132018644;
    public static int suspend_details_page_order_status = 2132018645;
    public static int suspend_details_page_suspend_commission_price = 2132018646;
    public static int suspend_dismiss_order = 2132018647;
    public static int suspend_dismiss_order_text = 2132018648;
    public static int suspend_empty = 2132018649;
    public static int suspend_empty2 = 2132018650;
    public static int suspend_order_id = 2132018651;
    /**
     * The 14 status fields take 2132018652 to 2132018665 in text order: 1, then 10 to 14, then 2
     * to 9. For n from 2 to 9 the value is 2132018656 + n, so suffix 3 gives 2132018659. For n
     * from 10 to 14 it is 2132018643 + n, so suffix 10 gives 2132018653, right after suffix 1.
     */
    public static int suspend_order_status_1 = 2132018652;
    public static int suspend_order_status_10 = 2132018653;
    public static int suspend_order_status_11 = 2132018654;
    public static int suspend_order_status_12 = 2132018655;
    public static int suspend_order_status_13 = 2132018656;
    public static int suspend_order_status_14 = 2132018657;
    public static int suspend_order_status_2 = 2132018658;
    public static int suspend_order_status_3 = 2132018659;
    public static int suspend_order_status_4 = 2132018660;
    public static int suspend_order_status_5 = 2132018661;
    public static int suspend_order_status_6 = 2132018662;
    public static int suspend_order_status_7 = 2132018663;
    public static int suspend_order_status_8 = 2132018664;
    public static int suspend_order_status_9 = 2132018665;
    public static int suspend_page_delegate_time = 2132018666;
    public static int suspend_page_number = 2132018667;
    public static int suspend_page_suspend_commission_price = 2132018668;
    public static int suspend_pager_title1 = 2132018669;
    public static int suspend_pager_title2 = 2132018670;
    /**
     * sz_stock_index is 2132018672; the numbering skips 2132018671 after suspend_pager_title2.
     */
    public static int sz_stock_index = 2132018672;
    /**
     * tab_switch_h, tab_switch_k and tab_switch_m take 2132018674 to 2132018676, in letter order
     * of the suffix.
     */
    public static int tab_switch_h = 2132018674;
    public static int tab_switch_k = 2132018675;
    public static int tab_switch_m = 2132018676;
    /**
     * From here to title_transactions, 176 fields take the 176 values 2132018678 to 2132018853
     * with none skipped. Inside that stretch, a field's value equals 2132018678 plus its position
     * counted from this one.
     */
    public static int text_account_manager = 2132018678;
    public static int text_address_help = 2132018679;
    public static int text_address_line1 = 2132018680;
    public static int text_address_line2 = 2132018681;
    public static int text_allow_now = 2132018682;
    public static int text_asset = 2132018683;
    public static int text_available = 2132018684;
    public static int text_available_margin = 2132018685;
    public static int text_back_photo = 2132018686;
    public static int text_bind_phone_title1 = 2132018687;
    public static int text_bind_phone_title2 = 2132018688;
    public static int text_bind_phone_title3 = 2132018689;
    public static int text_card_cvc = 2132018690;
    public static int text_card_expiry = 2132018691;
    public static int text_card_init_error = 2132018692;
    public static int text_card_last_number = 2132018693;
    public static int text_card_manage = 2132018694;
    public static int text_card_no = 2132018695;
    public static int text_card_sdk_error = 2132018696;
    public static int text_card_set_pin = 2132018697;
    public static int text_card_total_balance = 2132018698;
    public static int text_card_transaction_history = 2132018699;
    public static int text_card_user_name = 2132018700;
    public static int text_change_buy = 2132018701;
    public static int text_change_sell = 2132018702;
    public static int text_chart_default = 2132018703;
    public static int text_chart_ls = 2132018704;
    public static int text_chart_preference = 2132018705;
    public static int text_chart_trading = 2132018706;
    public static int text_city = 2132018707;
    public static int text_color_preference = 2132018708;
    public static int text_confirm_residence = 2132018709;
    public static int text_contact_number = 2132018710;
    public static int text_continue = 2132018711;
    public static int text_customer_service_help = 2132018712;
    public static int text_detail = 2132018713;
    public static int text_detailed_address = 2132018714;
    public static int text_direction = 2132018715;
    public static int text_electronic_signature = 2132018716;
    public static int text_electronic_signature_help = 2132018717;
    public static int text_email_verification = 2132018718;
    public static int text_email_verification_help = 2132018719;
    public static int text_enter_address = 2132018720;
    public static int text_enter_bank_card_number = 2132018721;
    public static int text_enter_birth = 2132018722;
    public static int text_enter_legal_name_in_pinyin = 2132018723;
    public static int text_enter_share = 2132018724;
    public static int text_est_available_margin = 2132018725;
    public static int text_est_margin_level = 2132018726;
    public static int text_est_margin_required = 2132018727;
    public static int text_expand = 2132018728;
    public static int text_fill_address = 2132018729;
    public static int text_first_name = 2132018730;
    public static int text_front_photo = 2132018731;
    public static int text_green_red = 2132018732;
    public static int text_having_trouble_contact_us = 2132018733;
    public static int text_hint1 = 2132018734;
    public static int text_input_email_code_hint = 2132018735;
    public static int text_input_email_hint = 2132018736;
    public static int text_input_email_title1 = 2132018737;
    public static int text_input_email_title2 = 2132018738;
    public static int text_last_name = 2132018739;
    public static int text_loading_card_failed = 2132018740;
    public static int text_loading_failed = 2132018741;
    public static int text_login_email = 2132018742;
    public static int text_login_guide1 = 2132018743;
    public static int text_login_guide2 = 2132018744;
    public static int text_login_guide3 = 2132018745;
    public static int text_login_guide4 = 2132018746;
    public static int text_login_phone = 2132018747;
    public static int text_lots = 2132018748;
    public static int text_market_price = 2132018749;
    public static int text_min_max = 2132018750;
    public static int text_more_data = 2132018751;
    public static int text_need_identity = 2132018752;
    public static int text_need_identity2 = 2132018753;
    public static int text_no = 2132018754;
    public static int text_no_more_data = 2132018755;
    public static int text_open_card_account_error = 2132018756;
    public static int text_or = 2132018757;
    public static int text_order_confirmation = 2132018758;
    public static int text_other_documents = 2132018759;
    public static int text_postal = 2132018760;
    public static int text_product = 2132018761;
    public static int text_provide_driver = 2132018762;
    public static int text_provide_idcard = 2132018763;
    public static int text_provide_other_documents = 2132018764;
    public static int text_provide_passport = 2132018765;
    public static int text_providel_bank_card = 2132018766;
    public static int text_province = 2132018767;
    public static int text_quick_trade = 2132018768;
    public static int text_re_sign = 2132018769;
    public static int text_recipient_name = 2132018770;
    public static int text_red_green = 2132018771;
    public static int text_relationship_manager = 2132018772;
    public static int text_relationship_messages = 2132018773;
    public static int text_relationship_messages_help = 2132018774;
    public static int text_review_verification = 2132018775;
    public static int text_salutation = 2132018776;
    public static int text_selfie = 2132018777;
    public static int text_selfie_help = 2132018778;
    public static int text_send_email_code = 2132018779;
    public static int text_send_phone_code = 2132018780;
    public static int text_set_order_type = 2132018781;
    public static int text_set_pin = 2132018782;
    public static int text_set_stop_profile = 2132018783;
    public static int text_stop_hint = 2132018784;
    public static int text_switch_pro = 2132018785;
    public static int text_tax_information = 2132018786;
    public static int text_tax_information_help = 2132018787;
    public static int text_tax_information_help2 = 2132018788;
    public static int text_theme_dark_mode = 2132018789;
    public static int text_theme_follow_system = 2132018790;
    public static int text_theme_light_mode = 2132018791;
    public static int text_theme_settings = 2132018792;
    public static int text_time = 2132018793;
    public static int text_toggle = 2132018794;
    public static int text_trade_preview_price_tips = 2132018795;
    public static int text_trans_account_error = 2132018796;
    public static int text_transaction_history = 2132018797;
    public static int text_transactions_list = 2132018798;
    public static int text_transactions_list_empty = 2132018799;
    /**
     * The eight transfer titles occupy 2132018800 to 2132018807, so text_transfer_account_titleN
     * equals 2132018799 + N.
     */
    public static int text_transfer_account_title1 = 2132018800;
    public static int text_transfer_account_title2 = 2132018801;
    public static int text_transfer_account_title3 = 2132018802;
    public static int text_transfer_account_title4 = 2132018803;
    public static int text_transfer_account_title5 = 2132018804;
    public static int text_transfer_account_title6 = 2132018805;
    public static int text_transfer_account_title7 = 2132018806;
    public static int text_transfer_account_title8 = 2132018807;
    public static int text_transferred = 2132018808;
    public static int text_try_again = 2132018809;
    public static int text_up_hint = 2132018810;
    public static int text_update = 2132018811;
    public static int text_update_check = 2132018812;
    public static int text_update_note1 = 2132018813;
    public static int text_verify_card_information = 2132018814;
    public static int text_yes = 2132018815;
    public static int threeatr_title_1 = 2132018816;
    public static int threeatr_title_2 = 2132018817;
    /**
     * title_1 to title_4 sit at 2132018818 to 2132018821. title_About follows at 2132018822, ahead
     * of title_about_bano at 2132018823, because 'A' (65) sorts below 'a' (97).
     */
    public static int title_1 = 2132018818;
    public static int title_2 = 2132018819;
    public static int title_3 = 2132018820;
    public static int title_4 = 2132018821;
    public static int title_About = 2132018822;
    public static int title_about_bano = 2132018823;
    public static int title_account_details = 2132018824;
    public static int title_account_number = 2132018825;
    public static int title_app_setting = 2132018826;
    public static int title_bano_pty_ltd = 2132018827;
    public static int title_beneficiary = 2132018828;
    public static int title_bsb_code = 2132018829;
    public static int title_common_qustion_setting = 2132018830;
    public static int title_complaint = 2132018831;
    public static int title_complaint_hint = 2132018832;
    public static int title_country = 2132018833;
    public static int title_feedback = 2132018834;
    public static int title_intercom = 2132018835;
    public static int title_invitation_code = 2132018836;
    public static int title_language = 2132018837;
    public static int title_notification = 2132018838;
    public static int title_pay_reason = 2132018839;
    public static int title_privacy_policy = 2132018840;
    public static int title_profile = 2132018841;
    public static int title_profile1 = 2132018842;
    public static int title_profile2 = 2132018843;
    public static int title_profile_copy = 2132018844;
    public static int title_rewards = 2132018845;
    public static int title_setting_touch = 2132018846;
    public static int title_statements = 2132018847;
    /**
     * title_step_1 to 3 take 2132018848 to 2132018850.
     */
    public static int title_step_1 = 2132018848;
    public static int title_step_2 = 2132018849;
    public static int title_step_3 = 2132018850;
    public static int title_terms_conditions = 2132018851;
    public static int title_tips = 2132018852;
    public static int title_transactions = 2132018853;
    /**
     * total_capital_stock is 2132018856, skipping two numbers after title_transactions.
     */
    public static int total_capital_stock = 2132018856;
    public static int trade_buy = 2132018857;
    public static int trade_foreign_num = 2132018858;
    public static int trade_hold_available_sell = 2132018859;
    public static int trade_hold_empty_hangqing = 2132018860;
    public static int trade_lever = 2132018861;
    public static int trade_market_bid_limit_order2 = 2132018862;
    public static int trade_market_bid_order2 = 2132018863;
    public static int trade_market_order = 2132018864;
    public static int trade_max_available_buy = 2132018865;
    public static int trade_new_financing = 2132018866;
    public static int trade_order_account_no = 2132018867;
    /**
     * The six position fields fill 2132018868 to 2132018873. The buy_ names precede sale_, and
     * within each, _all precedes _one_four, which precedes _one_tow, all by letter order.
     */
    public static int trade_order_hold_postion_buy_all = 2132018868;
    public static int trade_order_hold_postion_buy_one_four = 2132018869;
    public static int trade_order_hold_postion_buy_one_tow = 2132018870;
    public static int trade_order_hold_postion_sale_all = 2132018871;
    public static int trade_order_hold_postion_sale_one_four = 2132018872;
    public static int trade_order_hold_postion_sale_one_tow = 2132018873;
    public static int trade_order_max_bug = 2132018874;
    public static int trade_order_max_bug_ceil = 2132018875;
    public static int trade_page_execution_price_hint = 2132018876;
    /**
     * Text order gives the toast suffixes the value order 10, 11, 12, 13, 2, 3, 4, 8, 9, 97 across
     * 2132018877 to 2132018886. toast97 sits right after toast9 because "9" is a prefix of "97".
     */
    public static int trade_page_number_toast10 = 2132018877;
    public static int trade_page_number_toast11 = 2132018878;
    public static int trade_page_number_toast12 = 2132018879;
    public static int trade_page_number_toast13 = 2132018880;
    public static int trade_page_number_toast2 = 2132018881;
    public static int trade_page_number_toast3 = 2132018882;
    public static int trade_page_number_toast4 = 2132018883;
    public static int trade_page_number_toast8 = 2132018884;
    public static int trade_page_number_toast9 = 2132018885;
    public static int trade_page_number_toast97 = 2132018886;
    public static int trade_page_title = 2132018887;
    public static int trade_page_trading_rules = 2132018888;
    public static int trade_project_loss = 2132018889;
    public static int trade_project_loss_new = 2132018890;
    public static int trade_project_loss_toast1 = 2132018891;
    public static int trade_project_loss_toast2 = 2132018892;
    public static int trade_project_profit = 2132018893;
    public static int trade_sell = 2132018894;
    public static int trade_stop_loss = 2132018895;
    public static int trade_stop_loss_price = 2132018896;
    public static int trade_stop_loss_price2 = 2132018897;
    public static int trade_stop_profit_price = 2132018898;
    public static int trade_stop_profit_price2 = 2132018899;
    public static int trade_to_continue2 = 2132018900;
    public static int trade_to_history = 2132018901;
    /**
     * trade_type_limit2 (2132018903) precedes trade_type_limit_input (2132018904) because '2' (50)
     * sorts below '_' (95).
     */
    public static int trade_type_limit = 2132018902;
    public static int trade_type_limit2 = 2132018903;
    public static int trade_type_limit_input = 2132018904;
    public static int trade_type_market = 2132018905;
    public static int trade_type_market_input = 2132018906;
    public static int trade_zq_market_order2 = 2132018907;
    public static int transaction_details = 2132018908;
    public static int transactions_title = 2132018909;
    public static int transfer_reason_other_hint = 2132018910;
    public static int turn_rate = 2132018911;
    public static int turn_volume = 2132018912;
    public static int turtle_title_1 = 2132018913;
    public static int turtle_title_2 = 2132018914;
    public static int tweezers_title_1 = 2132018915;
    public static int tweezers_title_2 = 2132018916;
    /**
     * us_cfd_available_bond is 2132018926, ten above tweezers_title_2 at 2132018916.
     */
    public static int us_cfd_available_bond = 2132018926;
    public static int us_cfd_bond_change = 2132018927;
    public static int us_cfd_title = 2132018928;
    public static int us_super_error_80 = 2132018929;
    public static int us_super_error_80_title = 2132018930;
    public static int us_type_account_no_lever = 2132018931;
    /**
     * usercenter_share_invidecode takes 2132018939, eight above us_type_account_no_lever.
     */
    public static int usercenter_share_invidecode = 2132018939;
    public static int version_update = 2132018940;
    public static int version_update_download = 2132018941;
    public static int version_update_download_failed = 2132018942;
    public static int version_update_mannally = 2132018943;
    public static int version_update_note = 2132018944;
    public static int version_update_title = 2132018945;
    public static int version_update_toast = 2132018946;
    public static int version_update_version = 2132018947;
    public static int vote_success = 2132018948;
    public static int watch_list_a = 2132018949;
    public static int watch_list_hk = 2132018950;
    public static int watch_list_hk2 = 2132018951;
    public static int watch_list_name = 2132018952;
    public static int watch_list_us2 = 2132018953;
    public static int web_error_connect = 2132018954;
    public static int web_error_connect2_btn = 2132018955;
    public static int who_to_pay = 2132018956;
    public static int year_str = 2132018957;
    public static int yesterday_price_t = 2132018958;
    /**
     * zigzag_title holds the largest value in the table, 2132018959. That leaves 15,464,688 below
     * Integer.MAX_VALUE, 2147483647, so adding a positive int offset larger than that to any field
     * here overflows to a negative number.
     */
    public static int zigzag_title = 2132018959;
}
