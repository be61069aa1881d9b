/*
 * Maps drawable resource names to the int IDs that Android lookups such as Resources.getDrawable
 * or View.setBackgroundResource accept. Each value packs three parts: the high byte 0x7f, a type
 * byte 0x08 shared by every field listed, and a 16-bit entry index in the low two bytes. Inside
 * each unbroken run the index rises by exactly one per field, in the character-by-character order
 * of the field names. The class holds no mutable state and declares no methods, so there is no
 * call order to respect; callers only read the fields.
 */
package com.draronia.bjtraffic;

/**
 * Every field is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant and copies the number into each class that reads it. A caller compiled
 * against one set of values keeps those numbers until it is compiled again. The final modifier
 * stops subclassing, and no instance state exists, so code reads the fields directly on the class.
 */
public final class R$drawable {
	/**
	 * 0x7f0802e4 splits into high byte 0x7f, type byte 0x08 and entry 0x02e4, which is 740. Each
	 * field below adds one to the entry, so nsdk_carmode_titlebar_btn_normal is 741 and
	 * nsdk_carmode_titlebar_btn_press is 742. The entry therefore records a name's position in
	 * sorted order, not anything about the image itself.
	 */
	public static final int nsdk_carmode_maptitlebar_back=0x7f0802e4;
	public static final int nsdk_carmode_titlebar_btn_normal=0x7f0802e5;
	public static final int nsdk_carmode_titlebar_btn_press=0x7f0802e6;
	/**
	 * Names that differ only in a state word still get separate values: btn_normal 0x2e5,
	 * btn_press 0x2e6 and btn_selector 0x2e7. Each constant names one resource, and no lookup
	 * derives one of these IDs from another, so code must reference whichever field it wants
	 * explicitly.
	 */
	public static final int nsdk_carmode_titlebar_btn_selector=0x7f0802e7;
	public static final int nsdk_carmode_titlebar_text_selector=0x7f0802e8;
	public static final int nsdk_carmode_voice_main_list_bg_selector=0x7f0802e9;
	/**
	 * These nsdk_common_bg_prj_card names sit at 0x2ea to 0x2f1, far from the
	 * nsdk_drawable_common_bg_prj_card run at 0x341 to 0x354. Ordering compares whole names, and
	 * the "c" after "nsdk_" sorts before the "d" of "nsdk_drawable_". Names with similar suffixes
	 * can therefore be hundreds of entries apart.
	 */
	public static final int nsdk_common_bg_prj_card_bottom_disable_night=0x7f0802ea;
	public static final int nsdk_common_bg_prj_card_bottom_normal_night=0x7f0802eb;
	public static final int nsdk_common_bg_prj_card_bottom_pressed_night=0x7f0802ec;
	public static final int nsdk_common_bg_prj_card_normal_night=0x7f0802ed;
	public static final int nsdk_common_bg_prj_card_pressed_night=0x7f0802ee;
	public static final int nsdk_common_bg_prj_card_top_disable_night=0x7f0802ef;
	public static final int nsdk_common_bg_prj_card_top_normal_night=0x7f0802f0;
	public static final int nsdk_common_bg_prj_card_top_pressed_night=0x7f0802f1;
	public static final int nsdk_common_bt_pressed_bg=0x7f0802f2;
	public static final int nsdk_common_bt_pressed_bg_night=0x7f0802f3;
	/**
	 * Within the dialog names, only left and right have a _night partner here; chang (0x2f4) and
	 * middle (0x2f7) stand alone. Code that switches a whole dialog to night forms cannot assume
	 * every part has a matching _night field.
	 */
	public static final int nsdk_common_dialog_chang=0x7f0802f4;
	public static final int nsdk_common_dialog_left=0x7f0802f5;
	/**
	 * A night form is its own constant, not an offset applied at run time. nsdk_common_dialog_left
	 * is 0x7f0802f5 and nsdk_common_dialog_left_night is 0x7f0802f6. The difference of one here
	 * comes only from adjacent sorting, so a day/night switch must name both fields rather than
	 * add one.
	 */
	public static final int nsdk_common_dialog_left_night=0x7f0802f6;
	public static final int nsdk_common_dialog_middle=0x7f0802f7;
	public static final int nsdk_common_dialog_right=0x7f0802f8;
	public static final int nsdk_common_dialog_right_night=0x7f0802f9;
	public static final int nsdk_common_ic_fullview=0x7f0802fa;
	public static final int nsdk_common_ic_fullview_night=0x7f0802fb;
	public static final int nsdk_common_ic_fullview_off=0x7f0802fc;
	public static final int nsdk_common_ic_fullview_off_night=0x7f0802fd;
	public static final int nsdk_common_ic_locate_car=0x7f0802fe;
	public static final int nsdk_common_ic_locate_car_night=0x7f0802ff;
	/**
	 * The entry goes from 0x2ff (767) to 0x300 (768) with no gap. The low byte carrying into the
	 * next is plain counting within the 16-bit entry field, which can reach 0xffff (65535).
	 */
	public static final int nsdk_common_ic_map_networking=0x7f080300;
	public static final int nsdk_common_ic_map_networking_night=0x7f080301;
	public static final int nsdk_common_ic_mapview_car_3d=0x7f080302;
	public static final int nsdk_common_ic_mapview_car_3d_night=0x7f080303;
	public static final int nsdk_common_ic_scale_indicator=0x7f080304;
	public static final int nsdk_common_ic_scale_indicator_night=0x7f080305;
	public static final int nsdk_common_ic_zoom_in_disabled=0x7f080306;
	public static final int nsdk_common_ic_zoom_in_disabled_night=0x7f080307;
	public static final int nsdk_common_ic_zoom_in_normal=0x7f080308;
	public static final int nsdk_common_ic_zoom_in_normal_night=0x7f080309;
	public static final int nsdk_common_ic_zoom_out_disabled=0x7f08030a;
	public static final int nsdk_common_ic_zoom_out_disabled_night=0x7f08030b;
	public static final int nsdk_common_ic_zoom_out_normal=0x7f08030c;
	public static final int nsdk_common_ic_zoom_out_normal_night=0x7f08030d;
	/**
	 * This name has no _night partner beside it, unlike the zoom icons above, each of which has
	 * one (for example zoom_out_normal 0x30c and zoom_out_normal_night 0x30d).
	 */
	public static final int nsdk_common_ipo_fadeout=0x7f08030e;
	public static final int nsdk_common_line_horizontal=0x7f08030f;
	public static final int nsdk_common_line_horizontal_night=0x7f080310;
	public static final int nsdk_common_list_bg_selector=0x7f080311;
	public static final int nsdk_common_list_bg_selector_night=0x7f080312;
	public static final int nsdk_common_listitem_singleline_normal=0x7f080313;
	public static final int nsdk_common_listitem_singleline_pressed=0x7f080314;
	public static final int nsdk_common_listitem_singleline_selector=0x7f080315;
	public static final int nsdk_common_shadow_bottom=0x7f080316;
	public static final int nsdk_common_shadow_top=0x7f080317;
	public static final int nsdk_data_merge_front=0x7f080318;
	public static final int nsdk_disclaimer_btn_bg_selector=0x7f080319;
	public static final int nsdk_disclaimer_line_round_shape=0x7f08031a;
	public static final int nsdk_divide_list=0x7f08031b;
	public static final int nsdk_divide_list_night=0x7f08031c;
	public static final int nsdk_download_list_child_bg_selector=0x7f08031d;
	public static final int nsdk_drawable_2_company_select=0x7f08031e;
	public static final int nsdk_drawable_2_company_unselect=0x7f08031f;
	public static final int nsdk_drawable_anim_center_rotate=0x7f080320;
	public static final int nsdk_drawable_anolog_pause=0x7f080321;
	public static final int nsdk_drawable_anolog_pause_night=0x7f080322;
	public static final int nsdk_drawable_anolog_play=0x7f080323;
	public static final int nsdk_drawable_anolog_play_night=0x7f080324;
	/**
	 * Word suffixes sort alphabetically, not by meaning: park_one is 0x325, park_three 0x326 and
	 * park_two 0x327. Code that walks these IDs by adding one to go from one to two would land on
	 * three, so each step should name its field.
	 */
	public static final int nsdk_drawable_arrive_dest_park_one=0x7f080325;
	public static final int nsdk_drawable_arrive_dest_park_three=0x7f080326;
	public static final int nsdk_drawable_arrive_dest_park_two=0x7f080327;
	public static final int nsdk_drawable_arrive_remind_exit=0x7f080328;
	public static final int nsdk_drawable_arrive_remind_service_area=0x7f080329;
	public static final int nsdk_drawable_arrive_remind_toll_station=0x7f08032a;
	public static final int nsdk_drawable_asr_record=0x7f08032b;
	public static final int nsdk_drawable_asr_record_night=0x7f08032c;
	public static final int nsdk_drawable_audio_play=0x7f08032d;
	public static final int nsdk_drawable_audio_play_night=0x7f08032e;
	public static final int nsdk_drawable_bg_texture=0x7f08032f;
	public static final int nsdk_drawable_black_loading_progress=0x7f080330;
	public static final int nsdk_drawable_black_loading_progress_night=0x7f080331;
	public static final int nsdk_drawable_blue_tips_bg=0x7f080332;
	public static final int nsdk_drawable_broadcast_mode_notify=0x7f080333;
	public static final int nsdk_drawable_collected=0x7f080334;
	public static final int nsdk_drawable_common_avoid_traffic_cannel_night=0x7f080335;
	public static final int nsdk_drawable_common_bg_card_projection_night=0x7f080336;
	/**
	 * Related names do not sit at fixed offsets. projection_night (0x336) and
	 * projection_night_press (0x337) come before projection_normal (0x338) because "ni" sorts
	 * before "no". Then projection_press (0x33a) is followed by projection_press_night (0x33b).
	 */
	public static final int nsdk_drawable_common_bg_card_projection_night_press=0x7f080337;
	public static final int nsdk_drawable_common_bg_card_projection_normal=0x7f080338;
	public static final int nsdk_drawable_common_bg_card_projection_normal_night=0x7f080339;
	public static final int nsdk_drawable_common_bg_card_projection_press=0x7f08033a;
	public static final int nsdk_drawable_common_bg_card_projection_press_night=0x7f08033b;
	public static final int nsdk_drawable_common_bg_card_transparent_normal=0x7f08033c;
	public static final int nsdk_drawable_common_bg_pressed_mask=0x7f08033d;
	public static final int nsdk_drawable_common_bg_pressed_mask_night=0x7f08033e;
	public static final int nsdk_drawable_common_bg_pressed_mask_selector=0x7f08033f;
	public static final int nsdk_drawable_common_bg_pressed_mask_selector_night=0x7f080340;
	/**
	 * The nsdk_drawable_common_bg_prj_card run starts here at entry 0x341, which is 833. Each
	 * state has a _night field one entry after it, for example bottom_normal 0x343 and
	 * bottom_normal_night 0x344. The selector forms follow their pressed forms, bottom_selector at
	 * 0x347.
	 */
	public static final int nsdk_drawable_common_bg_prj_card_bottom_disable=0x7f080341;
	public static final int nsdk_drawable_common_bg_prj_card_bottom_disable_night=0x7f080342;
	public static final int nsdk_drawable_common_bg_prj_card_bottom_normal=0x7f080343;
	public static final int nsdk_drawable_common_bg_prj_card_bottom_normal_night=0x7f080344;
	public static final int nsdk_drawable_common_bg_prj_card_bottom_pressed=0x7f080345;
	public static final int nsdk_drawable_common_bg_prj_card_bottom_pressed_night=0x7f080346;
	public static final int nsdk_drawable_common_bg_prj_card_bottom_selector=0x7f080347;
	public static final int nsdk_drawable_common_bg_prj_card_bottom_selector_night=0x7f080348;
	public static final int nsdk_drawable_common_bg_prj_card_middle_normal_night=0x7f080349;
	public static final int nsdk_drawable_common_bg_prj_card_night=0x7f08034a;
	public static final int nsdk_drawable_common_bg_prj_card_selector=0x7f08034b;
	public static final int nsdk_drawable_common_bg_prj_card_selector_night=0x7f08034c;
	public static final int nsdk_drawable_common_bg_prj_card_top_disable=0x7f08034d;
	public static final int nsdk_drawable_common_bg_prj_card_top_disable_night=0x7f08034e;
	public static final int nsdk_drawable_common_bg_prj_card_top_normal=0x7f08034f;
	public static final int nsdk_drawable_common_bg_prj_card_top_normal_night=0x7f080350;
	public static final int nsdk_drawable_common_bg_prj_card_top_pressed=0x7f080351;
	public static final int nsdk_drawable_common_bg_prj_card_top_pressed_night=0x7f080352;
	public static final int nsdk_drawable_common_bg_prj_card_top_selector=0x7f080353;
	public static final int nsdk_drawable_common_bg_prj_card_top_selector_night=0x7f080354;
	public static final int nsdk_drawable_common_btn_back_black_night=0x7f080355;
	public static final int nsdk_drawable_common_btn_menu=0x7f080356;
	public static final int nsdk_drawable_common_btn_menu_night=0x7f080357;
	public static final int nsdk_drawable_common_btn_menu_selector=0x7f080358;
	public static final int nsdk_drawable_common_btn_menu_selector_night=0x7f080359;
	public static final int nsdk_drawable_common_btn_quit_selector=0x7f08035a;
	public static final int nsdk_drawable_common_btn_quit_selector_night=0x7f08035b;
	public static final int nsdk_drawable_common_btn_traffic_off=0x7f08035c;
	public static final int nsdk_drawable_common_btn_traffic_off_night=0x7f08035d;
	public static final int nsdk_drawable_common_btn_traffic_on=0x7f08035e;
	public static final int nsdk_drawable_common_btn_traffic_on_night=0x7f08035f;
	public static final int nsdk_drawable_common_btn_white_normal=0x7f080360;
	public static final int nsdk_drawable_common_btn_white_pressed=0x7f080361;
	public static final int nsdk_drawable_common_btn_white_selector=0x7f080362;
	public static final int nsdk_drawable_common_btn_zoom_in=0x7f080363;
	public static final int nsdk_drawable_common_btn_zoom_in_night=0x7f080364;
	public static final int nsdk_drawable_common_btn_zoom_out=0x7f080365;
	public static final int nsdk_drawable_common_btn_zoom_out_night=0x7f080366;
	public static final int nsdk_drawable_common_check_box_checked=0x7f080367;
	public static final int nsdk_drawable_common_check_box_selector=0x7f080368;
	public static final int nsdk_drawable_common_check_box_unchecked=0x7f080369;
	/**
	 * Word order inside a suffix changes placement. For chang, the pressed night form is spelled
	 * night_press and sits at 0x36c, between chang_night (0x36b) and chang_press (0x36d). For
	 * left, the form is press_night at 0x371, after left_press (0x370).
	 */
	public static final int nsdk_drawable_common_dialog_chang=0x7f08036a;
	public static final int nsdk_drawable_common_dialog_chang_night=0x7f08036b;
	public static final int nsdk_drawable_common_dialog_chang_night_press=0x7f08036c;
	public static final int nsdk_drawable_common_dialog_chang_press=0x7f08036d;
	public static final int nsdk_drawable_common_dialog_left=0x7f08036e;
	public static final int nsdk_drawable_common_dialog_left_night=0x7f08036f;
	public static final int nsdk_drawable_common_dialog_left_press=0x7f080370;
	public static final int nsdk_drawable_common_dialog_left_press_night=0x7f080371;
	public static final int nsdk_drawable_common_dialog_middle=0x7f080372;
	public static final int nsdk_drawable_common_dialog_middle_night=0x7f080373;
	public static final int nsdk_drawable_common_dialog_middle_press=0x7f080374;
	public static final int nsdk_drawable_common_dialog_middle_press_night=0x7f080375;
	public static final int nsdk_drawable_common_dialog_right=0x7f080376;
	public static final int nsdk_drawable_common_dialog_right_night=0x7f080377;
	public static final int nsdk_drawable_common_dialog_right_press=0x7f080378;
	public static final int nsdk_drawable_common_dialog_right_press_night=0x7f080379;
	public static final int nsdk_drawable_common_dialog_top=0x7f08037a;
	public static final int nsdk_drawable_common_dialog_top_night=0x7f08037b;
	public static final int nsdk_drawable_common_empty_poi=0x7f08037c;
	public static final int nsdk_drawable_common_empty_poi_night=0x7f08037d;
	public static final int nsdk_drawable_common_ic_avoid_traffic_refresh=0x7f08037e;
	public static final int nsdk_drawable_common_ic_avoid_traffic_refresh_night=0x7f08037f;
	public static final int nsdk_drawable_common_ic_fullview_mode=0x7f080380;
	public static final int nsdk_drawable_common_ic_fullview_mode_night=0x7f080381;
	public static final int nsdk_drawable_common_ic_list_right_arrow=0x7f080382;
	/**
	 * map_its_off (0x383) precedes map_its_on (0x384) only because "f" sorts before "n". Code
	 * should not rely on an off/on pair being ordered the same way elsewhere.
	 */
	public static final int nsdk_drawable_common_ic_map_its_off=0x7f080383;
	public static final int nsdk_drawable_common_ic_map_its_on=0x7f080384;
	public static final int nsdk_drawable_common_ic_map_networking=0x7f080385;
	public static final int nsdk_drawable_common_ic_map_networking_night=0x7f080386;
	public static final int nsdk_drawable_common_ic_naving_safe=0x7f080387;
	public static final int nsdk_drawable_common_ic_offline_to_online=0x7f080388;
	public static final int nsdk_drawable_common_ic_offline_to_online_night=0x7f080389;
	public static final int nsdk_drawable_common_ic_park_search_off=0x7f08038a;
	public static final int nsdk_drawable_common_ic_park_search_off_night=0x7f08038b;
	public static final int nsdk_drawable_common_ic_safe_ipo=0x7f08038c;
	public static final int nsdk_drawable_common_ic_safe_nav=0x7f08038d;
	public static final int nsdk_drawable_common_ic_safe_nav_night=0x7f08038e;
	/**
	 * setting_night_right_arrow (0x38f) sorts before setting_right_arrow (0x390) because "n"
	 * precedes "r". Here the night form comes first, which is the reverse of the usual _night
	 * suffix placement above.
	 */
	public static final int nsdk_drawable_common_ic_setting_night_right_arrow=0x7f08038f;
	public static final int nsdk_drawable_common_ic_setting_right_arrow=0x7f080390;
	/**
	 * voice_mode_switch_off, its _night form and _on take 0x391, 0x392 and 0x393. Only the off
	 * state has a night field in this run, so night handling for the on state cannot be looked up
	 * by name pattern alone.
	 */
	public static final int nsdk_drawable_common_ic_voice_mode_switch_off=0x7f080391;
	public static final int nsdk_drawable_common_ic_voice_mode_switch_off_night=0x7f080392;
	public static final int nsdk_drawable_common_ic_voice_mode_switch_on=0x7f080393;
	public static final int nsdk_drawable_common_ic_weather=0x7f080394;
	public static final int nsdk_drawable_common_ic_weather_night=0x7f080395;
	public static final int nsdk_drawable_common_ic_weather_selected=0x7f080396;
	public static final int nsdk_drawable_common_layoute_indicator_triangle=0x7f080397;
	public static final int nsdk_drawable_common_line_horizontal=0x7f080398;
	public static final int nsdk_drawable_common_line_horizontal_night=0x7f080399;
	public static final int nsdk_drawable_common_line_vertical=0x7f08039a;
	public static final int nsdk_drawable_common_line_vertical_night=0x7f08039b;
	public static final int nsdk_drawable_common_loading_box=0x7f08039c;
	public static final int nsdk_drawable_common_loading_progress=0x7f08039d;
	public static final int nsdk_drawable_common_notification_icon_close=0x7f08039e;
	/**
	 * The commute names begin at entry 0x39f, which is 927, and run without a gap to the
	 * concern_road names at 0x3ca. Red and black forms such as jam_black 0x3b3 and jam_red 0x3b4
	 * are separate constants.
	 */
	public static final int nsdk_drawable_commute_addr_setting=0x7f08039f;
	public static final int nsdk_drawable_commute_background=0x7f0803a0;
	public static final int nsdk_drawable_commute_care_road_bottom_panel_bg=0x7f0803a1;
	public static final int nsdk_drawable_commute_care_road_bottom_panel_item_collect_bg_selector=0x7f0803a2;
	public static final int nsdk_drawable_commute_care_road_dest_label_bottom_line=0x7f0803a3;
	public static final int nsdk_drawable_commute_care_road_dest_num_bg=0x7f0803a4;
	public static final int nsdk_drawable_commute_care_road_dest_panel_divider=0x7f0803a5;
	public static final int nsdk_drawable_commute_care_road_item_bg_selector=0x7f0803a6;
	public static final int nsdk_drawable_commute_care_road_setting_dialog_horiz_divider=0x7f0803a7;
	public static final int nsdk_drawable_commute_care_road_setting_dialog_vertical_divider=0x7f0803a8;
	public static final int nsdk_drawable_commute_center_panel_setting=0x7f0803a9;
	public static final int nsdk_drawable_commute_common_point=0x7f0803aa;
	public static final int nsdk_drawable_commute_company=0x7f0803ab;
	public static final int nsdk_drawable_commute_distance_too_long=0x7f0803ac;
	public static final int nsdk_drawable_commute_ele_eye=0x7f0803ad;
	public static final int nsdk_drawable_commute_go_setting=0x7f0803ae;
	public static final int nsdk_drawable_commute_gps_weak_red=0x7f0803af;
	public static final int nsdk_drawable_commute_guide_exit=0x7f0803b0;
	public static final int nsdk_drawable_commute_guide_start=0x7f0803b1;
	public static final int nsdk_drawable_commute_home=0x7f0803b2;
	public static final int nsdk_drawable_commute_jam_black=0x7f0803b3;
	public static final int nsdk_drawable_commute_jam_red=0x7f0803b4;
	public static final int nsdk_drawable_commute_limit_black=0x7f0803b5;
	public static final int nsdk_drawable_commute_limit_red=0x7f0803b6;
	public static final int nsdk_drawable_commute_notify_black=0x7f0803b7;
	public static final int nsdk_drawable_commute_route_down_triangle=0x7f0803b8;
	public static final int nsdk_drawable_commute_route_setting=0x7f0803b9;
	public static final int nsdk_drawable_commute_route_up_triangle=0x7f0803ba;
	public static final int nsdk_drawable_commute_setting=0x7f0803bb;
	public static final int nsdk_drawable_commute_speaker_black=0x7f0803bc;
	/**
	 * tab_item_label (0x3bd), tab_item_label_selected (0x3be) and tab_item_label_unselected
	 * (0x3bf) are consecutive only because "selected" sorts before "unselected".
	 */
	public static final int nsdk_drawable_commute_tab_item_label=0x7f0803bd;
	public static final int nsdk_drawable_commute_tab_item_label_selected=0x7f0803be;
	public static final int nsdk_drawable_commute_tab_item_label_unselected=0x7f0803bf;
	public static final int nsdk_drawable_commute_tab_scroll_indicator=0x7f0803c0;
	public static final int nsdk_drawable_commute_tabs_more_flag_bg=0x7f0803c1;
	public static final int nsdk_drawable_commute_titlebar_back=0x7f0803c2;
	public static final int nsdk_drawable_commute_triangle_selector=0x7f0803c3;
	public static final int nsdk_drawable_commute_unblocked_black=0x7f0803c4;
	public static final int nsdk_drawable_commute_user_guide_ic=0x7f0803c5;
	public static final int nsdk_drawable_commute_user_guide_licence_agree_black_selector=0x7f0803c6;
	public static final int nsdk_drawable_commute_user_guide_licence_agree_checkbox_bg=0x7f0803c7;
	public static final int nsdk_drawable_commute_user_guide_licence_agree_checkbox_black_select=0x7f0803c8;
	public static final int nsdk_drawable_commute_user_guide_licence_agree_checkbox_black_unselect=0x7f0803c9;
	public static final int nsdk_drawable_concern_road_bottom_panel_left_shadow=0x7f0803ca;
	public static final int nsdk_drawable_concern_road_bottom_panel_right_shadow=0x7f0803cb;
	public static final int nsdk_drawable_concern_road_collect_selector=0x7f0803cc;
	public static final int nsdk_drawable_concern_road_company_selector=0x7f0803cd;
	public static final int nsdk_drawable_concern_road_home_selector=0x7f0803ce;
	/**
	 * The numbered newerguid fields are consecutive, 0x3cf to 0x3d1, in numeric order. That holds
	 * only because every suffix is a single digit; a tenth name ending in 10 would sort between 1
	 * and 2.
	 */
	public static final int nsdk_drawable_cruise_newerguid_1=0x7f0803cf;
	public static final int nsdk_drawable_cruise_newerguid_2=0x7f0803d0;
	public static final int nsdk_drawable_cruise_newerguid_3=0x7f0803d1;
	public static final int nsdk_drawable_day_night_guide_top=0x7f0803d2;
	public static final int nsdk_drawable_destination_list_divider=0x7f0803d3;
	public static final int nsdk_drawable_destination_list_divider_night=0x7f0803d4;
	public static final int nsdk_drawable_detail_frame=0x7f0803d5;
	public static final int nsdk_drawable_divider_group=0x7f0803d6;
	public static final int nsdk_drawable_divider_medium=0x7f0803d7;
	public static final int nsdk_drawable_diyspeak_preview=0x7f0803d8;
	public static final int nsdk_drawable_download_newerguide=0x7f0803d9;
	public static final int nsdk_drawable_download_update_num_bg=0x7f0803da;
	public static final int nsdk_drawable_driving_habit_item_point=0x7f0803db;
	public static final int nsdk_drawable_driving_habit_selected=0x7f0803dc;
	public static final int nsdk_drawable_driving_habit_unselect=0x7f0803dd;
	public static final int nsdk_drawable_du_loading=0x7f0803de;
	/**
	 * The close_l and close_p names are used as they stand; they take 0x3df and 0x3e0.
	 */
	public static final int nsdk_drawable_enlarge_close_l=0x7f0803df;
	public static final int nsdk_drawable_enlarge_close_p=0x7f0803e0;
	public static final int nsdk_drawable_fellow_speak_layout_select_speaking_night=0x7f0803e1;
	public static final int nsdk_drawable_float_guid_dialog=0x7f0803e2;
	public static final int nsdk_drawable_future_trip_dash_shape=0x7f0803e3;
	public static final int nsdk_drawable_future_trip_eta_bg=0x7f0803e4;
	public static final int nsdk_drawable_future_trip_eta_panel_bg=0x7f0803e5;
	public static final int nsdk_drawable_future_trip_histogram_item_guide=0x7f0803e6;
	public static final int nsdk_drawable_future_trip_item_select_time_bg=0x7f0803e7;
	public static final int nsdk_drawable_future_trip_main_panel_dash_shape=0x7f0803e8;
	public static final int nsdk_drawable_future_trip_main_panel_item_tangle_empty_shape=0x7f0803e9;
	public static final int nsdk_drawable_future_trip_main_panel_item_tangle_shape=0x7f0803ea;
	public static final int nsdk_drawable_future_trip_main_panel_item_tangle_unselect_shape=0x7f0803eb;
	/**
	 * Each arrow has a _disable field one entry after it: left_arrow is 0x3ec and
	 * left_arrow_disable is 0x3ed. The right arrow follows at 0x3ee and 0x3ef.
	 */
	public static final int nsdk_drawable_future_trip_main_panel_left_arrow=0x7f0803ec;
	public static final int nsdk_drawable_future_trip_main_panel_left_arrow_disable=0x7f0803ed;
	public static final int nsdk_drawable_future_trip_main_panel_right_arrow=0x7f0803ee;
	public static final int nsdk_drawable_future_trip_main_panel_right_arrow_disable=0x7f0803ef;
	public static final int nsdk_drawable_go_home_select=0x7f0803f0;
	public static final int nsdk_drawable_go_home_unselect=0x7f0803f1;
	public static final int nsdk_drawable_guide_panel_service_area_subscribed_ic=0x7f0803f2;
	public static final int nsdk_drawable_histogram_item_border=0x7f0803f3;
	public static final int nsdk_drawable_histogram_item_normal=0x7f0803f4;
	public static final int nsdk_drawable_histogram_item_selected=0x7f0803f5;
	public static final int nsdk_drawable_histogram_time_item_border=0x7f0803f6;
	public static final int nsdk_drawable_icon_fav_yes=0x7f0803f7;
	public static final int nsdk_drawable_icon_fave_no=0x7f0803f8;
	public static final int nsdk_drawable_icon_voice_processing=0x7f0803f9;
	public static final int nsdk_drawable_image_checkbox_btn_normal=0x7f0803fa;
	public static final int nsdk_drawable_image_checkbox_btn_pressed=0x7f0803fb;
	public static final int nsdk_drawable_image_text_btn_bottom_bg=0x7f0803fc;
	public static final int nsdk_drawable_image_text_btn_focused=0x7f0803fd;
	public static final int nsdk_drawable_image_text_btn_normal=0x7f0803fe;
	public static final int nsdk_drawable_image_text_btn_pressed=0x7f0803ff;
	/**
	 * Entry 0x400 is 1024, still well inside the 16-bit entry range, so no later field in this
	 * listing comes near the limit.
	 */
	public static final int nsdk_drawable_light_total_prices_disable=0x7f080400;
	public static final int nsdk_drawable_light_total_prices_enable=0x7f080401;
	public static final int nsdk_drawable_location_share_bottom_card_bg=0x7f080402;
	public static final int nsdk_drawable_location_share_creation_btn_bg=0x7f080403;
	public static final int nsdk_drawable_location_share_creation_btn_bg_pressed=0x7f080404;
	/**
	 * This run ends at entry 0x405, which is 1029. 1029 minus 740 gives 289 steps across the 290
	 * fields from nsdk_carmode_maptitlebar_back down to here, which confirms that no index is
	 * skipped inside the run.
	 */
	public static final int nsdk_drawable_location_share_creation_btn_selector=0x7f080405;

