/*
 * Holds Android layout resource IDs as static int fields, one per layout name, for code that
 * inflates or sets a layout by ID. The values rise in the same order as the names sort, with gaps
 * where numbers are skipped. The fields are static but not final, so Java reads them at run time
 * instead of inlining them as compile-time constants, and they cannot serve as switch case labels.
 * The private constructor means the class has no instances.
 */
package unnamed;

/**
 * Resources in the R.layout namespace.
 */
public final class LayoutResources {
   /**
    * Lowest value in the class, 2131558428; from here each field up to bankaccount_layout is
    * exactly one above the field before it.
    */
   public static int account_account_list_bank = 2131558428;

   /**
    * Differs from the field above only by the _item suffix, so it takes the next value,
    * 2131558429.
    */
   public static int account_account_list_bank_item = 2131558429;

   public static int account_in_info_item = 2131558430;

   public static int account_item_item = 2131558431;

   public static int account_layout_item = 2131558432;

   public static int account_native_trans = 2131558433;

   /**
    * acount_native_layout sorts after account_native_trans because c precedes o at the third
    * letter, so it follows at 2131558434.
    */
   public static int acount_native_layout = 2131558434;

   /**
    * Run of activity_ layouts, 2131558435 through 2131558527, each one more than the previous and
    * ordered by the text after activity_.
    */
   public static int activity_account_details = 2131558435;

   public static int activity_account_in = 2131558436;

   public static int activity_account_in_info = 2131558437;

   public static int activity_account_list = 2131558438;

   public static int activity_add_bank_account = 2131558439;

   /**
    * activity_add_bano_account is one above activity_add_bank_account because bank sorts before
    * bano.
    */
   public static int activity_add_bano_account = 2131558440;

   public static int activity_add_multi_account = 2131558441;

   public static int activity_additional_information = 2131558442;

   public static int activity_agree_ment = 2131558443;

   public static int activity_announcement = 2131558444;

   /**
    * activity_ao_ fields start here at 2131558445 and run through activity_ao_tax at 2131558454.
    */
   public static int activity_ao_address = 2131558445;

   public static int activity_ao_bank_card = 2131558446;

   public static int activity_ao_dob = 2131558447;

   public static int activity_ao_doc_select = 2131558448;

   public static int activity_ao_doc_upload = 2131558449;

   public static int activity_ao_email_bind = 2131558450;

   public static int activity_ao_gate = 2131558451;

   public static int activity_ao_selfie = 2131558452;

   public static int activity_ao_sign = 2131558453;

   public static int activity_ao_tax = 2131558454;

   public static int activity_area_code = 2131558455;

   public static int activity_bano_password_set = 2131558456;

   public static int activity_bano_pwd_success = 2131558457;

   public static int activity_biometric = 2131558458;

   public static int activity_card_detail = 2131558459;

   public static int activity_card_group_details = 2131558460;

   public static int activity_card_limit = 2131558461;

   public static int activity_card_limit_set = 2131558462;

   public static int activity_card_pin_set = 2131558463;

   public static int activity_card_select = 2131558464;

   public static int activity_card_transaction_limit_set = 2131558465;

   public static int activity_chooseimages = 2131558466;

   public static int activity_color_preference = 2131558467;

   public static int activity_customer_manager = 2131558468;

   public static int activity_customer_service = 2131558469;

   public static int activity_dob_verify = 2131558470;

   public static int activity_dynamic_detail = 2131558471;

   public static int activity_dynamic_more = 2131558472;

   public static int activity_edit_bano_id = 2131558473;

   public static int activity_edit_profile = 2131558474;

   public static int activity_email = 2131558475;

   public static int activity_email_code_verify = 2131558476;

   public static int activity_feedback = 2131558477;

   public static int activity_font_test = 2131558478;

   public static int activity_hi_trust = 2131558479;

   public static int activity_image_preview = 2131558480;

   public static int activity_inbox = 2131558481;

   public static int activity_inbox_details = 2131558482;

   public static int activity_index_setting = 2131558483;

