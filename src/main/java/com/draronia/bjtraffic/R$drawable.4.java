/*
 * Gives each drawable name used by the navigation screens a fixed Android resource id, held as a
 * public int constant, so code can name an image or background by field instead of looking it up
 * by string. There are no methods, instances or mutable state; each member is a static final int
 * that callers read directly, for example to pass to a platform call such as
 * Resources.getDrawable. The values shown form one unbroken run from 0x7f08088c to 0x7f0809ba,
 * assigned in ascending name order, so each field holds exactly one more than the field above it.
 */
package com.draronia.bjtraffic;

// Drawable resource identifiers for navigation route, report and UGC icons and backgrounds.
public final class R$drawable {
	/**
	 * Each value follows the usual Android layout 0xPPTTEEEE: a package byte 0x7f, a type byte
	 * 0x08 shared by every field here, and a 16-bit entry index. For this field the entry is
	 * 0x088c, which is 2188 in decimal, and the whole int is 2131232908. It stays positive because
	 * the top byte is below 0x80. The initializer is a constant expression, so the Java compiler
	 * copies the number into every class that reads it, and those classes keep the old number
	 * until they are rebuilt.
	 */
	public static final int nsdk_route_report_icon_sub_3 = 0x7f08088c;
	public static final int nsdk_route_report_icon_sub_4 = 0x7f08088d;
	public static final int nsdk_route_report_icon_sub_5 = 0x7f08088e;
	public static final int nsdk_route_report_icon_sub_6 = 0x7f08088f;
	public static final int nsdk_route_report_icon_sub_7 = 0x7f080890;
	public static final int nsdk_route_report_icon_sub_8 = 0x7f080891;
	/**
	 * The seven sub_ entries, from _3 to _9, hold consecutive ids 0x7f08088c to 0x7f080892. Code
	 * that finds one entry by adding a digit offset to another gets the right id only while no
	 * other name falls between them in name order.
	 */
	public static final int nsdk_route_report_icon_sub_9 = 0x7f080892;
	public static final int nsdk_route_report_photo_bg = 0x7f080893;
	public static final int nsdk_route_report_pic_deleted_icon = 0x7f080894;
	public static final int nsdk_route_report_sounds_icon = 0x7f080895;
	public static final int nsdk_route_report_submit_btn_bg = 0x7f080896;
	/**
	 * The name-ordering rule shows here: submit_btn_bg (0x896) comes just before
	 * submit_btn_bg_disabled (0x897), because a name sorts ahead of any longer name it begins.
	 * Both come before submit_button_selector (0x898), since 't' in btn sorts before 'u' in
	 * button.
	 */
	public static final int nsdk_route_report_submit_btn_bg_disabled = 0x7f080897;
	public static final int nsdk_route_report_submit_button_selector = 0x7f080898;
	public static final int nsdk_route_report_yaw_prompt_icon = 0x7f080899;
	public static final int nsdk_route_report_yellow_bar_bg = 0x7f08089a;
	public static final int nsdk_route_report_yellow_bar_close_icon = 0x7f08089b;
	public static final int nsdk_route_result_car_family = 0x7f08089c;
	public static final int nsdk_route_result_center_background = 0x7f08089d;
	public static final int nsdk_route_result_commute_btn_bg_selector = 0x7f08089e;
	public static final int nsdk_route_result_corner_bg = 0x7f08089f;
	public static final int nsdk_route_result_depart_time = 0x7f0808a0;
	public static final int nsdk_route_result_dest_recom_bg = 0x7f0808a1;
	public static final int nsdk_route_result_dest_recom_bottom = 0x7f0808a2;
	public static final int nsdk_route_result_dest_recom_top = 0x7f0808a3;
	public static final int nsdk_route_result_down_background = 0x7f0808a4;
	public static final int nsdk_route_result_future_depart_time_arrow_up = 0x7f0808a5;
	public static final int nsdk_route_result_light_btn_bg_selector = 0x7f0808a6;
	public static final int nsdk_route_result_radar_bg_normal = 0x7f0808a7;
	public static final int nsdk_route_result_radar_bg_pressed = 0x7f0808a8;
	public static final int nsdk_route_result_taxi_ic = 0x7f0808a9;
	/**
	 * The toolbox items come in three positions, down, single and up, and each has a normal and a
	 * pressed form. Pressed is always normal plus one here, for example 0x7f0808aa and 0x7f0808ab
	 * for the down item.
	 */
	public static final int nsdk_route_result_toolbox_down_item_normal = 0x7f0808aa;
	public static final int nsdk_route_result_toolbox_down_item_pressed = 0x7f0808ab;
	public static final int nsdk_route_result_toolbox_single_item_normal = 0x7f0808ac;
	public static final int nsdk_route_result_toolbox_single_item_pressed = 0x7f0808ad;
	public static final int nsdk_route_result_toolbox_up_item_normal = 0x7f0808ae;
	public static final int nsdk_route_result_toolbox_up_item_pressed = 0x7f0808af;
	public static final int nsdk_route_result_up_background = 0x7f0808b0;
	public static final int nsdk_route_result_yellow_bar_permit_limit_btn_bg = 0x7f0808b1;
	public static final int nsdk_route_search_filter_brand_selector = 0x7f0808b2;
	public static final int nsdk_route_search_filter_pressed_drawable = 0x7f0808b3;
	public static final int nsdk_route_search_input_shadow_bg = 0x7f0808b4;
	public static final int nsdk_route_sort = 0x7f0808b5;
	public static final int nsdk_route_sort_close = 0x7f0808b6;
	/**
	 * The _night form is not always base plus one. nsdk_route_sort_close sorts between
	 * nsdk_route_sort and nsdk_route_sort_night, so the night value is base plus two (0x8b5 to
	 * 0x8b7). By contrast, setting_title_icon and setting_title_icon_night below are only one
	 * apart.
	 */
	public static final int nsdk_route_sort_night = 0x7f0808b7;
	public static final int nsdk_route_sort_setting_default = 0x7f0808b8;
	public static final int nsdk_route_sort_setting_title_icon = 0x7f0808b9;
	public static final int nsdk_route_sort_setting_title_icon_night = 0x7f0808ba;
	/**
	 * The rr group follows the route group because "rr" sorts after "route" ('r' comes after 'o'),
	 * so the id moves from 0x7f0808ba to 0x7f0808bb. The five approach kinds, checkpoint, city,
	 * road, service and weather, each have a _selected form at the next id.
	 */
	public static final int nsdk_rr_approach_checkpoint = 0x7f0808bb;
	public static final int nsdk_rr_approach_checkpoint_selected = 0x7f0808bc;
	public static final int nsdk_rr_approach_city = 0x7f0808bd;
	public static final int nsdk_rr_approach_city_selected = 0x7f0808be;
	public static final int nsdk_rr_approach_road = 0x7f0808bf;
	public static final int nsdk_rr_approach_road_selected = 0x7f0808c0;
	public static final int nsdk_rr_approach_service = 0x7f0808c1;
	public static final int nsdk_rr_approach_service_selected = 0x7f0808c2;
	public static final int nsdk_rr_approach_weather = 0x7f0808c3;
	public static final int nsdk_rr_approach_weather_selected = 0x7f0808c4;
	public static final int nsdk_rr_bad_weather_bg = 0x7f0808c5;
	public static final int nsdk_rr_bottom_bubble_bg = 0x7f0808c6;
	public static final int nsdk_rr_checkpoint_dot_bg = 0x7f0808c7;
	public static final int nsdk_rr_detail_item_selector = 0x7f0808c8;
	public static final int nsdk_rr_distance_add_node = 0x7f0808c9;
	public static final int nsdk_rr_left_bubble_bg = 0x7f0808ca;
	public static final int nsdk_rr_level_scale_icon = 0x7f0808cb;
	public static final int nsdk_rr_location_icon = 0x7f0808cc;
	public static final int nsdk_rr_long_distance_service = 0x7f0808cd;
	/**
	 * The gaosu and guodao pairs each have a left and a right image on adjacent ids, 0x7f0808ce to
	 * 0x7f0808d1.
	 */
	public static final int nsdk_rr_navi_gaosu_left = 0x7f0808ce;
	public static final int nsdk_rr_navi_gaosu_right = 0x7f0808cf;
	public static final int nsdk_rr_navi_guodao_left = 0x7f0808d0;
	public static final int nsdk_rr_navi_guodao_right = 0x7f0808d1;
	public static final int nsdk_rr_navi_road_dot = 0x7f0808d2;
	public static final int nsdk_rr_nearby_search_clean = 0x7f0808d3;
	public static final int nsdk_rr_nomal_button_normal = 0x7f0808d4;
	public static final int nsdk_rr_offline_download_icon = 0x7f0808d5;
	/**
	 * The selected city backgrounds sort after both plain ones, so select_left is left plus two
	 * (0x8d6 to 0x8d8), not plus one.
	 */
	public static final int nsdk_rr_pass_city_bg_left = 0x7f0808d6;
	public static final int nsdk_rr_pass_city_bg_right = 0x7f0808d7;
	public static final int nsdk_rr_pass_city_bg_select_left = 0x7f0808d8;
	public static final int nsdk_rr_pass_city_bg_select_right = 0x7f0808d9;
	public static final int nsdk_rr_pass_city_dot = 0x7f0808da;
	/**
	 * The three pass_weather bubble shapes, big, small_left and small_right, sit on consecutive
	 * ids 0x7f0808db to 0x7f0808dd.
	 */
	public static final int nsdk_rr_pass_weather_big_bubble = 0x7f0808db;
	public static final int nsdk_rr_pass_weather_small_left_bubble = 0x7f0808dc;
	public static final int nsdk_rr_pass_weather_small_right_bubble = 0x7f0808dd;
	public static final int nsdk_rr_refresh_icon = 0x7f0808de;
	public static final int nsdk_rr_right_bubble_bg = 0x7f0808df;
	public static final int nsdk_rr_right_top_bubble_bg = 0x7f0808e0;
	public static final int nsdk_rr_route_bad_weather_icon = 0x7f0808e1;
	public static final int nsdk_rr_route_error_pic = 0x7f0808e2;
	public static final int nsdk_rr_route_prefer_arrow = 0x7f0808e3;
	public static final int nsdk_rr_route_prefer_arrow_blue = 0x7f0808e4;
	public static final int nsdk_rr_service_dot_bg = 0x7f0808e5;
	/**
	 * The focused and unfocused search-result text drawables are one apart (0x8e6 and 0x8e7). The
	 * s-prefixed names follow the rr group because 's' sorts after 'r'.
	 */
	public static final int nsdk_search_result_text_focused = 0x7f0808e6;
	public static final int nsdk_search_result_text_unfocused = 0x7f0808e7;
	public static final int nsdk_set_checkin_icon = 0x7f0808e8;
	public static final int nsdk_set_checkout_icon = 0x7f0808e9;
	public static final int nsdk_setting_addition_option = 0x7f0808ea;
	public static final int nsdk_setting_car_logo = 0x7f0808eb;
	public static final int nsdk_setting_show_in_guidence = 0x7f0808ec;
	/**
	 * The rounded-background night form is base plus one, 0x7f0808ed and 0x7f0808ee.
	 */
	public static final int nsdk_shape_rg_radius_bg = 0x7f0808ed;
	public static final int nsdk_shape_rg_radius_bg_night = 0x7f0808ee;
	public static final int nsdk_slevel_change_position = 0x7f0808ef;
	public static final int nsdk_sort_default_normal = 0x7f0808f0;
	/**
	 * Each tab-bar side has a button entry plus normal and pressed entries. The two btn names sort
	 * before the four state names, so the left normal image is at 0x8f3, not next to btn_left at
	 * 0x8f1.
	 */
	public static final int nsdk_tab_bar_btn_left = 0x7f0808f1;
	public static final int nsdk_tab_bar_btn_right = 0x7f0808f2;
	public static final int nsdk_tab_bar_left_normal = 0x7f0808f3;
	public static final int nsdk_tab_bar_left_pressed = 0x7f0808f4;
	public static final int nsdk_tab_bar_right_normal = 0x7f0808f5;
	public static final int nsdk_tab_bar_right_pressed = 0x7f0808f6;
	/**
	 * The toolbox loading icon and its night form are adjacent, 0x7f0808f7 and 0x7f0808f8.
	 */
	public static final int nsdk_toolbox_loading_icon = 0x7f0808f7;
	public static final int nsdk_toolbox_loading_icon_night = 0x7f0808f8;
	public static final int nsdk_truck_icon_car_family = 0x7f0808f9;
	public static final int nsdk_truck_perimeter_icon = 0x7f0808fa;
	public static final int nsdk_truck_perimeter_report_btn_bg = 0x7f0808fb;
	public static final int nsdk_truck_tall_limit_icon = 0x7f0808fc;
	/**
	 * There are nine truck_ugc_icon entries here and nine truck_ugc_report_detail entries below.
	 * The entry at the same place in each list is exactly nine ids apart, for example add_air at
	 * 0x8fd and 0x906. The suffixes do not all match: the second icon is add_water_air, but the
	 * matching detail name is add_water. Code that pairs the two lists by suffix text has to
	 * handle that entry separately.
	 */
	public static final int nsdk_truck_ugc_icon_add_air = 0x7f0808fd;
	public static final int nsdk_truck_ugc_icon_add_water_air = 0x7f0808fe;
	public static final int nsdk_truck_ugc_icon_break_rules = 0x7f0808ff;
	public static final int nsdk_truck_ugc_icon_discount_oil = 0x7f080900;
	public static final int nsdk_truck_ugc_icon_entertainment = 0x7f080901;
	public static final int nsdk_truck_ugc_icon_food = 0x7f080902;
	public static final int nsdk_truck_ugc_icon_repair_maintain = 0x7f080903;
	public static final int nsdk_truck_ugc_icon_rush_through = 0x7f080904;
	public static final int nsdk_truck_ugc_icon_stealing_oil = 0x7f080905;
	/**
	 * The detail list runs 0x7f080906 to 0x7f08090e, one id per suffix, in the same order as the
	 * icon list above.
	 */
	public static final int nsdk_truck_ugc_report_detail_add_air = 0x7f080906;
	public static final int nsdk_truck_ugc_report_detail_add_water = 0x7f080907;
	public static final int nsdk_truck_ugc_report_detail_break_rules = 0x7f080908;
	public static final int nsdk_truck_ugc_report_detail_discount_oil = 0x7f080909;
	public static final int nsdk_truck_ugc_report_detail_entertainment = 0x7f08090a;
	public static final int nsdk_truck_ugc_report_detail_food = 0x7f08090b;
	public static final int nsdk_truck_ugc_report_detail_repair_maintain = 0x7f08090c;
	public static final int nsdk_truck_ugc_report_detail_rush_through = 0x7f08090d;
	public static final int nsdk_truck_ugc_report_detail_stealing_oil = 0x7f08090e;
	public static final int nsdk_truck_ugc_report_input_camer_bg = 0x7f08090f;
	/**
	 * The type_default names cover many report kinds. Only some have extra variants, and the
	 * variants have different suffixes: ponding has only _uncolored, and road_police has _color
	 * rather than _uncolored. Code must not assume every kind has every variant.
	 */
	public static final int nsdk_type_default_dangerous = 0x7f080910;
	public static final int nsdk_type_default_dangerous_uncolored = 0x7f080911;
	public static final int nsdk_type_default_daoxiang = 0x7f080912;
	public static final int nsdk_type_default_datu = 0x7f080913;
	public static final int nsdk_type_default_dawu_uncolored = 0x7f080914;
	public static final int nsdk_type_default_electron_eye = 0x7f080915;
	public static final int nsdk_type_default_facing_direction = 0x7f080916;
	public static final int nsdk_type_default_first_jinxing = 0x7f080917;
	public static final int nsdk_type_default_fog = 0x7f080918;
	public static final int nsdk_type_default_forbid_reverse = 0x7f080919;
	public static final int nsdk_type_default_forbid_turn_left = 0x7f08091a;
	public static final int nsdk_type_default_forbid_turn_right = 0x7f08091b;
	public static final int nsdk_type_default_jixue_uncolored = 0x7f08091c;
	public static final int nsdk_type_default_limited_speed = 0x7f08091d;
	public static final int nsdk_type_default_new_road = 0x7f08091e;
	public static final int nsdk_type_default_podu = 0x7f08091f;
	public static final int nsdk_type_default_ponding = 0x7f080920;
	public static final int nsdk_type_default_ponding_uncolored = 0x7f080921;
	public static final int nsdk_type_default_qita = 0x7f080922;
	public static final int nsdk_type_default_regulations_break = 0x7f080923;
	public static final int nsdk_type_default_road_build = 0x7f080924;
	/**
	 * Four kinds, road_build, road_closed, trafic_accident and trafic_jam, each form a triplet of
	 * base, _enable and _uncolored at base, plus one and plus two. For example, road_build is
	 * 0x924, road_build_enable is 0x925 and road_build_uncolored is 0x926.
	 */
	public static final int nsdk_type_default_road_build_enable = 0x7f080925;
	public static final int nsdk_type_default_road_build_uncolored = 0x7f080926;
	public static final int nsdk_type_default_road_closed = 0x7f080927;
	public static final int nsdk_type_default_road_closed_enable = 0x7f080928;
	public static final int nsdk_type_default_road_closed_uncolored = 0x7f080929;
	public static final int nsdk_type_default_road_police = 0x7f08092a;
	public static final int nsdk_type_default_road_police_color = 0x7f08092b;
	public static final int nsdk_type_default_same_direction = 0x7f08092c;
	public static final int nsdk_type_default_snows = 0x7f08092d;
	public static final int nsdk_type_default_speed_limited = 0x7f08092e;
	public static final int nsdk_type_default_trafic_accident = 0x7f08092f;
	public static final int nsdk_type_default_trafic_accident_enable = 0x7f080930;
	public static final int nsdk_type_default_trafic_accident_uncolored = 0x7f080931;
	public static final int nsdk_type_default_trafic_jam = 0x7f080932;
	public static final int nsdk_type_default_trafic_jam_enable = 0x7f080933;
	public static final int nsdk_type_default_trafic_jam_uncolored = 0x7f080934;
	public static final int nsdk_type_default_trafic_light = 0x7f080935;
	public static final int nsdk_type_default_trafic_rule = 0x7f080936;
	public static final int nsdk_type_default_ugc_bg = 0x7f080937;
	/**
	 * The btntxt pair differs by its last word, normal versus press, and the two sit on adjacent
	 * ids 0x938 and 0x939.
	 */
	public static final int nsdk_ugc_btntxt_normal = 0x7f080938;
	public static final int nsdk_ugc_btntxt_press = 0x7f080939;
	public static final int nsdk_ugc_comment_normal = 0x7f08093a;
	public static final int nsdk_ugc_comment_useful_selected = 0x7f08093b;
	public static final int nsdk_ugc_defalut_forbib_road_pic = 0x7f08093c;
	public static final int nsdk_ugc_defalut_lack_road_pic = 0x7f08093d;
	public static final int nsdk_ugc_default_pic = 0x7f08093e;
	public static final int nsdk_ugc_default_traffic_regulate = 0x7f08093f;
	public static final int nsdk_ugc_default_traffic_regulate_color = 0x7f080940;
	public static final int nsdk_ugc_default_traffic_regulate_uncolored = 0x7f080941;
	public static final int nsdk_ugc_detail_edittext_bg = 0x7f080942;
	public static final int nsdk_ugc_detail_icon_play = 0x7f080943;
	public static final int nsdk_ugc_detail_post_comment_shadow = 0x7f080944;
	/**
	 * The user-level drawables for levels 1 and 2 are consecutive (0x945, 0x946). That allows
	 * level n to map to 0x7f080944 + n, but only for these two levels.
	 */
	public static final int nsdk_ugc_detail_user_level_1 = 0x7f080945;
	public static final int nsdk_ugc_detail_user_level_2 = 0x7f080946;
	public static final int nsdk_ugc_details_back_ic = 0x7f080947;
	public static final int nsdk_ugc_event_detail_content_bg = 0x7f080948;
	/**
	 * The avoid-congestion button has background, normal and pressed entries on three consecutive
	 * ids, 0x949 to 0x94b.
	 */
	public static final int nsdk_ugc_event_detailes_avoid_congestion_bg = 0x7f080949;
	public static final int nsdk_ugc_event_detailes_avoid_congestion_normal = 0x7f08094a;
	public static final int nsdk_ugc_event_detailes_avoid_congestion_pressed = 0x7f08094b;
	public static final int nsdk_ugc_event_detailes_background = 0x7f08094c;
	public static final int nsdk_ugc_event_detailes_comment_label_bg_premium = 0x7f08094d;
	public static final int nsdk_ugc_event_detailes_comment_label_bg_top = 0x7f08094e;
	public static final int nsdk_ugc_event_detailes_comment_useful_bg = 0x7f08094f;
	public static final int nsdk_ugc_event_detailes_new_comment_num_bg = 0x7f080950;
	public static final int nsdk_ugc_event_details_background = 0x7f080951;
	/**
	 * The four back icons sort as back, back_pressed, back_pressed_white, back_white. So the white
	 * form of the plain icon is base plus three (0x952 to 0x955), while the white pressed form is
	 * pressed plus one.
	 */
	public static final int nsdk_ugc_icon_back = 0x7f080952;
	public static final int nsdk_ugc_icon_back_pressed = 0x7f080953;
	public static final int nsdk_ugc_icon_back_pressed_white = 0x7f080954;
	public static final int nsdk_ugc_icon_back_white = 0x7f080955;
	public static final int nsdk_ugc_icon_play_small = 0x7f080956;
	public static final int nsdk_ugc_icon_truck_cannot_driving = 0x7f080957;
	/**
	 * The ten big interaction icons (0x958 to 0x961) and the ten small ones below (0x962 to 0x96b)
	 * use the same suffixes in the same order. Each small id is therefore its big id plus 10: dawu
	 * goes from 0x7f080958 to 0x7f080962.
	 */
	public static final int nsdk_ugc_interaction_big_dawu = 0x7f080958;
	public static final int nsdk_ugc_interaction_big_fenglu = 0x7f080959;
	public static final int nsdk_ugc_interaction_big_gonggao = 0x7f08095a;
	public static final int nsdk_ugc_interaction_big_guanzhi = 0x7f08095b;
	public static final int nsdk_ugc_interaction_big_jishui = 0x7f08095c;
	public static final int nsdk_ugc_interaction_big_jixue = 0x7f08095d;
	public static final int nsdk_ugc_interaction_big_shigong = 0x7f08095e;
	public static final int nsdk_ugc_interaction_big_shigu = 0x7f08095f;
	public static final int nsdk_ugc_interaction_big_weixian = 0x7f080960;
	public static final int nsdk_ugc_interaction_big_yongdu = 0x7f080961;
	/**
	 * The small series starts right after the last big entry, yongdu at 0x961. This is what gives
	 * the fixed offset of ten between matching big and small icons.
	 */
	public static final int nsdk_ugc_interaction_small_dawu = 0x7f080962;
	public static final int nsdk_ugc_interaction_small_fenglu = 0x7f080963;
	public static final int nsdk_ugc_interaction_small_gonggao = 0x7f080964;
	public static final int nsdk_ugc_interaction_small_guanzhi = 0x7f080965;
	public static final int nsdk_ugc_interaction_small_jishui = 0x7f080966;
	public static final int nsdk_ugc_interaction_small_jixue = 0x7f080967;
	public static final int nsdk_ugc_interaction_small_shigong = 0x7f080968;
	public static final int nsdk_ugc_interaction_small_shigu = 0x7f080969;
	public static final int nsdk_ugc_interaction_small_weixian = 0x7f08096a;
	public static final int nsdk_ugc_interaction_small_yongdu = 0x7f08096b;
	/**
	 * The three map activity tip drawables, bar background, close and icon, are consecutive from
	 * 0x7f08096c.
	 */
	public static final int nsdk_ugc_map_act_tip_bar_bg = 0x7f08096c;
	public static final int nsdk_ugc_map_act_tip_close = 0x7f08096d;
	public static final int nsdk_ugc_map_act_tip_icon = 0x7f08096e;
	public static final int nsdk_ugc_map_main_add_road = 0x7f08096f;
	public static final int nsdk_ugc_map_main_check = 0x7f080970;
	public static final int nsdk_ugc_map_main_err_position = 0x7f080971;
	public static final int nsdk_ugc_map_main_more_feedback = 0x7f080972;
	public static final int nsdk_ugc_map_main_new_position = 0x7f080973;
	public static final int nsdk_ugc_map_main_other_error_report = 0x7f080974;
	public static final int nsdk_ugc_map_main_road_error_report = 0x7f080975;
	/**
	 * The normal, pressdown and selector entries for this button sit on 0x976, 0x977 and 0x978.
	 */
	public static final int nsdk_ugc_map_navi_mayi_btn_normal = 0x7f080976;
	public static final int nsdk_ugc_map_navi_mayi_btn_pressdown = 0x7f080977;
	public static final int nsdk_ugc_map_navi_mayi_btn_selector = 0x7f080978;
	public static final int nsdk_ugc_navi_guide_tips = 0x7f080979;
	public static final int nsdk_ugc_new_comment_num = 0x7f08097a;
	public static final int nsdk_ugc_pisition_report = 0x7f08097b;
	public static final int nsdk_ugc_position_added = 0x7f08097c;
	public static final int nsdk_ugc_quick_input_return = 0x7f08097d;
	public static final int nsdk_ugc_report_back_icon = 0x7f08097e;
	/**
	 * There are eight report-button icons, each followed directly by its _night form, across
	 * sixteen ids from 0x97f to 0x98e. The night id is always the day id plus one in this block,
	 * for example fenglu at 0x97f and fenglu_night at 0x980.
	 */
	public static final int nsdk_ugc_report_btn_icon_fenglu = 0x7f08097f;
	public static final int nsdk_ugc_report_btn_icon_fenglu_night = 0x7f080980;
	public static final int nsdk_ugc_report_btn_icon_jishui = 0x7f080981;
	public static final int nsdk_ugc_report_btn_icon_jishui_night = 0x7f080982;
	public static final int nsdk_ugc_report_btn_icon_jixue = 0x7f080983;
	public static final int nsdk_ugc_report_btn_icon_jixue_night = 0x7f080984;
	public static final int nsdk_ugc_report_btn_icon_shigong = 0x7f080985;
	public static final int nsdk_ugc_report_btn_icon_shigong_night = 0x7f080986;
	public static final int nsdk_ugc_report_btn_icon_shigu = 0x7f080987;
	public static final int nsdk_ugc_report_btn_icon_shigu_night = 0x7f080988;
	public static final int nsdk_ugc_report_btn_icon_weixian = 0x7f080989;
	public static final int nsdk_ugc_report_btn_icon_weixian_night = 0x7f08098a;
	public static final int nsdk_ugc_report_btn_icon_wu = 0x7f08098b;
	public static final int nsdk_ugc_report_btn_icon_wu_night = 0x7f08098c;
	public static final int nsdk_ugc_report_btn_icon_yongdu = 0x7f08098d;
	public static final int nsdk_ugc_report_btn_icon_yongdu_night = 0x7f08098e;
	public static final int nsdk_ugc_report_camera_icon = 0x7f08098f;
	/**
	 * The grey cancel pair (0x990, 0x991) sorts ahead of the plain cancel pair (0x992, 0x993)
	 * because "grey" sorts before "nomal". Each pair is ordered nomal, then pressdown.
	 */
	public static final int nsdk_ugc_report_cancel_btn_grey_nomal = 0x7f080990;
	public static final int nsdk_ugc_report_cancel_btn_grey_pressdown = 0x7f080991;
	public static final int nsdk_ugc_report_cancel_btn_nomal = 0x7f080992;
	public static final int nsdk_ugc_report_cancel_btn_pressdown = 0x7f080993;
	public static final int nsdk_ugc_report_delete_icon = 0x7f080994;
	public static final int nsdk_ugc_report_goto_icon = 0x7f080995;
	public static final int nsdk_ugc_report_map_point_icon = 0x7f080996;
	public static final int nsdk_ugc_report_navi_ic_pressdown = 0x7f080997;
	public static final int nsdk_ugc_report_navi_ic_shangbao = 0x7f080998;
	public static final int nsdk_ugc_report_navi_item_mengceng = 0x7f080999;
	/**
	 * The main mayi entries use names such as ic_baocuo and ic_lukou, and their sub_ic
	 * counterparts start at 0x7f0809a3. The two groups do not share a suffix list (for example
	 * xiansu only in sub_ic, speed_limit only above), so neither can be derived from the other by
	 * offset.
	 */
	public static final int nsdk_ugc_report_navi_mayi_chedaoxinxi = 0x7f08099a;
	public static final int nsdk_ugc_report_navi_mayi_ic_baocuo = 0x7f08099b;
	public static final int nsdk_ugc_report_navi_mayi_ic_baocuo_selector = 0x7f08099c;
	public static final int nsdk_ugc_report_navi_mayi_ic_forbidden = 0x7f08099d;
	public static final int nsdk_ugc_report_navi_mayi_ic_lukou = 0x7f08099e;
	public static final int nsdk_ugc_report_navi_mayi_ic_no_road = 0x7f08099f;
	public static final int nsdk_ugc_report_navi_mayi_ic_other = 0x7f0809a0;
	public static final int nsdk_ugc_report_navi_mayi_podu = 0x7f0809a1;
	public static final int nsdk_ugc_report_navi_mayi_speed_limit = 0x7f0809a2;
	public static final int nsdk_ugc_report_navi_mayi_sub_ic_daoxiang = 0x7f0809a3;
	public static final int nsdk_ugc_report_navi_mayi_sub_ic_jinxing = 0x7f0809a4;
	public static final int nsdk_ugc_report_navi_mayi_sub_ic_lukou = 0x7f0809a5;
	public static final int nsdk_ugc_report_navi_mayi_sub_ic_no_road = 0x7f0809a6;
	public static final int nsdk_ugc_report_navi_mayi_sub_ic_others = 0x7f0809a7;
	public static final int nsdk_ugc_report_navi_mayi_sub_ic_podu = 0x7f0809a8;
	public static final int nsdk_ugc_report_navi_mayi_sub_ic_xiansu = 0x7f0809a9;
	public static final int nsdk_ugc_report_photo_delete_icon = 0x7f0809aa;
	public static final int nsdk_ugc_report_sounds_delete_icon = 0x7f0809ab;
	/**
	 * The update buttons come in four styles, blue, light_blue, plain and unclickable, each with a
	 * nomal and a pressdown form. That makes eight fields, 0x9ac to 0x9b3, with pressdown always
	 * nomal plus one.
	 */
	public static final int nsdk_ugc_report_update_btn_blue_nomal = 0x7f0809ac;
	public static final int nsdk_ugc_report_update_btn_blue_pressdown = 0x7f0809ad;
	public static final int nsdk_ugc_report_update_btn_light_blue_nomal = 0x7f0809ae;
	public static final int nsdk_ugc_report_update_btn_light_blue_pressdown = 0x7f0809af;
	public static final int nsdk_ugc_report_update_btn_nomal = 0x7f0809b0;
	public static final int nsdk_ugc_report_update_btn_pressdown = 0x7f0809b1;
	public static final int nsdk_ugc_report_update_btn_unclickable_nomal = 0x7f0809b2;
	public static final int nsdk_ugc_report_update_btn_unclickable_pressdown = 0x7f0809b3;
	public static final int nsdk_ugc_report_voice_icon = 0x7f0809b4;
	/**
	 * The road_build and road_closed selectors are adjacent, at 0x7f0809b5 and 0x7f0809b6.
	 */
	public static final int nsdk_ugc_road_build_selector = 0x7f0809b5;
	public static final int nsdk_ugc_road_closed_selector = 0x7f0809b6;
	/**
	 * The sub_info_fill photo and sound icons are consecutive from 0x7f0809b7. The deleted sound
	 * form sorts before the plain sound icon.
	 */
	public static final int nsdk_ugc_sub_info_fill_photo_icon = 0x7f0809b7;
	public static final int nsdk_ugc_sub_info_fill_sounds_deleted_icon = 0x7f0809b8;
	public static final int nsdk_ugc_sub_info_fill_sounds_icon = 0x7f0809b9;
	/**
	 * This is the highest value here, entry 0x09ba or 2490. Since the run starts at entry 2188, it
	 * holds 2490 − 2188 + 1 = 303 fields with no gaps. Code should read the fields rather than
	 * copy these numbers, so that it follows any change to the values.
	 */
	public static final int nsdk_ugc_sub_title_position_select_icon = 0x7f0809ba;
}