    // Drawable resource ID constants for the toolbox, future trip, lane, voice notification, route result, IPO and light navigation groups.
    public static final int nsdk_drawable_toolbox_orientation_changed_landscape_night = 0x7f080624;
    /**
     * The portrait field (0x625) follows the landscape night field on the line above (0x624, entry
     * 1572), because "landscape" sorts before "portrait".
     */
    public static final int nsdk_drawable_toolbox_orientation_changed_portrait = 0x7f080625;
    public static final int nsdk_drawable_toolbox_orientation_changed_portrait_night = 0x7f080626;
    public static final int nsdk_drawable_toolbox_plate = 0x7f080627;
    public static final int nsdk_drawable_toolbox_power = 0x7f080628;
    /**
     * power_saver_closed is 0x629, its night form 0x62a, and power_saver_open 0x62b. Only the
     * closed state has a night field here.
     */
    public static final int nsdk_drawable_toolbox_power_saver_closed = 0x7f080629;
    public static final int nsdk_drawable_toolbox_power_saver_closed_night = 0x7f08062a;
    public static final int nsdk_drawable_toolbox_power_saver_open = 0x7f08062b;
    public static final int nsdk_drawable_toolbox_report = 0x7f08062c;
    public static final int nsdk_drawable_toolbox_route_share = 0x7f08062d;
    public static final int nsdk_drawable_toolbox_route_share_night = 0x7f08062e;
    public static final int nsdk_drawable_toolbox_route_sort = 0x7f08062f;
    public static final int nsdk_drawable_toolbox_route_sort_night = 0x7f080630;
    public static final int nsdk_drawable_toolbox_search = 0x7f080631;
    public static final int nsdk_drawable_toolbox_share = 0x7f080632;
    public static final int nsdk_drawable_toolbox_silent_open = 0x7f080633;
    public static final int nsdk_drawable_toolbox_sound = 0x7f080634;
    public static final int nsdk_drawable_toolbox_speak_mode = 0x7f080635;
    public static final int nsdk_drawable_toolbox_speak_mode_night = 0x7f080636;
    public static final int nsdk_drawable_toolbox_speak_mode_tip_shape = 0x7f080637;
    /**
     * traffic_light_landscape (0x638) has no _night field next to it, while portrait has one at
     * 0x63a. Code that combines orientation with night mode must handle the landscape case with
     * the single ID.
     */
    public static final int nsdk_drawable_toolbox_traffic_light_landscape = 0x7f080638;
    public static final int nsdk_drawable_toolbox_traffic_light_portrait = 0x7f080639;
    public static final int nsdk_drawable_toolbox_traffic_light_portrait_night = 0x7f08063a;
    public static final int nsdk_drawable_toolbox_way_search = 0x7f08063b;
    public static final int nsdk_drawable_toolbox_way_search_night = 0x7f08063c;
    public static final int nsdk_drawable_tunnel_tips_dialog = 0x7f08063d;
    public static final int nsdk_drawable_uncollected = 0x7f08063e;
    public static final int nsdk_drawable_voice_video_player_back = 0x7f08063f;
    /**
     * nsdk_drawale_rr_car_eta_line (0x640) and nsdk_drawble_location_share_group_destination_bg
     * (0x641) sort after every nsdk_drawable_ name. Comparing character by character, "drawab"
     * precedes both "drawal" and "drawbl", and "drawal" precedes "drawbl".
     */
    public static final int nsdk_drawale_rr_car_eta_line = 0x7f080640;
    public static final int nsdk_drawble_location_share_group_destination_bg = 0x7f080641;
    public static final int nsdk_driving_habit_right_arrow = 0x7f080642;
    public static final int nsdk_future_trip_add_to_assistant_selector = 0x7f080643;
    public static final int nsdk_future_trip_calendar = 0x7f080644;
    public static final int nsdk_future_trip_light = 0x7f080645;
    public static final int nsdk_future_trip_loading = 0x7f080646;
    public static final int nsdk_future_trip_shink = 0x7f080647;
    public static final int nsdk_future_trip_spread = 0x7f080648;
    public static final int nsdk_future_trip_time_picker_entrance_bg = 0x7f080649;
    public static final int nsdk_future_trip_toll = 0x7f08064a;
    public static final int nsdk_ic_checkbox_notification_close = 0x7f08064b;
    public static final int nsdk_ic_dest_arrive_reminder = 0x7f08064c;
    /**
     * Many lane arrows have a _gray field one entry later: 2cross_left_straight is 0x64d and its
     * gray form is 0x64e. But 2cross_turn_left (0x651) and 2cross_turn_right (0x652) have none, so
     * a gray ID cannot be computed as the normal ID plus one.
     */
    public static final int nsdk_ic_lane_2cross_left_straight = 0x7f08064d;
    public static final int nsdk_ic_lane_2cross_left_straight_gray = 0x7f08064e;
    public static final int nsdk_ic_lane_2cross_right_straight = 0x7f08064f;
    public static final int nsdk_ic_lane_2cross_right_straight_gray = 0x7f080650;
    public static final int nsdk_ic_lane_2cross_turn_left = 0x7f080651;
    public static final int nsdk_ic_lane_2cross_turn_right = 0x7f080652;
    public static final int nsdk_ic_lane_3cross_gray = 0x7f080653;
    public static final int nsdk_ic_lane_3cross_straight = 0x7f080654;
    public static final int nsdk_ic_lane_3cross_turn_left = 0x7f080655;
    public static final int nsdk_ic_lane_3cross_turn_right = 0x7f080656;
    public static final int nsdk_ic_lane_around_and_left = 0x7f080657;
    public static final int nsdk_ic_lane_around_and_left_gray = 0x7f080658;
    public static final int nsdk_ic_lane_around_and_right = 0x7f080659;
    public static final int nsdk_ic_lane_around_and_right_gray = 0x7f08065a;
    public static final int nsdk_ic_lane_around_and_straight = 0x7f08065b;
    public static final int nsdk_ic_lane_around_and_straight_gray = 0x7f08065c;
    public static final int nsdk_ic_lane_around_left_right = 0x7f08065d;
    public static final int nsdk_ic_lane_around_left_right_gray = 0x7f08065e;
    public static final int nsdk_ic_lane_around_left_right_straight = 0x7f08065f;
    public static final int nsdk_ic_lane_around_left_right_straight_gray = 0x7f080660;
    public static final int nsdk_ic_lane_around_left_straight = 0x7f080661;
    public static final int nsdk_ic_lane_around_left_straight_gray = 0x7f080662;
    public static final int nsdk_ic_lane_around_right_straight = 0x7f080663;
    public static final int nsdk_ic_lane_around_right_straight_gray = 0x7f080664;
    /**
     * The bus lane gray names cluster after nsdk_ic_lane_bus (0x665) instead of next to the plain
     * lane forms. For example, bus_3cross_gray is 0x666, while 3cross_gray is 0x653.
     */
    public static final int nsdk_ic_lane_bus = 0x7f080665;
    public static final int nsdk_ic_lane_bus_3cross_gray = 0x7f080666;
    public static final int nsdk_ic_lane_bus_around_and_left_gray = 0x7f080667;
    public static final int nsdk_ic_lane_bus_around_and_right_gray = 0x7f080668;
    public static final int nsdk_ic_lane_bus_around_and_straight_gray = 0x7f080669;
    public static final int nsdk_ic_lane_bus_around_left_right_gray = 0x7f08066a;
    public static final int nsdk_ic_lane_bus_around_left_straight_gray = 0x7f08066b;
    public static final int nsdk_ic_lane_bus_around_right_straight_gray = 0x7f08066c;
    /**
     * back, bright, front, left and right for bus take 0x66d to 0x670 and 0x673, interleaved with
     * gray names. Their order is alphabetical, not by position on the road.
     */
    public static final int nsdk_ic_lane_bus_back = 0x7f08066d;
    public static final int nsdk_ic_lane_bus_bright = 0x7f08066e;
    public static final int nsdk_ic_lane_bus_front = 0x7f08066f;
    public static final int nsdk_ic_lane_bus_left = 0x7f080670;
    public static final int nsdk_ic_lane_bus_left_and_right_gray = 0x7f080671;
    public static final int nsdk_ic_lane_bus_left_straight_gray = 0x7f080672;
    public static final int nsdk_ic_lane_bus_right = 0x7f080673;
    public static final int nsdk_ic_lane_bus_right_straight_gray = 0x7f080674;
    public static final int nsdk_ic_lane_bus_straight_gray = 0x7f080675;
    public static final int nsdk_ic_lane_bus_text = 0x7f080676;
    public static final int nsdk_ic_lane_bus_turn_around_left_gray = 0x7f080677;
    public static final int nsdk_ic_lane_bus_turn_left_90_gray = 0x7f080678;
    public static final int nsdk_ic_lane_bus_turn_right_90_gray = 0x7f080679;
    public static final int nsdk_ic_lane_dotted_line = 0x7f08067a;
    /**
     * hov (0x67b) and hov_bright (0x67c) form a pair; the _bright form takes the next entry.
     */
    public static final int nsdk_ic_lane_hov = 0x7f08067b;
    public static final int nsdk_ic_lane_hov_bright = 0x7f08067c;
    public static final int nsdk_ic_lane_left_and_around = 0x7f08067d;
    public static final int nsdk_ic_lane_left_and_right = 0x7f08067e;
    public static final int nsdk_ic_lane_left_and_right_gray = 0x7f08067f;
    public static final int nsdk_ic_lane_left_around_right = 0x7f080680;
    public static final int nsdk_ic_lane_left_around_right_straight = 0x7f080681;
    public static final int nsdk_ic_lane_left_around_straight = 0x7f080682;
    public static final int nsdk_ic_lane_right_and_around = 0x7f080683;
    public static final int nsdk_ic_lane_right_and_left = 0x7f080684;
    public static final int nsdk_ic_lane_right_around_left = 0x7f080685;
    public static final int nsdk_ic_lane_right_around_left_straight = 0x7f080686;
    public static final int nsdk_ic_lane_right_around_straight = 0x7f080687;
    public static final int nsdk_ic_lane_straight = 0x7f080688;
    public static final int nsdk_ic_lane_straight_and_around = 0x7f080689;
    public static final int nsdk_ic_lane_straight_around_left_right = 0x7f08068a;
    public static final int nsdk_ic_lane_straight_gray = 0x7f08068b;
    public static final int nsdk_ic_lane_straight_left_around = 0x7f08068c;
    public static final int nsdk_ic_lane_straight_right_around = 0x7f08068d;
    /**
     * Each tidal name has a _bright partner at the next entry: available 0x68e/0x68f, front
     * 0x690/0x691 and text 0x692/0x693. The three base names sort alphabetically between the
     * pairs.
     */
    public static final int nsdk_ic_lane_tidal_available = 0x7f08068e;
    public static final int nsdk_ic_lane_tidal_available_bright = 0x7f08068f;
    public static final int nsdk_ic_lane_tidal_front = 0x7f080690;
    public static final int nsdk_ic_lane_tidal_front_bright = 0x7f080691;
    public static final int nsdk_ic_lane_tidal_text = 0x7f080692;
    public static final int nsdk_ic_lane_tidal_text_bright = 0x7f080693;
    /**
     * turn_around_left, turn_left_90 and turn_right_90 each pair with a _gray form at the next
     * entry, 0x694/0x695 to 0x698/0x699.
     */
    public static final int nsdk_ic_lane_turn_around_left = 0x7f080694;
    public static final int nsdk_ic_lane_turn_around_left_gray = 0x7f080695;
    public static final int nsdk_ic_lane_turn_left_90 = 0x7f080696;
    public static final int nsdk_ic_lane_turn_left_90_gray = 0x7f080697;
    public static final int nsdk_ic_lane_turn_right_90 = 0x7f080698;
    public static final int nsdk_ic_lane_turn_right_90_gray = 0x7f080699;
    public static final int nsdk_ic_lane_variable = 0x7f08069a;
    public static final int nsdk_ic_light_navi_guide = 0x7f08069b;
    /**
     * The four play frames are consecutive, 0x69c to 0x69f (1692 to 1695), so for single-digit
     * frame numbers nsdk_ic_notify_voice_play_1 plus n minus 1 gives frame n. The ready frames at
     * 0x6a0 to 0x6a3 and the recognition frames at 0x6a4 to 0x6a6 behave the same way.
     */
    public static final int nsdk_ic_notify_voice_play_1 = 0x7f08069c;
    public static final int nsdk_ic_notify_voice_play_2 = 0x7f08069d;
    public static final int nsdk_ic_notify_voice_play_3 = 0x7f08069e;
    public static final int nsdk_ic_notify_voice_play_4 = 0x7f08069f;
    public static final int nsdk_ic_notify_voice_ready_1 = 0x7f0806a0;
    public static final int nsdk_ic_notify_voice_ready_2 = 0x7f0806a1;
    public static final int nsdk_ic_notify_voice_ready_3 = 0x7f0806a2;
    public static final int nsdk_ic_notify_voice_ready_4 = 0x7f0806a3;
    public static final int nsdk_ic_notify_voice_recognition_1 = 0x7f0806a4;
    public static final int nsdk_ic_notify_voice_recognition_2 = 0x7f0806a5;
    public static final int nsdk_ic_notify_voice_recognition_3 = 0x7f0806a6;
    /**
     * The speech frames sort as strings: speech_1 is 0x6a7, speech_10 is 0x6a8, speech_11 is
     * 0x6a9, and speech_2 is 0x6aa. speech_1 plus one therefore yields speech_10, not speech_2, so
     * frame sequences here must list the fields in the intended order.
     */
    public static final int nsdk_ic_notify_voice_speech_1 = 0x7f0806a7;
    public static final int nsdk_ic_notify_voice_speech_10 = 0x7f0806a8;
    public static final int nsdk_ic_notify_voice_speech_11 = 0x7f0806a9;
    public static final int nsdk_ic_notify_voice_speech_2 = 0x7f0806aa;
    public static final int nsdk_ic_notify_voice_speech_3 = 0x7f0806ab;
    public static final int nsdk_ic_notify_voice_speech_4 = 0x7f0806ac;
    public static final int nsdk_ic_notify_voice_speech_5 = 0x7f0806ad;
    public static final int nsdk_ic_notify_voice_speech_6 = 0x7f0806ae;
    public static final int nsdk_ic_notify_voice_speech_7 = 0x7f0806af;
    public static final int nsdk_ic_notify_voice_speech_8 = 0x7f0806b0;
    public static final int nsdk_ic_notify_voice_speech_9 = 0x7f0806b1;
    public static final int nsdk_ic_panel_limit_go_straight = 0x7f0806b2;
    public static final int nsdk_ic_panel_limit_turn_lef = 0x7f0806b3;
    public static final int nsdk_ic_panel_limit_turn_right = 0x7f0806b4;
    public static final int nsdk_ic_panel_limit_turn_round = 0x7f0806b5;
    public static final int nsdk_ic_panel_pathway = 0x7f0806b6;
    /**
     * Each route-result icon has three consecutive fields in the order normal, select, selector:
     * oil_fare 0x6b7 to 0x6b9, toll 0x6ba to 0x6bc and traffic_light 0x6bd to 0x6bf.
     */
    public static final int nsdk_ic_route_result_road_oil_fare_normal = 0x7f0806b7;
    public static final int nsdk_ic_route_result_road_oil_fare_select = 0x7f0806b8;
    public static final int nsdk_ic_route_result_road_oil_fare_selector = 0x7f0806b9;
    public static final int nsdk_ic_route_result_road_toll_normal = 0x7f0806ba;
    public static final int nsdk_ic_route_result_road_toll_select = 0x7f0806bb;
    public static final int nsdk_ic_route_result_road_toll_selector = 0x7f0806bc;
    public static final int nsdk_ic_route_result_traffic_light_normal = 0x7f0806bd;
    public static final int nsdk_ic_route_result_traffic_light_select = 0x7f0806be;
    public static final int nsdk_ic_route_result_traffic_light_selector = 0x7f0806bf;
    public static final int nsdk_ic_ugc_event_verify = 0x7f0806c0;
    public static final int nsdk_ic_ugc_report_route_result = 0x7f0806c1;
    /**
     * The via_arrive kinds run alphabetically from bank (0x6c2) to toilet (0x6c9), eight values.
     * reminder (0x6c6) sits among them only because of its spelling.
     */
    public static final int nsdk_ic_via_arrive_bank = 0x7f0806c2;
    public static final int nsdk_ic_via_arrive_charging_station = 0x7f0806c3;
    public static final int nsdk_ic_via_arrive_gas_station = 0x7f0806c4;
    public static final int nsdk_ic_via_arrive_hotel = 0x7f0806c5;
    public static final int nsdk_ic_via_arrive_reminder = 0x7f0806c6;
    public static final int nsdk_ic_via_arrive_restaurant = 0x7f0806c7;
    public static final int nsdk_ic_via_arrive_spots = 0x7f0806c8;
    public static final int nsdk_ic_via_arrive_toilet = 0x7f0806c9;
    public static final int nsdk_icon_route_result_end_point = 0x7f0806ca;
    public static final int nsdk_icon_route_result_start_point = 0x7f0806cb;
    public static final int nsdk_icon_select_point = 0x7f0806cc;
    public static final int nsdk_icon_select_shadow = 0x7f0806cd;
    public static final int nsdk_icon_truck_plate = 0x7f0806ce;
    /**
     * condition_close (0x6cf, entry 1743) precedes close_button (0x6d0) and close_selected
     * (0x6d1), because a name that is a prefix of another sorts first.
     */
    public static final int nsdk_ipo_condition_close = 0x7f0806cf;
    public static final int nsdk_ipo_condition_close_button = 0x7f0806d0;
    public static final int nsdk_ipo_condition_close_selected = 0x7f0806d1;
    public static final int nsdk_ipo_guide = 0x7f0806d2;
    public static final int nsdk_ipo_guide_btn = 0x7f0806d3;
    public static final int nsdk_ipo_location_car_point = 0x7f0806d4;
    public static final int nsdk_ipo_lock = 0x7f0806d5;
    public static final int nsdk_ipo_main_bottombtn_down = 0x7f0806d6;
    public static final int nsdk_ipo_main_bottombtn_up = 0x7f0806d7;
    public static final int nsdk_ipo_main_button = 0x7f0806d8;
    public static final int nsdk_ipo_main_button_background_down = 0x7f0806d9;
    /**
     * Each zoom icon has a _dis field one entry later: zoomin 0x6da/0x6db and zoomout 0x6dc/0x6dd.
     */
    public static final int nsdk_ipo_main_icon_zoomin = 0x7f0806da;
    public static final int nsdk_ipo_main_icon_zoomin_dis = 0x7f0806db;
    public static final int nsdk_ipo_main_icon_zoomout = 0x7f0806dc;
    public static final int nsdk_ipo_main_icon_zoomout_dis = 0x7f0806dd;
    public static final int nsdk_ipo_main_locatebtn_down = 0x7f0806de;
    public static final int nsdk_ipo_main_locatebtn_up = 0x7f0806df;
    public static final int nsdk_ipo_main_topbtn_down = 0x7f0806e0;
    public static final int nsdk_ipo_main_topbtn_up = 0x7f0806e1;
    /**
     * nsdk_ipo_main_zommin_btn_bg (0x6e2) sorts before nsdk_ipo_main_zoomin (0x6e3) because the
     * third letter "m" precedes "o". zoomout_btn_bg (0x6e5) comes after zoomout (0x6e4) because it
     * extends that name.
     */
    public static final int nsdk_ipo_main_zommin_btn_bg = 0x7f0806e2;
    public static final int nsdk_ipo_main_zoomin = 0x7f0806e3;
    public static final int nsdk_ipo_main_zoomout = 0x7f0806e4;
    public static final int nsdk_ipo_main_zoomout_btn_bg = 0x7f0806e5;
    public static final int nsdk_ipo_navi_switch = 0x7f0806e6;
    public static final int nsdk_ipo_other_loading_logo = 0x7f0806e7;
    public static final int nsdk_ipo_refresh = 0x7f0806e8;
    public static final int nsdk_ipo_road_condition_off = 0x7f0806e9;
    public static final int nsdk_ipo_road_condition_on = 0x7f0806ea;
    public static final int nsdk_ipo_route_gps_lost = 0x7f0806eb;
    public static final int nsdk_ipo_route_guide = 0x7f0806ec;
    public static final int nsdk_ipo_route_jam = 0x7f0806ed;
    /**
     * The ipo_turn names continue in one run from along (0x6ee) to via_1 (0x712), ordered by name,
     * not by any turning angle.
     */
    public static final int nsdk_ipo_turn_along = 0x7f0806ee;
    public static final int nsdk_ipo_turn_back = 0x7f0806ef;
    public static final int nsdk_ipo_turn_branch_center = 0x7f0806f0;
    public static final int nsdk_ipo_turn_branch_left = 0x7f0806f1;
    public static final int nsdk_ipo_turn_branch_left_straight = 0x7f0806f2;
    public static final int nsdk_ipo_turn_branch_right = 0x7f0806f3;
    public static final int nsdk_ipo_turn_branch_right_straight = 0x7f0806f4;
    public static final int nsdk_ipo_turn_dest = 0x7f0806f5;
    public static final int nsdk_ipo_turn_front = 0x7f0806f6;
    public static final int nsdk_ipo_turn_inferry = 0x7f0806f7;
    public static final int nsdk_ipo_turn_left = 0x7f0806f8;
    public static final int nsdk_ipo_turn_left_back = 0x7f0806f9;
    public static final int nsdk_ipo_turn_left_front = 0x7f0806fa;
    public static final int nsdk_ipo_turn_left_side = 0x7f0806fb;
    /**
     * left_side (0x6fb), left_side_ic (0x6fc) and left_side_main (0x6fd) are consecutive; the
     * right-side names repeat that layout at 0x705 to 0x707.
     */
    public static final int nsdk_ipo_turn_left_side_ic = 0x7f0806fc;
    public static final int nsdk_ipo_turn_left_side_main = 0x7f0806fd;
    public static final int nsdk_ipo_turn_lf_2branch_left = 0x7f0806fe;
    public static final int nsdk_ipo_turn_lf_2branch_right = 0x7f0806ff;
    /**
     * rf_2branch_left is entry 0x700, which is 1792. The two lf names take 0x6fe and 0x6ff just
     * before it, since "l" sorts before "r".
     */
    public static final int nsdk_ipo_turn_rf_2branch_left = 0x7f080700;
    public static final int nsdk_ipo_turn_rf_2branch_right = 0x7f080701;
    public static final int nsdk_ipo_turn_right = 0x7f080702;
    public static final int nsdk_ipo_turn_right_back = 0x7f080703;
    public static final int nsdk_ipo_turn_right_front = 0x7f080704;
    public static final int nsdk_ipo_turn_right_side = 0x7f080705;
    public static final int nsdk_ipo_turn_right_side_ic = 0x7f080706;
    public static final int nsdk_ipo_turn_right_side_main = 0x7f080707;
    /**
     * The ring names take 0x708 to 0x710 (1800 to 1808), nine fields. Combined forms such as
     * ring_leftback sort after ring_left, which is their prefix.
     */
    public static final int nsdk_ipo_turn_ring = 0x7f080708;
    public static final int nsdk_ipo_turn_ring_back = 0x7f080709;
    public static final int nsdk_ipo_turn_ring_front = 0x7f08070a;
    public static final int nsdk_ipo_turn_ring_left = 0x7f08070b;
    public static final int nsdk_ipo_turn_ring_leftback = 0x7f08070c;
    public static final int nsdk_ipo_turn_ring_leftfront = 0x7f08070d;
    public static final int nsdk_ipo_turn_ring_right = 0x7f08070e;
    public static final int nsdk_ipo_turn_ring_rightback = 0x7f08070f;
    public static final int nsdk_ipo_turn_ring_rightfront = 0x7f080710;
    public static final int nsdk_ipo_turn_tollgate = 0x7f080711;
    public static final int nsdk_ipo_turn_via_1 = 0x7f080712;
    public static final int nsdk_ipo_yellow_banner_bg = 0x7f080713;
    /**
     * route_sort_background (0x714), its night form (0x715) and route_sort_light_background
     * (0x716) are distinct IDs. The light one sorts last because "l" follows "b".
     */
    public static final int nsdk_layout_route_sort_background = 0x7f080714;
    public static final int nsdk_layout_route_sort_background_night = 0x7f080715;
    public static final int nsdk_layout_route_sort_light_background = 0x7f080716;
    public static final int nsdk_light_navi_btn_bg = 0x7f080717;
    public static final int nsdk_light_navi_btn_bg_common_selector = 0x7f080718;
    public static final int nsdk_light_navi_btn_bg_pressed = 0x7f080719;
    public static final int nsdk_light_navi_btn_bg_selector = 0x7f08071a;
    public static final int nsdk_light_navi_common_btn_bg = 0x7f08071b;
    public static final int nsdk_light_navi_common_btn_bg_pressed = 0x7f08071c;
    /**
     * The three numbered label selectors are consecutive, 0x71d to 0x71f, in single-digit order.
     */
    public static final int nsdk_light_navi_label_1_selector = 0x7f08071d;
    public static final int nsdk_light_navi_label_2_selector = 0x7f08071e;
    public static final int nsdk_light_navi_label_3_selector = 0x7f08071f;
    public static final int nsdk_light_navi_limit_disable = 0x7f080720;
    public static final int nsdk_light_navi_limit_enable = 0x7f080721;
    public static final int nsdk_light_navi_limit_selector = 0x7f080722;
    public static final int nsdk_light_navi_location = 0x7f080723;
    public static final int nsdk_light_navi_on_bridge = 0x7f080724;
    public static final int nsdk_light_navi_prefer_arrow = 0x7f080725;
    public static final int nsdk_light_navi_prefer_btn_bg = 0x7f080726;
    public static final int nsdk_light_navi_prefer_btn_bg_pressed = 0x7f080727;
    public static final int nsdk_light_navi_prefer_btn_bg_selector = 0x7f080728;
    public static final int nsdk_light_navi_refresh = 0x7f080729;
    public static final int nsdk_light_navi_report = 0x7f08072a;
    public static final int nsdk_light_navi_return = 0x7f08072b;
    public static final int nsdk_light_navi_road_cond_disable = 0x7f08072c;
    public static final int nsdk_light_navi_road_cond_enable = 0x7f08072d;
    public static final int nsdk_light_navi_road_cond_selector = 0x7f08072e;
    /**
     * All disable labels come before all enable labels, so route_lable_disable_n and
     * route_lable_enable_n differ by 3: for example, 0x72f and 0x732 for n equal to 1.
     */
    public static final int nsdk_light_navi_route_lable_disable_1 = 0x7f08072f;
    public static final int nsdk_light_navi_route_lable_disable_2 = 0x7f080730;
    public static final int nsdk_light_navi_route_lable_disable_3 = 0x7f080731;
    public static final int nsdk_light_navi_route_lable_enable_1 = 0x7f080732;
    public static final int nsdk_light_navi_route_lable_enable_2 = 0x7f080733;
    public static final int nsdk_light_navi_route_lable_enable_3 = 0x7f080734;
    /**
     * save_power and sound each use three consecutive fields in the order disable, enable,
     * selector: 0x735 to 0x737 and 0x738 to 0x73a. The enable ID is always the disable ID plus one
     * within these two groups.
     */
    public static final int nsdk_light_navi_save_power_disable = 0x7f080735;
    public static final int nsdk_light_navi_save_power_enable = 0x7f080736;
    public static final int nsdk_light_navi_save_power_selector = 0x7f080737;
    public static final int nsdk_light_navi_sound_disable = 0x7f080738;
    public static final int nsdk_light_navi_sound_enable = 0x7f080739;
    public static final int nsdk_light_navi_sound_selector = 0x7f08073a;
    public static final int nsdk_light_navi_tabs_shadow = 0x7f08073b;
    public static final int nsdk_light_navi_to_aux_road = 0x7f08073c;
    public static final int nsdk_light_navi_to_main_road = 0x7f08073d;
    public static final int nsdk_light_navi_to_nav_bg_selector = 0x7f08073e;
    public static final int nsdk_light_navi_to_nav_text_selector = 0x7f08073f;
    /**
     * tool_box (0x740) sorts before toolbox (0x741) because the underscore code 0x5f is lower than
     * "b" at 0x62. The two are separate constants.
     */
    public static final int nsdk_light_navi_tool_box = 0x7f080740;
    public static final int nsdk_light_navi_toolbox = 0x7f080741;
    /**
     * The toolbox limit, road_cond, save_power and sound fields pair a disable form with an enable
     * form one entry later, for example limit at 0x742/0x743 and sound at 0x74b/0x74c.
     */
    public static final int nsdk_light_navi_toolbox_limit_disable = 0x7f080742;
    public static final int nsdk_light_navi_toolbox_limit_enable = 0x7f080743;
    public static final int nsdk_light_navi_toolbox_nearby_search = 0x7f080744;
    public static final int nsdk_light_navi_toolbox_right_divider = 0x7f080745;
    public static final int nsdk_light_navi_toolbox_road_cond_disable = 0x7f080746;
    public static final int nsdk_light_navi_toolbox_road_cond_enable = 0x7f080747;
    public static final int nsdk_light_navi_toolbox_save_power_disable = 0x7f080748;
    public static final int nsdk_light_navi_toolbox_save_power_enable = 0x7f080749;
    public static final int nsdk_light_navi_toolbox_share = 0x7f08074a;
    public static final int nsdk_light_navi_toolbox_sound_disable = 0x7f08074b;
    public static final int nsdk_light_navi_toolbox_sound_enable = 0x7f08074c;
    public static final int nsdk_light_navi_top_shadow = 0x7f08074d;
    public static final int nsdk_light_navi_total_prices_selector = 0x7f08074e;
    /**
     * traffic_light_disable (0x74f), traffic_light_enable (0x750) and traffic_light_single (0x751)
     * come before traffic_selector (0x752), because "traffic_l" sorts before "traffic_s".
     */
    public static final int nsdk_light_navi_traffic_light_disable = 0x7f08074f;
    public static final int nsdk_light_navi_traffic_light_enable = 0x7f080750;
    public static final int nsdk_light_navi_traffic_light_single = 0x7f080751;
    public static final int nsdk_light_navi_traffic_selector = 0x7f080752;
    /**
     * triangle (0x753), triangle_change (0x754) and triangle_selector (0x755) sort by suffix, with
     * the bare name first.
     */
    public static final int nsdk_light_navi_triangle = 0x7f080753;
    public static final int nsdk_light_navi_triangle_change = 0x7f080754;
    public static final int nsdk_light_navi_triangle_selector = 0x7f080755;
    /**
     * This run ends at entry 0x756, which is 1878. 1878 minus 1572 gives 306 steps across the 307
     * fields from toolbox_orientation_changed_landscape_night to here, so this run, like the
     * first, has no skipped index.
     */
    public static final int nsdk_light_navi_under_bridge = 0x7f080756;
}