   public static int activity_language_change = 2131558484;

   public static int activity_line = 2131558485;

   public static int activity_login = 2131558486;

   public static int activity_main = 2131558487;

   public static int activity_masettings = 2131558488;

   public static int activity_mock_trade = 2131558489;

   public static int activity_nimucard_details = 2131558490;

   public static int activity_nimucard_freeze = 2131558491;

   public static int activity_nimucard_limits = 2131558492;

   public static int activity_nimucard_security = 2131558493;

   /**
    * The four numbered step layouts take 2131558494 to 2131558497, in step order because the
    * digits sort ascending.
    */
   public static int activity_nimucard_step_1 = 2131558494;

   public static int activity_nimucard_step_2 = 2131558495;

   public static int activity_nimucard_step_3 = 2131558496;

   public static int activity_nimucard_step_4 = 2131558497;

   public static int activity_nimucard_transfer = 2131558498;

   public static int activity_openaccount_username = 2131558499;

   public static int activity_pay = 2131558500;

   public static int activity_pay_success = 2131558501;

   public static int activity_pay_to_custom = 2131558502;

   public static int activity_pay_user = 2131558503;

   public static int activity_pdf_viewer = 2131558504;

   public static int activity_phone = 2131558505;

   public static int activity_phone_code_verify = 2131558506;

   public static int activity_profile_adrress = 2131558507;

   public static int activity_scheme_test = 2131558508;

   public static int activity_search_stock = 2131558509;

   public static int activity_self_stock_edit = 2131558510;

   public static int activity_soft_ui_test = 2131558511;

   public static int activity_statement = 2131558512;

   public static int activity_stock_data = 2131558513;

   public static int activity_stock_ls = 2131558514;

   /**
    * activity_theme_preference, at 2131558515, sits between the stock_ and trade_ activity names
    * by letter order.
    */
   public static int activity_theme_preference = 2131558515;

   public static int activity_trade_cfd = 2131558516;

   public static int activity_trade_details = 2131558517;

   public static int activity_trade_normal_and_cfd = 2131558518;

   public static int activity_transactions = 2131558519;

   public static int activity_transactions_details = 2131558520;

   public static int activity_transfer_in_step1 = 2131558521;

   public static int activity_transfer_in_step2 = 2131558522;

   public static int activity_transfer_in_step3 = 2131558523;

   public static int activity_usercenter = 2131558524;

   /**
    * activity_usercenter2 sorts right after activity_usercenter, because a name that is a prefix
    * of another comes first, so it gets the next value, 2131558525.
    */
   public static int activity_usercenter2 = 2131558525;

   public static int activity_verify_success = 2131558526;

   public static int activity_welcome = 2131558527;

   /**
    * actvity_transfer_account sorts after every activity_ name because v follows i, which is why
    * it comes after activity_welcome, at 2131558528.
    */
   public static int actvity_transfer_account = 2131558528;

   public static int add_account_dialog_layout = 2131558529;

   public static int add_bank_item = 2131558530;

   public static int additional_info_item = 2131558531;

   public static int announcement_layout = 2131558532;

   public static int area_code_item_header = 2131558533;

   public static int area_code_item_select = 2131558534;

   public static int asset_button_item = 2131558535;

   public static int asset_field_item = 2131558536;

   public static int back_btn_layout = 2131558537;

   public static int back_layout_bind = 2131558538;

   public static int bank_account_item = 2131558539;

   public static int bank_account_item_textview = 2131558540;

   /**
    * Last value, 2131558541, of the unbroken run that starts at account_account_list_bank.
    */
   public static int bankaccount_layout = 2131558541;

   /**
    * The value jumps from 2131558541 to 2131558544 here; no field in this class holds 2131558542
    * or 2131558543.
    */
   public static int bano_account_item = 2131558544;

   public static int bano_pwd_introduce_layout = 2131558545;

   /**
    * banoaccount_layout comes after bano_pwd_introduce_layout because the underscore character
    * sorts before letters.
    */
   public static int banoaccount_layout = 2131558546;

   public static int bargain_title_item = 2131558547;

