/*
 * Holds integer identifiers for drawable resources, so code can name a drawable by a constant
 * instead of a literal number. Each field is a public static final int set from a literal, which
 * makes it a compile-time constant that the Java compiler copies into every class that reads it.
 * The values form one unbroken ascending run. The fields are listed in sorted order of their
 * names, so a field's place in that order fixes its number. No method or mutable field appears, so
 * there is no shared state and no call order to keep.
 */
package com.draronia.bjtraffic;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a
 * default one, but an instance would carry nothing because every member is static. Read the fields
 * through the class name. Because the compiler inlines these constants, a class compiled against
 * one value keeps that number even if the field here is later changed, until that class is itself
 * recompiled.
 */
public final class R$drawable {
	/**
	 * The run starts at 0x7f080757 and rises by one per field down to 0x7f08088b on the last line.
	 * 0x88b minus 0x757 is 0x134, or 308 steps, which matches the 309 fields between here and the
	 * end. Since the run is contiguous and strictly rising, no two fields share a value, and any
	 * value in the range maps back to exactly one name here. All values share the upper part
	 * 0x7f08 and differ only in the low 16 bits.
	 */
	public static final int nsdk_light_navi_zoomin_bg = 0x7f080757;
	public static final int nsdk_light_navi_zoomin_bg_pressed = 0x7f080758;
	public static final int nsdk_light_navi_zoomin_disable = 0x7f080759;
	public static final int nsdk_light_navi_zoomin_enable = 0x7f08075a;
	/**
	 * Sorting by name decides the numbers. The zoomin entries take 0x7f080757 to 0x7f08075a and
	 * the zoomout entries follow at 0x7f08075b to 0x7f08075e, because "zoomi" sorts before
	 * "zoomo". Within each group _bg, _bg_pressed, _disable and _enable fall in plain character
	 * order.
	 */
	public static final int nsdk_light_navi_zoomout_bg = 0x7f08075b;
	public static final int nsdk_light_navi_zoomout_bg_pressed = 0x7f08075c;
	public static final int nsdk_light_navi_zoomout_disable = 0x7f08075d;
	public static final int nsdk_light_navi_zoomout_enable = 0x7f08075e;
	/**
	 * The prefix changes from light_navi to map_route here because "l" sorts before "m". The id
	 * continues at 0x7f08075f, one past the last zoomout value, so a change of name group leaves
	 * no gap in the numbers.
	 */
	public static final int nsdk_map_route_end = 0x7f08075f;
	public static final int nsdk_map_route_start = 0x7f080760;
	public static final int nsdk_map_route_turn_back = 0x7f080761;
	public static final int nsdk_map_route_turn_branch_center = 0x7f080762;
	public static final int nsdk_map_route_turn_branch_left = 0x7f080763;
	public static final int nsdk_map_route_turn_branch_left_straight = 0x7f080764;
	public static final int nsdk_map_route_turn_branch_right = 0x7f080765;
	public static final int nsdk_map_route_turn_branch_right_straight = 0x7f080766;
	public static final int nsdk_map_route_turn_ferry = 0x7f080767;
	public static final int nsdk_map_route_turn_front = 0x7f080768;
	public static final int nsdk_map_route_turn_inferry = 0x7f080769;
	public static final int nsdk_map_route_turn_left = 0x7f08076a;
	public static final int nsdk_map_route_turn_left_back = 0x7f08076b;
	public static final int nsdk_map_route_turn_left_front = 0x7f08076c;
	public static final int nsdk_map_route_turn_left_side = 0x7f08076d;
	public static final int nsdk_map_route_turn_left_side_ic = 0x7f08076e;
	public static final int nsdk_map_route_turn_left_side_main = 0x7f08076f;
	public static final int nsdk_map_route_turn_right = 0x7f080770;
	public static final int nsdk_map_route_turn_right_back = 0x7f080771;
	public static final int nsdk_map_route_turn_right_front = 0x7f080772;
	public static final int nsdk_map_route_turn_right_side = 0x7f080773;
	public static final int nsdk_map_route_turn_right_side_ic = 0x7f080774;
	public static final int nsdk_map_route_turn_right_side_main = 0x7f080775;
	public static final int nsdk_map_route_turn_ring = 0x7f080776;
	/**
	 * A name that is a prefix of another sorts first. So turn_ring takes 0x7f080776 and
	 * turn_ring_out takes the next value, 0x7f080777, just as the bare route_start and route_end
	 * entries sit among their longer neighbours by character order alone.
	 */
	public static final int nsdk_map_route_turn_ring_out = 0x7f080777;
	public static final int nsdk_map_route_turn_tollgate = 0x7f080778;
	public static final int nsdk_map_route_turn_undefine = 0x7f080779;
	public static final int nsdk_map_route_turn_via_1 = 0x7f08077a;
	public static final int nsdk_map_route_turn_via_2 = 0x7f08077b;
	public static final int nsdk_map_route_walk = 0x7f08077c;
	/**
	 * The four switch_checked variants sort as plain, _land, _land_night, _night, because "_l"
	 * comes before "_n". That gives 0x7f08077d, 0x7f08077e, 0x7f08077f and 0x7f080780, so the
	 * plain and _night ids of one pair are three apart rather than adjacent. Code must not derive
	 * one from the other by adding one.
	 */
	public static final int nsdk_map_switch_checked = 0x7f08077d;
	public static final int nsdk_map_switch_checked_land = 0x7f08077e;
	public static final int nsdk_map_switch_checked_land_night = 0x7f08077f;
	public static final int nsdk_map_switch_checked_night = 0x7f080780;
	/**
	 * The switch_normal group repeats the same four-way order as switch_checked, running from
	 * 0x7f080781 to 0x7f080784. Its first id is four past the first checked id, 0x7f08077d, but
	 * that spacing comes only from both groups having four members.
	 */
	public static final int nsdk_map_switch_normal = 0x7f080781;
	public static final int nsdk_map_switch_normal_land = 0x7f080782;
	public static final int nsdk_map_switch_normal_land_night = 0x7f080783;
	public static final int nsdk_map_switch_normal_night = 0x7f080784;
	public static final int nsdk_map_watermark = 0x7f080785;
	public static final int nsdk_motor_settings_panel_checkbox_selector = 0x7f080786;
	public static final int nsdk_nav_notification_background = 0x7f080787;
	/**
	 * hight_priority at 0x7f080788 comes before middle_priority at 0x7f080789 and night at
	 * 0x7f08078a, since 'h' < 'm' < 'n'. The bare background name, being a prefix of all three,
	 * takes 0x7f080787 ahead of them.
	 */
	public static final int nsdk_nav_notification_background_hight_priority = 0x7f080788;
	public static final int nsdk_nav_notification_background_middle_priority = 0x7f080789;
	public static final int nsdk_nav_notification_background_night = 0x7f08078a;
	public static final int nsdk_navi_result_bottom_btn_bg = 0x7f08078b;
	public static final int nsdk_navi_result_car_logo_default = 0x7f08078c;
	public static final int nsdk_navi_result_compensation_icon = 0x7f08078d;
	public static final int nsdk_navi_result_current_kilos_bg = 0x7f08078e;
	public static final int nsdk_navi_result_current_progress_bar_bg = 0x7f08078f;
	public static final int nsdk_navi_result_enter_right_icon = 0x7f080790;
	public static final int nsdk_navi_result_history_icon = 0x7f080791;
	public static final int nsdk_navi_result_kilos_pointer = 0x7f080792;
	public static final int nsdk_navi_result_present_progress_bar_bg = 0x7f080793;
	public static final int nsdk_navi_result_privilege_btn_normal = 0x7f080794;
	public static final int nsdk_navi_result_privilege_btn_selected = 0x7f080795;
	/**
	 * selected at 0x7f080795 precedes selector at 0x7f080796. The two names match through
	 * "select", and at the next letter 'e' sorts before 'o'. Both follow btn_normal at 0x7f080794.
	 */
	public static final int nsdk_navi_result_privilege_btn_selector = 0x7f080796;
	public static final int nsdk_navi_result_privilege_card_bg = 0x7f080797;
	public static final int nsdk_navi_result_privilege_card_container_bg = 0x7f080798;
	public static final int nsdk_navi_result_report_icon = 0x7f080799;
	public static final int nsdk_navi_result_right_lable_default = 0x7f08079a;
	public static final int nsdk_navi_result_saved_time_icon_bg_green = 0x7f08079b;
	public static final int nsdk_navi_result_saved_time_icon_bg_red = 0x7f08079c;
	public static final int nsdk_navi_result_statistics_single_item_bg_normal = 0x7f08079d;
	public static final int nsdk_navi_result_statistics_single_item_bg_selected = 0x7f08079e;
	public static final int nsdk_navi_result_title_back_normal = 0x7f08079f;
	public static final int nsdk_navi_result_title_back_pressed = 0x7f0807a0;
	public static final int nsdk_navi_result_title_share_normal = 0x7f0807a1;
	public static final int nsdk_navi_result_title_share_pressed = 0x7f0807a2;
	public static final int nsdk_navi_result_titlebar_back_btn_selector = 0x7f0807a3;
	public static final int nsdk_navi_result_titlebar_share_btn_selector = 0x7f0807a4;
	public static final int nsdk_navi_result_walk_navi_bg = 0x7f0807a5;
	public static final int nsdk_navi_result_walk_navi_enter = 0x7f0807a6;
	public static final int nsdk_navi_result_walk_navi_icon = 0x7f0807a7;
	public static final int nsdk_navi_route_sort = 0x7f0807a8;
	/**
	 * route_sort_blue takes 0x7f0807a9, one after route_sort at 0x7f0807a8, because the shorter
	 * name is a prefix of the longer one. The suffix adds no numeric relation beyond adjacency.
	 */
	public static final int nsdk_navi_route_sort_blue = 0x7f0807a9;
	public static final int nsdk_navi_ugc_report_success_gold = 0x7f0807aa;
	public static final int nsdk_nearby_search_down_arrow = 0x7f0807ab;
	public static final int nsdk_nearby_search_left_arrow = 0x7f0807ac;
	public static final int nsdk_nearby_search_right_arrow = 0x7f0807ad;
	public static final int nsdk_nearby_search_up_arrow = 0x7f0807ae;
	public static final int nsdk_note_cancel_bt_bg_selector = 0x7f0807af;
	public static final int nsdk_note_cancel_bt_bg_selector_night = 0x7f0807b0;
	public static final int nsdk_note_confirm_bt_bg_selector = 0x7f0807b1;
	/**
	 * The notification entries start at 0x7f0807b2 and run to 0x7f0807de on the
	 * nsdk_notification_white_red_exclamation_mark line. They sit between the note_ entries above
	 * and the notify_ entries below, because "note" < "notification" < "notify" letter by letter.
	 */
	public static final int nsdk_notification_ambulance = 0x7f0807b2;
	public static final int nsdk_notification_around_charging_station = 0x7f0807b3;
	public static final int nsdk_notification_around_charging_station_night = 0x7f0807b4;
	public static final int nsdk_notification_around_gas_station = 0x7f0807b5;
	public static final int nsdk_notification_around_gas_station_night = 0x7f0807b6;
	public static final int nsdk_notification_around_service_area = 0x7f0807b7;
	public static final int nsdk_notification_around_service_area_night = 0x7f0807b8;
	public static final int nsdk_notification_around_spots = 0x7f0807b9;
	public static final int nsdk_notification_around_spots_night = 0x7f0807ba;
	/**
	 * The bank_ entries run from 0x7f0807bb to 0x7f0807bf. bank_default comes first because 'd'
	 * sorts before each other first letter in that group. The other suffixes are used here only as
	 * names, and their order is plain character order.
	 */
	public static final int nsdk_notification_bank_default = 0x7f0807bb;
	public static final int nsdk_notification_bank_gsyh = 0x7f0807bc;
	public static final int nsdk_notification_bank_jsyh = 0x7f0807bd;
	public static final int nsdk_notification_bank_nyyh = 0x7f0807be;
	public static final int nsdk_notification_bank_zgyh = 0x7f0807bf;
	public static final int nsdk_notification_bluetooth = 0x7f0807c0;
	public static final int nsdk_notification_charge_station_default = 0x7f0807c1;
	public static final int nsdk_notification_default_business_voice = 0x7f0807c2;
	public static final int nsdk_notification_emergency = 0x7f0807c3;
	public static final int nsdk_notification_fail = 0x7f0807c4;
	public static final int nsdk_notification_fire = 0x7f0807c5;
	public static final int nsdk_notification_gas_station_default = 0x7f0807c6;
	/**
	 * gas_station_zsh at 0x7f0807c7 and gas_station_zsy at 0x7f0807c8 follow gas_station_default
	 * at 0x7f0807c6. The last pair differ only in their final letter, and 'h' sorts before 'y'.
	 */
	public static final int nsdk_notification_gas_station_zsh = 0x7f0807c7;
	public static final int nsdk_notification_gas_station_zsy = 0x7f0807c8;
	public static final int nsdk_notification_global_voice = 0x7f0807c9;
	public static final int nsdk_notification_gps = 0x7f0807ca;
	public static final int nsdk_notification_others = 0x7f0807cb;
	public static final int nsdk_notification_park = 0x7f0807cc;
	public static final int nsdk_notification_power_saver_icon = 0x7f0807cd;
	public static final int nsdk_notification_quiet_mode_close = 0x7f0807ce;
	public static final int nsdk_notification_quiet_mode_open = 0x7f0807cf;
	public static final int nsdk_notification_quit_icon = 0x7f0807d0;
	public static final int nsdk_notification_quit_icon_night = 0x7f0807d1;
	public static final int nsdk_notification_road_condition_fail = 0x7f0807d2;
	public static final int nsdk_notification_route_recommend = 0x7f0807d3;
	/**
	 * Numeric suffixes sort as text. route_recommend_1001 at 0x7f0807d4 and _1002 at 0x7f0807d5
	 * follow the bare route_recommend at 0x7f0807d3. The digits belong to the name and are not an
	 * offset into the id: 1001 does not equal 0x7d4 minus anything in the code.
	 */
	public static final int nsdk_notification_route_recommend_1001 = 0x7f0807d4;
	public static final int nsdk_notification_route_recommend_1002 = 0x7f0807d5;
	public static final int nsdk_notification_scenic_broadcast = 0x7f0807d6;
	public static final int nsdk_notification_success = 0x7f0807d7;
	public static final int nsdk_notification_title_tag_bg = 0x7f0807d8;
	public static final int nsdk_notification_traffic_restriction = 0x7f0807d9;
	public static final int nsdk_notification_ugc_official_event = 0x7f0807da;
	public static final int nsdk_notification_vdr_location_low_icon = 0x7f0807db;
	public static final int nsdk_notification_via_point = 0x7f0807dc;
	public static final int nsdk_notification_via_point_delect = 0x7f0807dd;
	public static final int nsdk_notification_white_red_exclamation_mark = 0x7f0807de;
	/**
	 * The notify_ group starts at 0x7f0807df, straight after the last notification value,
	 * 0x7f0807de. "notific" sorts before "notify" because 'c' comes before 'y'.
	 */
	public static final int nsdk_notify_icon_voice_play = 0x7f0807df;
	public static final int nsdk_notify_icon_voice_ready = 0x7f0807e0;
	public static final int nsdk_notify_icon_voice_recognition = 0x7f0807e1;
	public static final int nsdk_notify_icon_voice_speech = 0x7f0807e2;
	public static final int nsdk_notify_voice_bg = 0x7f0807e3;
	/**
	 * Within offline_data the download_ names come first, then status_, then undownload_, because
	 * 'd' < 's' < 'u'. That is why undownload_list_normal lands at 0x7f0807f0, after the status
	 * entries, rather than beside download_list_normal at 0x7f0807e6.
	 */
	public static final int nsdk_offline_data_download_arrow_down = 0x7f0807e4;
	public static final int nsdk_offline_data_download_arrow_up = 0x7f0807e5;
	public static final int nsdk_offline_data_download_list_normal = 0x7f0807e6;
	public static final int nsdk_offline_data_download_list_normal_night = 0x7f0807e7;
	public static final int nsdk_offline_data_download_list_pressed = 0x7f0807e8;
	public static final int nsdk_offline_data_download_list_pressed_night = 0x7f0807e9;
	public static final int nsdk_offline_data_status_continue_download = 0x7f0807ea;
	public static final int nsdk_offline_data_status_continue_download_night = 0x7f0807eb;
	public static final int nsdk_offline_data_status_download = 0x7f0807ec;
	public static final int nsdk_offline_data_status_download_night = 0x7f0807ed;
	public static final int nsdk_offline_data_status_suspend_download = 0x7f0807ee;
	public static final int nsdk_offline_data_status_suspend_download_night = 0x7f0807ef;
	public static final int nsdk_offline_data_undownload_list_normal = 0x7f0807f0;
	public static final int nsdk_offline_data_undownload_list_normal_night = 0x7f0807f1;
	public static final int nsdk_offline_data_undownload_list_pressed = 0x7f0807f2;
	public static final int nsdk_offline_data_undownload_list_pressed_night = 0x7f0807f3;
	public static final int nsdk_offline_download_button_shadow = 0x7f0807f4;
	/**
	 * Ordering uses character codes, and underscore (0x5f) sorts ahead of lowercase letters. So
	 * fav_yes takes 0x7f0807f5 and fave_no 0x7f0807f6 even though 'n' would precede 'y'.
	 */
	public static final int nsdk_poi_detail_icon_fav_yes = 0x7f0807f5;
	public static final int nsdk_poi_detail_icon_fave_no = 0x7f0807f6;
	public static final int nsdk_poi_dragon = 0x7f0807f7;
	public static final int nsdk_poi_dragon_night = 0x7f0807f8;
	public static final int nsdk_prefer_btn_bg_down = 0x7f0807f9;
	public static final int nsdk_prefer_btn_bg_normal = 0x7f0807fa;
	public static final int nsdk_rc_img_default_bg = 0x7f0807fb;
	/**
	 * The rg entries begin at 0x7f0807fc and run to 0x7f08086f, the largest name group here. Their
	 * sub-prefixes, from audio_play through zoom_out, appear in plain character order.
	 */
	public static final int nsdk_rg_audio_play_animation = 0x7f0807fc;
	public static final int nsdk_rg_audio_play_animation_night = 0x7f0807fd;
	public static final int nsdk_rg_bluetooth_panel_checkbox_checked = 0x7f0807fe;
	public static final int nsdk_rg_bluetooth_panel_checkbox_disenable = 0x7f0807ff;
	/**
	 * selector at 0x7f080800 sits between disenable and unchecked purely by spelling. The two
	 * text_selector entries follow at 0x7f080802 and 0x7f080803, because "checkbox" < "text".
	 */
	public static final int nsdk_rg_bluetooth_panel_checkbox_selector = 0x7f080800;
	public static final int nsdk_rg_bluetooth_panel_checkbox_unchecked = 0x7f080801;
	public static final int nsdk_rg_bluetooth_panel_text_selector = 0x7f080802;
	public static final int nsdk_rg_bluetooth_panel_text_selector_night = 0x7f080803;
	public static final int nsdk_rg_bottombar_shadow = 0x7f080804;
	public static final int nsdk_rg_circle_checkbox_selector = 0x7f080805;
	public static final int nsdk_rg_circle_checkbox_selector_big = 0x7f080806;
	public static final int nsdk_rg_control_btn_bg = 0x7f080807;
	public static final int nsdk_rg_control_btn_bg_night = 0x7f080808;
	public static final int nsdk_rg_control_btn_bg_pressed = 0x7f080809;
	public static final int nsdk_rg_control_btn_bg_pressed_night = 0x7f08080a;
	/**
	 * left_btn_bg sorts before left_button_bg because "bt" < "bu". The six left_ entries therefore
	 * alternate by day and _night suffix within each spelling, from 0x7f08080b to 0x7f080810.
	 */
	public static final int nsdk_rg_cp_voice_left_btn_bg = 0x7f08080b;
	public static final int nsdk_rg_cp_voice_left_btn_bg_night = 0x7f08080c;
	public static final int nsdk_rg_cp_voice_left_button_bg = 0x7f08080d;
	public static final int nsdk_rg_cp_voice_left_button_bg_night = 0x7f08080e;
	public static final int nsdk_rg_cp_voice_left_button_pressed_bg = 0x7f08080f;
	public static final int nsdk_rg_cp_voice_left_button_pressed_bg_night = 0x7f080810;
	public static final int nsdk_rg_cp_voice_middle_btn_bg = 0x7f080811;
	public static final int nsdk_rg_cp_voice_middle_btn_bg_night = 0x7f080812;
	public static final int nsdk_rg_cp_voice_middle_button_bg = 0x7f080813;
	public static final int nsdk_rg_cp_voice_middle_button_bg_night = 0x7f080814;
	public static final int nsdk_rg_cp_voice_middle_button_pressed_bg = 0x7f080815;
	public static final int nsdk_rg_cp_voice_middle_button_pressed_bg_night = 0x7f080816;
	public static final int nsdk_rg_cp_voice_novice_pressed = 0x7f080817;
	public static final int nsdk_rg_cp_voice_open_pressed_mask = 0x7f080818;
	/**
	 * The novice, open and quiet entries fall between middle_ and right_ only by their first
	 * letters, n, o and q. Their ids, 0x7f080817 to 0x7f080819, show no tie to the button groups
	 * on either side.
	 */
	public static final int nsdk_rg_cp_voice_quiet_pressed_mask = 0x7f080819;
	public static final int nsdk_rg_cp_voice_right_btn_bg = 0x7f08081a;
	public static final int nsdk_rg_cp_voice_right_btn_bg_night = 0x7f08081b;
	public static final int nsdk_rg_cp_voice_right_button_bg = 0x7f08081c;
	public static final int nsdk_rg_cp_voice_right_button_bg_night = 0x7f08081d;
	public static final int nsdk_rg_cp_voice_right_button_pressed_bg = 0x7f08081e;
	public static final int nsdk_rg_cp_voice_right_button_pressed_bg_night = 0x7f08081f;
	public static final int nsdk_rg_cp_voice_veteran_pressed = 0x7f080820;
	public static final int nsdk_rg_cp_voice_veteran_pressed_mask = 0x7f080821;
	/**
	 * The default_mode group uses the same checked and normal, plain, _land, _land_night and
	 * _night ordering as the switch and road_condition groups. Its eight ids run from 0x7f080822
	 * to 0x7f080829.
	 */
	public static final int nsdk_rg_default_mode_checked = 0x7f080822;
	public static final int nsdk_rg_default_mode_checked_land = 0x7f080823;
	public static final int nsdk_rg_default_mode_checked_land_night = 0x7f080824;
	public static final int nsdk_rg_default_mode_checked_night = 0x7f080825;
	public static final int nsdk_rg_default_mode_normal = 0x7f080826;
	public static final int nsdk_rg_default_mode_normal_land = 0x7f080827;
	public static final int nsdk_rg_default_mode_normal_land_night = 0x7f080828;
	public static final int nsdk_rg_default_mode_normal_night = 0x7f080829;
	/**
	 * After default_mode at 0x7f080829 comes drawable_ at 0x7f08082a, because "de" < "dr". This
	 * group mixes circle, default, diy_speak and rectangle names in character order.
	 */
	public static final int nsdk_rg_drawable_circle_checkbox_checked = 0x7f08082a;
	public static final int nsdk_rg_drawable_circle_checkbox_disenable = 0x7f08082b;
	public static final int nsdk_rg_drawable_circle_checkbox_normal = 0x7f08082c;
	public static final int nsdk_rg_drawable_default_normal = 0x7f08082d;
	public static final int nsdk_rg_drawable_default_selected = 0x7f08082e;
	public static final int nsdk_rg_drawable_diy_speak_btn_checked = 0x7f08082f;
	public static final int nsdk_rg_drawable_diy_speak_btn_normal = 0x7f080830;
	public static final int nsdk_rg_drawable_rectangle_checkbox_checked = 0x7f080831;
	public static final int nsdk_rg_drawable_rectangle_checkbox_disenable = 0x7f080832;
	public static final int nsdk_rg_drawable_rectangle_checkbox_normal = 0x7f080833;
	public static final int nsdk_rg_first_guide_checkbox_bg = 0x7f080834;
	public static final int nsdk_rg_first_guide_checked = 0x7f080835;
	public static final int nsdk_rg_first_guide_confirm = 0x7f080836;
	public static final int nsdk_rg_first_guide_confirm_land = 0x7f080837;
	public static final int nsdk_rg_first_guide_default_model = 0x7f080838;
	public static final int nsdk_rg_first_guide_power_save_mode = 0x7f080839;
	public static final int nsdk_rg_first_guide_simple_model = 0x7f08083a;
	public static final int nsdk_rg_first_guide_system_power_mode = 0x7f08083b;
	public static final int nsdk_rg_first_guide_uncheck = 0x7f08083c;
	/**
	 * The ic_ group runs from 0x7f08083d to 0x7f080854 and ends with ic_usb and ic_zero_volume,
	 * since 'u' and 'z' sort after the ugc_ names.
	 */
	public static final int nsdk_rg_ic_bluetooth = 0x7f08083d;
	public static final int nsdk_rg_ic_ipo = 0x7f08083e;
	public static final int nsdk_rg_ic_ipo_night = 0x7f08083f;
	public static final int nsdk_rg_ic_lights_off = 0x7f080840;
	public static final int nsdk_rg_ic_lights_on = 0x7f080841;
	public static final int nsdk_rg_ic_loading_close = 0x7f080842;
	public static final int nsdk_rg_ic_loading_logo = 0x7f080843;
	public static final int nsdk_rg_ic_loading_progress = 0x7f080844;
	public static final int nsdk_rg_ic_location = 0x7f080845;
	public static final int nsdk_rg_ic_nearby_search_charging_btn_normal = 0x7f080846;
	public static final int nsdk_rg_ic_nearby_search_charging_btn_pressed = 0x7f080847;
	public static final int nsdk_rg_ic_no_volume = 0x7f080848;
	public static final int nsdk_rg_ic_play_warning_volume = 0x7f080849;
	public static final int nsdk_rg_ic_ugc_more = 0x7f08084a;
	/**
	 * ugc_more1 at 0x7f08084b follows ugc_more at 0x7f08084a because the shorter name is a prefix.
	 * The trailing 1 only lengthens the name and does not add one to any id.
	 */
	public static final int nsdk_rg_ic_ugc_more1 = 0x7f08084b;
	public static final int nsdk_rg_ic_ugc_next = 0x7f08084c;
	public static final int nsdk_rg_ic_ugc_report = 0x7f08084d;
	public static final int nsdk_rg_ic_ugc_report_in_route = 0x7f08084e;
	/**
	 * report_in_route at 0x7f08084e precedes report_innavi at 0x7f08084f, because at the tenth
	 * character '_' sorts before 'n'. report_night comes next at 0x7f080850, since 'i' < 'n'.
	 */
	public static final int nsdk_rg_ic_ugc_report_innavi = 0x7f08084f;
	public static final int nsdk_rg_ic_ugc_report_night = 0x7f080850;
	public static final int nsdk_rg_ic_ugc_select2_normal = 0x7f080851;
	public static final int nsdk_rg_ic_ugc_select2_selected = 0x7f080852;
	public static final int nsdk_rg_ic_usb = 0x7f080853;
	public static final int nsdk_rg_ic_zero_volume = 0x7f080854;
	public static final int nsdk_rg_other_gift_popup_big = 0x7f080855;
	public static final int nsdk_rg_other_gift_popup_big_night = 0x7f080856;
	/**
	 * rectangle_checkbox_selector follows other_gift_popup_big_night at 0x7f080856, because 'o' <
	 * 'r'. selector_ names follow next from 0x7f080858, as "re" < "se".
	 */
	public static final int nsdk_rg_rectangle_checkbox_selector = 0x7f080857;
	public static final int nsdk_rg_selector_common_control_btn_bg = 0x7f080858;
	public static final int nsdk_rg_selector_common_control_btn_bg_night = 0x7f080859;
	public static final int nsdk_rg_selector_operate_state_travel_share_bg = 0x7f08085a;
	public static final int nsdk_rg_selector_operate_state_travel_share_bg_night = 0x7f08085b;
	public static final int nsdk_rg_selector_zoom_in_btn = 0x7f08085c;
	public static final int nsdk_rg_selector_zoom_in_btn_night = 0x7f08085d;
	public static final int nsdk_rg_selector_zoom_out_btn = 0x7f08085e;
	public static final int nsdk_rg_selector_zoom_out_btn_night = 0x7f08085f;
	/**
	 * The simple_mode group repeats the eight-entry checked and normal pattern from 0x7f080860 to
	 * 0x7f080867. It comes after the selector_ names because "se" < "si".
	 */
	public static final int nsdk_rg_simple_mode_checked = 0x7f080860;
	public static final int nsdk_rg_simple_mode_checked_land = 0x7f080861;
	public static final int nsdk_rg_simple_mode_checked_land_night = 0x7f080862;
	public static final int nsdk_rg_simple_mode_checked_night = 0x7f080863;
	public static final int nsdk_rg_simple_mode_normal = 0x7f080864;
	public static final int nsdk_rg_simple_mode_normal_land = 0x7f080865;
	public static final int nsdk_rg_simple_mode_normal_land_night = 0x7f080866;
	public static final int nsdk_rg_simple_mode_normal_night = 0x7f080867;
	/**
	 * The zoom_ entries close the rg run at 0x7f08086f. Their _bg, _bg_night, _bg_pressed and
	 * _bg_pressed_night order again follows from "_b" and "_n" and "_p" comparisons.
	 */
	public static final int nsdk_rg_zoom_in_bg = 0x7f080868;
	public static final int nsdk_rg_zoom_in_bg_night = 0x7f080869;
	public static final int nsdk_rg_zoom_in_bg_pressed = 0x7f08086a;
	public static final int nsdk_rg_zoom_in_bg_pressed_night = 0x7f08086b;
	public static final int nsdk_rg_zoom_out_bg = 0x7f08086c;
	public static final int nsdk_rg_zoom_out_bg_night = 0x7f08086d;
	public static final int nsdk_rg_zoom_out_bg_pressed = 0x7f08086e;
	public static final int nsdk_rg_zoom_out_bg_pressed_night = 0x7f08086f;
	/**
	 * road_ sorts after rg_ because 'g' < 'o' at the second letter of the segment. That places
	 * road_condition at 0x7f080870 rather than next to the map_ or route_ groups.
	 */
	public static final int nsdk_road_condition_checked = 0x7f080870;
	public static final int nsdk_road_condition_checked_land = 0x7f080871;
	public static final int nsdk_road_condition_checked_land_night = 0x7f080872;
	public static final int nsdk_road_condition_checked_night = 0x7f080873;
	public static final int nsdk_road_condition_normal = 0x7f080874;
	public static final int nsdk_road_condition_normal_land = 0x7f080875;
	public static final int nsdk_road_condition_normal_land_night = 0x7f080876;
	public static final int nsdk_road_condition_normal_night = 0x7f080877;
	public static final int nsdk_route_car_end_recom_divider = 0x7f080878;
	public static final int nsdk_route_nearby_select_search_background = 0x7f080879;
	/**
	 * prefer_btn_bg at 0x7f08087a and prefer_bubble_bg at 0x7f08087b come before preferencd_ at
	 * 0x7f08087c, because '_' sorts before 'e'.
	 */
	public static final int nsdk_route_prefer_btn_bg = 0x7f08087a;
	public static final int nsdk_route_prefer_bubble_bg = 0x7f08087b;
	public static final int nsdk_route_preferencd_item_norma_night = 0x7f08087c;
	public static final int nsdk_route_preferencd_press_night = 0x7f08087d;
	public static final int nsdk_route_report_grid_item_bg_normal = 0x7f08087e;
	public static final int nsdk_route_report_grid_item_bg_selected = 0x7f08087f;
	/**
	 * report_icon_parent_1 through _9 take 0x7f080880 to 0x7f080888 in digit order. The digit in
	 * each name is one more than the low nibble of its id minus 0x0, which holds only because the
	 * nine sit consecutively, not by any rule in the code.
	 */
	public static final int nsdk_route_report_icon_parent_1 = 0x7f080880;
	public static final int nsdk_route_report_icon_parent_2 = 0x7f080881;
	public static final int nsdk_route_report_icon_parent_3 = 0x7f080882;
	public static final int nsdk_route_report_icon_parent_4 = 0x7f080883;
	public static final int nsdk_route_report_icon_parent_5 = 0x7f080884;
	public static final int nsdk_route_report_icon_parent_6 = 0x7f080885;
	public static final int nsdk_route_report_icon_parent_7 = 0x7f080886;
	public static final int nsdk_route_report_icon_parent_8 = 0x7f080887;
	public static final int nsdk_route_report_icon_parent_9 = 0x7f080888;
	/**
	 * parent_press_bg at 0x7f080889 follows parent_9, because digits 0x31 to 0x39 sort before 'p'.
	 */
	public static final int nsdk_route_report_icon_parent_press_bg = 0x7f080889;
	public static final int nsdk_route_report_icon_sub_1 = 0x7f08088a;
	/**
	 * sub_2 holds the largest value in the class, 0x7f08088b. The sub_ entries follow the parent_
	 * entries because 'p' < 's'.
	 */
	public static final int nsdk_route_report_icon_sub_2 = 0x7f08088b;

}
