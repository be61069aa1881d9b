/*
 * Maps 224 names to fixed int identifiers, one public static final int per name, so callers reach
 * each value by static field access alone. The values rise strictly from the first constant to the
 * last, so no two names share a value. They are not contiguous, though: runs of consecutive
 * numbers are broken by gaps, so an identifier can be found only by its name and never by adding
 * an offset to a neighbour's value.
 */
package com.beldatro.nextbus;

/**
 * Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the number into every class that reads it. Changing a value here without
 * recompiling those readers leaves them holding the old number. Because all values are distinct
 * constants, any of them can also appear together as case labels in one switch without a
 * duplicate-label error.
 */
public final class R$string {
   /**
    * The first run, from here to abc_toolbar_collapse_description, is contiguous: 27 names take
    * 2131886081 through 2131886107 in steps of one. Within this run a name's position equals its
    * value minus 2131886080; for example, abc_capital_off at 2131886087 is seventh.
    */
   public static final int abc_action_bar_home_description = 2131886081;
   public static final int abc_action_bar_up_description = 2131886082;
   public static final int abc_action_menu_overflow_description = 2131886083;
   public static final int abc_action_mode_done = 2131886084;
   public static final int abc_activity_chooser_view_see_all = 2131886085;
   public static final int abc_activitychooserview_choose_application = 2131886086;
   public static final int abc_capital_off = 2131886087;
   public static final int abc_capital_on = 2131886088;
   public static final int abc_menu_alt_shortcut_label = 2131886089;
   public static final int abc_menu_ctrl_shortcut_label = 2131886090;
   public static final int abc_menu_delete_shortcut_label = 2131886091;
   public static final int abc_menu_enter_shortcut_label = 2131886092;
   public static final int abc_menu_function_shortcut_label = 2131886093;
   public static final int abc_menu_meta_shortcut_label = 2131886094;
   public static final int abc_menu_shift_shortcut_label = 2131886095;
   public static final int abc_menu_space_shortcut_label = 2131886096;
   public static final int abc_menu_sym_shortcut_label = 2131886097;
   public static final int abc_prepend_shortcut_label = 2131886098;
   public static final int abc_search_hint = 2131886099;
   public static final int abc_searchview_description_clear = 2131886100;
   public static final int abc_searchview_description_query = 2131886101;
   public static final int abc_searchview_description_search = 2131886102;
   public static final int abc_searchview_description_submit = 2131886103;
   public static final int abc_searchview_description_voice = 2131886104;
   public static final int abc_shareactionprovider_share_with = 2131886105;
   public static final int abc_shareactionprovider_share_with_application = 2131886106;
   public static final int abc_toolbar_collapse_description = 2131886107;
   public static final int about_us = 2131886108;
   /**
    * The run breaks here. about_us is 2131886108 and action_title is 2131886110, so about_us plus
    * one gives 2131886109, a value no constant in this class holds.
    */
   public static final int action_title = 2131886110;
   /**
    * app_name at 2131886169 sits 59 above action_title, and appbar_scrolling_view_behavior follows
    * at 2131886171, so even neighbouring names a line apart can skip values.
    */
   public static final int app_name = 2131886169;
   public static final int appbar_scrolling_view_behavior = 2131886171;
   public static final int back = 2131886309;
   public static final int beijingSubway = 2131886310;
   public static final int bike_Spinner_left = 2131886311;
   public static final int bike_Spinner_right = 2131886312;
   public static final int bike_evaluate = 2131886313;
   public static final int bike_more_evaluate = 2131886314;
   public static final int bottom_sheet_behavior = 2131886326;
   public static final int bottomsheet_action_expand_halfway = 2131886327;
   /**
    * busCorrectMsg, busId and bus_correct are three separate names with the consecutive values
    * 2131886328, 2131886329 and 2131886330. The list is ordered by character code, where an
    * uppercase letter sorts before the underscore, which is why busId comes before bus_correct
    * while the values keep rising.
    */
   public static final int busCorrectMsg = 2131886328;
   public static final int busId = 2131886329;
   public static final int bus_correct = 2131886330;
   public static final int bus_lines = 2131886331;
   public static final int bus_points = 2131886332;
   public static final int bus_prompt = 2131886333;
   public static final int cancel = 2131886334;
   public static final int character_counter_content_description = 2131886339;
   public static final int character_counter_overflowed_content_description = 2131886340;
   public static final int character_counter_pattern = 2131886341;
   public static final int check_net_work = 2131886343;
   public static final int checker_Version = 2131886344;
   public static final int chip_text = 2131886345;
   public static final int clear_text_end_icon_content_description = 2131886346;
   public static final int close = 2131886347;
   public static final int collect_station = 2131886350;
   public static final int commit = 2131886351;
   public static final int commit_fail = 2131886352;
   public static final int commit_success = 2131886353;
   /**
    * The common_google_play_services entries form a block of 15 consecutive values, 2131886354
    * through 2131886368. The block continues without a break through common_open_on_phone, the two
    * signin entries and current_version at 2131886372.
    */
   public static final int common_google_play_services_enable_button = 2131886354;
   public static final int common_google_play_services_enable_text = 2131886355;
   public static final int common_google_play_services_enable_title = 2131886356;
   public static final int common_google_play_services_install_button = 2131886357;
   public static final int common_google_play_services_install_text = 2131886358;
   public static final int common_google_play_services_install_title = 2131886359;
   public static final int common_google_play_services_notification_channel_name = 2131886360;
   public static final int common_google_play_services_notification_ticker = 2131886361;
   public static final int common_google_play_services_unknown_issue = 2131886362;
   public static final int common_google_play_services_unsupported_text = 2131886363;
   public static final int common_google_play_services_update_button = 2131886364;
   public static final int common_google_play_services_update_text = 2131886365;
   public static final int common_google_play_services_update_title = 2131886366;
   public static final int common_google_play_services_updating_text = 2131886367;
   public static final int common_google_play_services_wear_update_text = 2131886368;
   public static final int common_open_on_phone = 2131886369;
   public static final int common_signin_button_text = 2131886370;
   public static final int common_signin_button_text_long = 2131886371;
   public static final int current_version = 2131886372;
   public static final int delete_all = 2131886379;
   public static final int delete_single = 2131886380;
   public static final int direction = 2131886383;
   public static final int enter_station_car = 2131886388;
   public static final int errorCause = 2131886389;
   public static final int error_icon_content_description = 2131886390;
   public static final int error_line_change = 2131886391;
   public static final int error_net_prompt = 2131886392;
   public static final int exit_confirm = 2131886393;
   public static final int exposed_dropdown_menu_content_description = 2131886394;
   public static final int fab_transformation_scrim_behavior = 2131886395;
   public static final int fab_transformation_sheet_behavior = 2131886396;
   /**
    * feed_back and feedback differ only by an underscore yet hold different values, 2131886397 and
    * 2131886398, so a reference must use the exact spelling. The same holds for version_message
    * and version_msg further down.
    */
   public static final int feed_back = 2131886397;
   public static final int feedback = 2131886398;
   public static final int feedback_hint_edit = 2131886404;
   public static final int follows_car = 2131886438;
   public static final int hasNewVersion = 2131886441;
   public static final int hide_bottom_view_on_scroll_behavior = 2131886449;
   public static final int hint_text_input_bus_error_type = 2131886450;
   public static final int hint_text_input_qq_or_phone = 2131886451;
   public static final int hint_text_input_station_error_type = 2131886452;
   public static final int hint_text_prompt_user_input_suggets = 2131886453;
   public static final int icon_content_description = 2131886483;
   public static final int item_prompt = 2131886499;
   public static final int item_view_role_description = 2131886500;
   public static final int limit_input_text_length = 2131886506;
   public static final int line = 2131886507;
   public static final int list_load_more = 2131886511;
   public static final int loading = 2131886516;
   public static final int lu_kuang = 2131886517;
   public static final int map = 2131886518;
   /**
    * material_clock_display_divider through material_timepicker_text_input_mode_description hold
    * 2131886519 to 2131886533 with no gaps. The next constant, more, jumps to 2131886538, so
    * sharing a prefix or following in the list does not guarantee a contiguous range.
    */
   public static final int material_clock_display_divider = 2131886519;
   public static final int material_clock_toggle_content_description = 2131886520;
   public static final int material_hour_selection = 2131886521;
   public static final int material_hour_suffix = 2131886522;
   public static final int material_minute_selection = 2131886523;
   public static final int material_minute_suffix = 2131886524;
   public static final int material_slider_range_end = 2131886525;
   public static final int material_slider_range_start = 2131886526;
   public static final int material_timepicker_am = 2131886527;
   public static final int material_timepicker_clock_mode_description = 2131886528;
   public static final int material_timepicker_hour = 2131886529;
   public static final int material_timepicker_minute = 2131886530;
   public static final int material_timepicker_pm = 2131886531;
   public static final int material_timepicker_select_time = 2131886532;
   public static final int material_timepicker_text_input_mode_description = 2131886533;
   public static final int more = 2131886538;
   public static final int msg_thankfor_user_suggests = 2131886566;
   /**
    * The 35 mtrl_ entries occupy 2131886567 through 2131886601 without a gap, directly after
    * msg_thankfor_user_suggests at 2131886566.
    */
   public static final int mtrl_badge_numberless_content_description = 2131886567;
   public static final int mtrl_chip_close_icon_content_description = 2131886568;
   public static final int mtrl_exceed_max_badge_number_content_description = 2131886569;
   public static final int mtrl_exceed_max_badge_number_suffix = 2131886570;
   public static final int mtrl_picker_a11y_next_month = 2131886571;
   public static final int mtrl_picker_a11y_prev_month = 2131886572;
   public static final int mtrl_picker_announce_current_selection = 2131886573;
   public static final int mtrl_picker_cancel = 2131886574;
   public static final int mtrl_picker_confirm = 2131886575;
   public static final int mtrl_picker_date_header_selected = 2131886576;
   public static final int mtrl_picker_date_header_title = 2131886577;
   public static final int mtrl_picker_date_header_unselected = 2131886578;
   public static final int mtrl_picker_day_of_week_column_header = 2131886579;
   public static final int mtrl_picker_invalid_format = 2131886580;
   public static final int mtrl_picker_invalid_format_example = 2131886581;
   public static final int mtrl_picker_invalid_format_use = 2131886582;
   public static final int mtrl_picker_invalid_range = 2131886583;
   public static final int mtrl_picker_navigate_to_year_description = 2131886584;
   public static final int mtrl_picker_out_of_range = 2131886585;
   public static final int mtrl_picker_range_header_only_end_selected = 2131886586;
   public static final int mtrl_picker_range_header_only_start_selected = 2131886587;
   public static final int mtrl_picker_range_header_selected = 2131886588;
   public static final int mtrl_picker_range_header_title = 2131886589;
   public static final int mtrl_picker_range_header_unselected = 2131886590;
   public static final int mtrl_picker_save = 2131886591;
   public static final int mtrl_picker_text_input_date_hint = 2131886592;
   public static final int mtrl_picker_text_input_date_range_end_hint = 2131886593;
   public static final int mtrl_picker_text_input_date_range_start_hint = 2131886594;
   public static final int mtrl_picker_text_input_day_abbr = 2131886595;
   public static final int mtrl_picker_text_input_month_abbr = 2131886596;
   public static final int mtrl_picker_text_input_year_abbr = 2131886597;
   public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886598;
   public static final int mtrl_picker_toggle_to_day_selection = 2131886599;
   public static final int mtrl_picker_toggle_to_text_input_mode = 2131886600;
   public static final int mtrl_picker_toggle_to_year_selection = 2131886601;
   public static final int nearby_location_error = 2131886635;
   public static final int net_error_prompt = 2131886636;
   public static final int news = 2131886639;
   public static final int nextStation = 2131886640;
   public static final int nextStationDistance = 2131886641;
   public static final int next_bus = 2131886642;
   public static final int noCollectStation = 2131886643;
   public static final int no_line_detail = 2131886644;
   public static final int no_more = 2131886645;
   /**
    * The largest jump in the class falls here: no_more is 2131886645 and
    * password_toggle_content_description is 2131887867, a difference of 1222. After it the values
    * keep rising to the last constant.
    */
   public static final int password_toggle_content_description = 2131887867;
   public static final int path_password_eye = 2131887868;
   public static final int path_password_eye_mask_strike_through = 2131887869;
   public static final int path_password_eye_mask_visible = 2131887870;
   public static final int path_password_strike_through = 2131887871;
   public static final int peripheral_empty = 2131887872;
   public static final int policy = 2131887874;
   public static final int privacy_policy = 2131887875;
   public static final int question_infrastruct_hint = 2131887889;
   public static final int question_street_hint = 2131887890;
   public static final int question_walk_infrastruct_hiht = 2131887891;
   public static final int real_data_search = 2131887892;
   public static final int release = 2131887895;
   public static final int road_parking = 2131887896;
   public static final int save = 2131887919;
   public static final int scan_text = 2131887920;
   public static final int search = 2131887922;
   public static final int search_menu_title = 2131887925;
   public static final int searching = 2131887938;
   /**
    * Ten select_ names, from select_direction to select_station_first, take the consecutive values
    * 2131887940 through 2131887949. Near-identical names such as select_line, select_one_line and
    * select_line_first are distinct identifiers that must not be swapped.
    */
   public static final int select_direction = 2131887940;
   public static final int select_direction_first = 2131887941;
   public static final int select_line = 2131887942;
   public static final int select_line_and_direction_first = 2131887943;
   public static final int select_line_first = 2131887944;
   public static final int select_one_direction = 2131887945;
   public static final int select_one_line = 2131887946;
   public static final int select_one_station = 2131887947;
   public static final int select_station = 2131887948;
   public static final int select_station_first = 2131887949;
   public static final int sending = 2131887950;
   public static final int set = 2131887951;
   public static final int station = 2131887968;
   public static final int station_correct = 2131887969;
   public static final int status_bar_notification_info_overflow = 2131887970;
   public static final int submit = 2131887971;
   public static final int submiting = 2131887972;
   public static final int tab_text_1 = 2131887979;
   public static final int tab_text_2 = 2131887980;
   public static final int text_pass_size = 2131887986;
   public static final int text_thankfor_support = 2131887988;
   public static final int title_activity_city_bike_list = 2131887990;
   public static final int title_activity_correction = 2131887991;
   public static final int title_activity_evaluate = 2131887992;
   public static final int title_activity_walk_evaluate_current = 2131887994;
   public static final int title_activity_walking = 2131887995;
   public static final int title_home = 2131887998;
   public static final int title_home_title = 2131887999;
   public static final int title_more = 2131888000;
   public static final int title_news = 2131888001;
   public static final int title_service = 2131888002;
   public static final int transfer_search = 2131888004;
   public static final int txt_ellipsize = 2131888013;
   public static final int version_message = 2131888044;
   public static final int version_msg = 2131888045;
   /**
    * xue_che holds the highest value, 2131888085. Across the class the identifiers therefore span
    * 2131886081 to 2131888085, a range of 2005 numbers of which only 224 are declared here.
    */
   public static final int xue_che = 2131888085;

   /**
    * The empty private constructor blocks instantiation. With the final modifier on the class,
    * this leaves static field reads as the only way to use it.
    */
   private R$string() {
   }
}