   public static int bargain_web_layout = 2131558548;

   public static int biometri_dialog_m = 2131558549;

   /**
    * Jump from 2131558549 to 2131558554; card_1 to card_6 then take consecutive values 2131558554
    * to 2131558559.
    */
   public static int card_1 = 2131558554;

   public static int card_2 = 2131558555;

   public static int card_3 = 2131558556;

   public static int card_4 = 2131558557;

   public static int card_5 = 2131558558;

   public static int card_6 = 2131558559;

   /**
    * card_banner follows card_6 because digits sort before letters, giving it 2131558560.
    */
   public static int card_banner = 2131558560;

   public static int card_base_fragment = 2131558561;

   public static int card_button_item = 2131558562;

   public static int card_categories_item = 2131558563;

   public static int card_details_ad = 2131558564;

   public static int card_details_news_img = 2131558565;

   public static int card_details_news_no_img = 2131558566;

   public static int card_transaction_item = 2131558567;

   public static int card_transfer_item_layout = 2131558568;

   /**
    * Jump of thirteen, from card_transfer_item_layout at 2131558568 to 2131558581, the widest gap
    * so far; the cfd_ fields then run consecutively.
    */
   public static int cfd_broker_take_pic_activity = 2131558581;

   public static int cfd_empty_view_70 = 2131558582;

   public static int cfd_ins_common_scroll_webview = 2131558583;

   public static int cfd_report_popup_window = 2131558584;

   public static int cfd_stock_activity_guide2 = 2131558585;

   public static int cfd_stock_info = 2131558586;

   public static int cfd_stock_info_item = 2131558587;

   public static int cfd_stock_info_item_grid = 2131558588;

   public static int cfd_user_first_group = 2131558589;

   public static int cfd_user_hk_list_new_layout = 2131558590;

   /**
    * cfd_user_list_item1 precedes cfd_user_list_item_radio because the digit 1 sorts before the
    * underscore.
    */
   public static int cfd_user_list_item1 = 2131558591;

   public static int cfd_user_list_item_radio = 2131558592;

   public static int cfd_user_market_group = 2131558593;

   public static int cfd_user_plate_header = 2131558594;

   public static int cfd_user_plate_layout = 2131558595;

   public static int cfd_user_quotation_list_layout = 2131558596;

   public static int cfd_user_radar_dialog_layout = 2131558597;

   public static int cfd_user_search_item = 2131558598;

   public static int cfd_user_search_stock_list_title = 2131558599;

   public static int cfd_user_search_stock_list_title_item = 2131558600;

   public static int cfd_user_search_stock_list_title_text = 2131558601;

   public static int cfd_user_self_market_firstchild = 2131558602;

   public static int cfd_user_stock_detail_activity = 2131558603;

   public static int cfd_user_stock_detail_fragment = 2131558604;

   public static int cfd_user_stock_detail_title = 2131558605;

   public static int cfd_user_tab_item = 2131558606;

   public static int chenghu_pop = 2131558607;

   public static int choose_pic_dialog = 2131558608;

   /**
    * Last of the run that began at 2131558581; close_order_dialog holds 2131558609.
    */
   public static int close_order_dialog = 2131558609;

   /**
    * Jump from 2131558609 to 2131558615 before commit_loading.
    */
   public static int commit_loading = 2131558615;

   /**
    * commit_loading2 and common_dialog_layout2 each follow their unsuffixed name directly.
    */
   public static int commit_loading2 = 2131558616;

   public static int common_dialog_layout = 2131558617;

   public static int common_dialog_layout2 = 2131558618;

   public static int common_title_layout = 2131558619;

   public static int common_webview2 = 2131558620;

   public static int config_error_layout = 2131558621;

   /**
    * Value 2131558622 has no field; contact_item is two above config_error_layout.
    */
   public static int contact_item = 2131558623;

   /**
    * Again one value, 2131558624, is skipped before customer_service_item.
    */
   public static int customer_service_item = 2131558625;

   public static int delete_dialog_layout = 2131558626;

