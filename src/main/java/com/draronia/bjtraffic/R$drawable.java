package com.draronia.bjtraffic;

/**
 * Holds one int ID per drawable resource. Each value packs three fields as 0xPPTTEEEE: the package
 * byte 0x7f, the type byte 0x08 (shared by every drawable here), and a 16-bit entry index. For
 * example, 0x7f0802e4 splits into package 0x7f, type 0x08 and entry 0x02e4 = 740. Every field is a
 * static final int set from a constant, so Java copies the value into each class that reads it.
 * Changing a value here does not reach callers that are already compiled until they are rebuilt
 * too. None of the IDs is 0, which Android treats as "no resource".
 */
public final class R$drawable {
	/**
	 * Entries run in name order, and the entry index rises by exactly one per field, from 0x02e4
	 * here to 0x0405 at the last field. That gives 0x0405 - 0x02e4 + 1 = 290 drawables. Inserting
	 * a new name in the middle shifts the index of every name sorted after it, so an ID stored
	 * outside the build, such as in saved state or on disk, would then point at a different
	 * drawable.
	 */
	public static final int nsdk_carmode_maptitlebar_back=0x7f0802e4;
	public static final int nsdk_carmode_titlebar_btn_normal=0x7f0802e5;
	public static final int nsdk_carmode_titlebar_btn_press=0x7f0802e6;
	public static final int nsdk_carmode_titlebar_btn_selector=0x7f0802e7;
	public static final int nsdk_carmode_titlebar_text_selector=0x7f0802e8;
	public static final int nsdk_carmode_voice_main_list_bg_selector=0x7f0802e9;
	/**
	 * These nsdk_common_bg_prj_card_* night entries have names close to the
	 * nsdk_drawable_common_bg_prj_card_* night entries further down, but each has its own ID. For
	 * example, this one is 0x7f0802ea while nsdk_drawable_common_bg_prj_card_bottom_disable_night
	 * is 0x7f080342. The two sets are not interchangeable, so reference the exact name.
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
	 * This one and nsdk_drawable_common_dialog_chang (0x7f08036a) are also two separate resources
	 * with different IDs.
	 */
	public static final int nsdk_common_dialog_chang=0x7f0802f4;
	public static final int nsdk_common_dialog_left=0x7f0802f5;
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
	/**
	 * Digits sort before letters, which is why the _2_ names come ahead of _anim_ and the rest of
	 * the nsdk_drawable_ group.
	 */
	public static final int nsdk_drawable_2_company_select=0x7f08031e;
	public static final int nsdk_drawable_2_company_unselect=0x7f08031f;
	public static final int nsdk_drawable_anim_center_rotate=0x7f080320;
	public static final int nsdk_drawable_anolog_pause=0x7f080321;
	public static final int nsdk_drawable_anolog_pause_night=0x7f080322;
	public static final int nsdk_drawable_anolog_play=0x7f080323;
	public static final int nsdk_drawable_anolog_play_night=0x7f080324;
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
	/**
	 * Ordering is by plain character comparison, not by day/night pairing. "_night" sorts before
	 * "_night_press", which sorts before "_normal", so a day drawable and its night counterpart
	 * are not always next to each other. Scanning neighbours to find the matching variant does not
	 * work; look each name up directly.
	 */
	public static final int nsdk_drawable_common_bg_card_projection_night=0x7f080336;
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
	public static final int nsdk_drawable_common_ic_setting_night_right_arrow=0x7f08038f;
	public static final int nsdk_drawable_common_ic_setting_right_arrow=0x7f080390;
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
	public static final int nsdk_drawable_light_total_prices_disable=0x7f080400;
	public static final int nsdk_drawable_light_total_prices_enable=0x7f080401;
	public static final int nsdk_drawable_location_share_bottom_card_bg=0x7f080402;
	public static final int nsdk_drawable_location_share_creation_btn_bg=0x7f080403;
	public static final int nsdk_drawable_location_share_creation_btn_bg_pressed=0x7f080404;
	public static final int nsdk_drawable_location_share_creation_btn_selector=0x7f080405;
}