   public static int deposit_way_item = 2131558627;

   public static int depth_five_lever_layout = 2131558628;

   /**
    * Jump of sixteen, from depth_five_lever_layout at 2131558628 to dev_layout at 2131558644.
    */
   public static int dev_layout = 2131558644;

   public static int dialog_hk_apply = 2131558645;

   public static int dialog_permission = 2131558646;

   public static int discovery_group_item = 2131558647;

   public static int discovery_item = 2131558648;

   public static int discovery_open_item = 2131558649;

   public static int doc_select_item = 2131558650;

   public static int dynamic_card_groud = 2131558651;

   public static int dynamic_home_title = 2131558652;

   /**
    * empty_view ends the run at 2131558653; the next field, feedback_grid_item, is eleven higher.
    */
   public static int empty_view = 2131558653;

   public static int feedback_grid_item = 2131558664;

   /**
    * Skips 2131558665: flow_details_item is two above feedback_grid_item.
    */
   public static int flow_details_item = 2131558666;

   /**
    * fragment_ layouts run consecutively from 2131558667 to 2131558690, ordered by the text after
    * fragment_.
    */
   public static int fragment_account = 2131558667;

   public static int fragment_account_in_info = 2131558668;

   public static int fragment_card_gate = 2131558669;

   public static int fragment_card_main = 2131558670;

   public static int fragment_deposit_apply = 2131558671;

   public static int fragment_dynamic_home = 2131558672;

   public static int fragment_dynamic_item = 2131558673;

   public static int fragment_dynamic_main = 2131558674;

   public static int fragment_five_lever = 2131558675;

   public static int fragment_hk_hold = 2131558676;

   /**
    * fragment_home2 sorts after fragment_hk_hold because k comes before o, so it follows at
    * 2131558677.
    */
   public static int fragment_home2 = 2131558677;

   public static int fragment_investment = 2131558678;

   /**
    * fragment_login_step1 through step6 take six consecutive values, 2131558679 to 2131558684.
    */
   public static int fragment_login_step1 = 2131558679;

   public static int fragment_login_step2 = 2131558680;

   public static int fragment_login_step3 = 2131558681;

   public static int fragment_login_step4 = 2131558682;

   public static int fragment_login_step5 = 2131558683;

   public static int fragment_login_step6 = 2131558684;

   public static int fragment_main = 2131558685;

   public static int fragment_nimucard_password1 = 2131558686;

   public static int fragment_nimucard_password2 = 2131558687;

   public static int fragment_notifications = 2131558688;

   public static int fragment_payment = 2131558689;

   public static int fragment_roc_asset = 2131558690;

   /**
    * Skips 2131558691 between fragment_roc_asset and h5_alert_dialog; h5 sorts before header
    * because the digit 5 precedes letters.
    */
   public static int h5_alert_dialog = 2131558692;

   public static int header_linear = 2131558693;

   public static int history_item_header_hk = 2131558694;

   public static int history_item_hk = 2131558695;

   public static int hold_empty = 2131558696;

   public static int hold_item_header_hk = 2131558697;

   public static int hold_item_hk = 2131558698;

   public static int home_account_item_layout = 2131558699;

   /**
    * home_ad_item_layout follows home_account_item_layout because ad sorts after ac.
    */
   public static int home_ad_item_layout = 2131558700;

   public static int home_card_ad = 2131558701;

   public static int home_card_news_img = 2131558702;

   public static int home_card_news_no_img = 2131558703;

   public static int home_grid_button_item = 2131558704;

   public static int home_item_banner = 2131558705;

   public static int home_item_grid = 2131558706;

   public static int home_item_msg = 2131558707;

   public static int home_item_notice = 2131558708;

   public static int home_item_stock = 2131558709;

   /**
    * home_item_text1 to home_item_text3 take 2131558710 to 2131558712 in digit order.
    */
   public static int home_item_text1 = 2131558710;

   public static int home_item_text2 = 2131558711;

   public static int home_item_text3 = 2131558712;

   public static int home_notify_item_layout = 2131558713;

   public static int home_reword_item_layout = 2131558714;

   public static int home_stock_list_item = 2131558715;

   public static int home_top_button_item = 2131558716;

   public static int home_trans_item_layout = 2131558717;

   public static int image_pre_fragment = 2131558718;

   /**
    * Jump from 2131558718 to 2131558721 between image_pre_fragment and inbox_item.
    */
   public static int inbox_item = 2131558721;

   public static int index_setting_item = 2131558722;

   /**
    * Widest jump in the class, thirty-five, from index_setting_item at 2131558722 to item_address
    * at 2131558757.
    */
   public static int item_address = 2131558757;

   public static int item_customer_manager = 2131558758;

   public static int item_deposit_apply = 2131558759;

   public static int item_deposit_apply_footer = 2131558760;

   public static int item_dot_text_layout = 2131558761;

   public static int item_hkapply_regions = 2131558762;

   public static int item_nimu_apply_layout = 2131558763;

   public static int item_us_cfd_lever = 2131558764;

   public static int language_layout = 2131558765;

   /**
    * Jump from language_layout at 2131558765 to line_item_layout at 2131558772.
    */
   public static int line_item_layout = 2131558772;

   public static int list_dir = 2131558773;

   public static int list_dir_item = 2131558774;

   public static int login_guide_item = 2131558775;

   /**
    * Jump from 2131558775 to 2131558783 for main_notice_flipper_item.
    */
   public static int main_notice_flipper_item = 2131558783;

   /**
    * Another jump, twenty-one, from 2131558783 to 2131558804 for the mock_trade_ fields.
    */
   public static int mock_trade_new_account_item = 2131558804;

   public static int mock_trade_new_layout = 2131558805;

   /**
    * mt4_ fields run from 2131558806 to 2131558811; mt4 sorts after mock because t follows o.
    */
   public static int mt4_account_fragment2 = 2131558806;

   public static int mt4_history_item = 2131558807;

   public static int mt4_history_item_header = 2131558808;

   public static int mt4_hold_item = 2131558809;

   public static int mt4_suspend_item = 2131558810;

   public static int mt4_suspend_item_header2 = 2131558811;

   /**
    * Jump of thirty-three, from mt4_suspend_item_header2 at 2131558811 to 2131558844.
    */
   public static int multi_account_choose_item_add = 2131558844;

   public static int multi_account_item3 = 2131558845;

   /**
    * mutilaccount1_layout_window2 sorts after multi_account_item3 because mut follows mul.
    */
   public static int mutilaccount1_layout_window2 = 2131558846;

   public static int need_email_dialog = 2131558847;

   public static int nimu_card_view = 2131558848;

   public static int nimu_card_view_real = 2131558849;

   public static int nimu_layout_card = 2131558850;

   public static int nimucard_native_layout = 2131558851;

   /**
    * nimucard_nativie_item sorts after nimucard_native_layout, so it holds the next value,
    * 2131558852.
    */
   public static int nimucard_nativie_item = 2131558852;

   public static int note_dialog_layout = 2131558853;

   public static int note_layout_window = 2131558854;

   /**
    * nothing, at 2131558855, closes the run; oob_button sits sixteen higher.
    */
   public static int nothing = 2131558855;

   public static int oob_button = 2131558871;

   public static int out_flows_layout = 2131558872;

   public static int pay_custom_bank_item = 2131558873;

   public static int pay_dialog_no_account = 2131558874;

   public static int pay_reason_layout = 2131558875;

   public static int pay_success_item = 2131558876;

   public static int pdf_item = 2131558877;

   public static int permission_layout = 2131558878;

   public static int pic_grid_item = 2131558879;

   public static int place_order_margin_dialog = 2131558880;

   public static int pop_hk_apply = 2131558881;

   public static int pop_list_address = 2131558882;

   public static int popup_share = 2131558883;

   public static int popup_stock_order_type = 2131558884;

   public static int popup_stock_trade_type = 2131558885;

   public static int popup_stop_profile = 2131558886;

   public static int progress_layout = 2131558887;

   public static int radar_index_list_item = 2131558888;

   public static int radar_index_pop = 2131558889;

   public static int radar_network_error = 2131558890;

   public static int reason_item = 2131558891;

   /**
    * recipient_bank_empty and recipient_bank_tip take 2131558892 and 2131558893, empty before tip
    * by letter order.
    */
   public static int recipient_bank_empty = 2131558892;

   public static int recipient_bank_tip = 2131558893;

   /**
    * recipients_bank_account_list sorts after recipient_bank_tip because the underscore precedes
    * s, so the plural names follow the singular ones.
    */
   public static int recipients_bank_account_list = 2131558894;

   public static int recipients_bano_account_list = 2131558895;

   public static int security_choose_layout = 2131558896;

   public static int segment_tab_layout = 2131558897;

   /**
    * Jump from segment_tab_layout at 2131558897 to self_stock_default_null at 2131558901.
    */
   public static int self_stock_default_null = 2131558901;

   /**
    * Jump again, from 2131558901 to 2131558906, for stock_kline_type_pop.
    */
   public static int stock_kline_type_pop = 2131558906;

   public static int stock_kline_type_pop_ls = 2131558907;

   public static int stock_more_pop = 2131558908;

   /**
    * stop_loss_dialog follows stock_more_pop because stoc sorts before stop, and it takes
    * 2131558909.
    */
   public static int stop_loss_dialog = 2131558909;

   /**
    * Skips 2131558910; the suspend_ fields start at 2131558911, with header before history before
    * hk by letter order.
    */
   public static int suspend_item_header_hk = 2131558911;

   public static int suspend_item_history_hk = 2131558912;

   public static int suspend_item_hk = 2131558913;

   public static int take_pic_activity = 2131558914;

   /**
    * text1_list_item and text2_list_item hold 2131558915 and 2131558916.
    */
   public static int text1_list_item = 2131558915;

   public static int text2_list_item = 2131558916;

   public static int trade_commit_dialog = 2131558917;

   public static int trade_details_item = 2131558918;

   public static int trade_new_place_position = 2131558919;

   public static int trade_new_type_pop = 2131558920;

   public static int trade_preview_dialog = 2131558921;

   public static int trade_review_item = 2131558922;

   /**
    * transactions_child_item2 directly follows transactions_child_item, and
    * transactions_group_item comes next at 2131558925.
    */
   public static int transactions_child_item = 2131558923;

   public static int transactions_child_item2 = 2131558924;

   public static int transactions_group_item = 2131558925;

   /**
    * transfer_ fields occupy 2131558926 to 2131558932, ordered by the text after transfer_.
    */
   public static int transfer_account_item = 2131558926;

   public static int transfer_account_pop = 2131558927;

   public static int transfer_classify_item = 2131558928;

   public static int transfer_classify_layout = 2131558929;

   public static int transfer_currency_item = 2131558930;

   public static int transfer_type_popupwindow_layout = 2131558931;

   public static int transfer_wheel_picker_date = 2131558932;

   /**
    * transferin_ names sort after every transfer_ name because the underscore precedes i.
    */
   public static int transferin_depositway_account_item = 2131558933;

   public static int transferin_depositway_item = 2131558934;

   /**
    * tsnackbar_view_errorlayout ends the last long consecutive run at 2131558935.
    */
   public static int tsnackbar_view_errorlayout = 2131558935;

   /**
    * Jump of eight, from 2131558935 to 2131558943, before the final short run.
    */
   public static int update_version_dialog = 2131558943;

   /**
    * username_options_item follows update_version_dialog because s sorts after p at the second
    * letter.
    */
   public static int username_options_item = 2131558944;

   public static int virtualcard_dialog = 2131558945;

   public static int watch_list_item = 2131558946;

   /**
    * Highest value in the class, 2131558947, held by the name that sorts last.
    */
   public static int watch_list_new_layout = 2131558947;

   /**
    * Private and empty, so LayoutResources cannot be instantiated from outside, and all access
    * goes through the static fields.
    */
   private LayoutResources() {
   }

}
