/*
 * Maps drawable names to fixed int resource ids, 361 public static final int constants in all, so
 * code can name an image, shape, selector or animation instead of writing its bare number. Nothing
 * here runs: there are no methods, no mutable fields and no instances, so there is no shared state
 * and no call order to respect. The values are distinct and rise strictly from the first constant
 * to the last, and names sharing a prefix sit together, so related entries such as normal and
 * pressed variants have neighbouring numbers. Spacing between neighbours is uneven, so a caller
 * has to refer to each id by its name rather than reach it by adding an offset to another.
 */
package com.beldatro.nextbus;

/**
 * Declared final with a private constructor, it can be neither subclassed nor instantiated, so its
 * constants are only reached statically as R$drawable.name. Because every field is a constant
 * variable initialised with a literal, javac copies the value into each class that reads it; after
 * a value here changes, any class compiled against the old value keeps using it until that class
 * is recompiled. Being distinct compile-time constants, they can also serve together as case
 * labels in one switch without a duplicate-label error.
 */
public final class R$drawable {

    /**
     * The abc_ group runs from here through abc_vector_test without a break in numbering:
     * 2131230727 to 2131230805 is 78 steps for 79 constants, so inside this block alone neighbours
     * differ by exactly one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * Numeric suffixes such as 000 and 015 belong to the name, not to the id: these two entries
     * are 2131230732 and 2131230733, one apart, so the suffix cannot be used to compute an id.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * Likewise the suffixes 00001 and 00012 map to the adjacent ids 2131230740 and 2131230741.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * These two start at 2131230810, five above abc_vector_test, which shows that the step between
     * groups differs from the step of one inside a group.
     */
    public static final int avd_hide_password = 2131230810;
    public static final int avd_show_password = 2131230811;
    /**
     * From the bg_ group on, steps between neighbours vary: bg_blue is 2131230815 and the next
     * constant, bg_button_back_normal, is 2131230819, four higher, so no id in this class can be
     * found by counting positions in the list.
     */
    public static final int bg_action_bar = 2131230812;
    public static final int bg_action_bar_image_detail = 2131230813;
    public static final int bg_action_bar_item = 2131230814;
    public static final int bg_blue = 2131230815;
    /**
     * Names ending in _normal and _press come in pairs, here 2131230819 and 2131230820; the two
     * are separate entries, so code that switches a view between its resting and pressed looks
     * must pass the matching name for each state.
     */
    public static final int bg_button_back_normal = 2131230819;
    public static final int bg_button_back_press = 2131230820;
    public static final int bg_button_bus_correct_normal = 2131230821;
    public static final int bg_button_cancel_normal = 2131230822;
    public static final int bg_button_follows_car_normal = 2131230823;
    public static final int bg_button_follows_car_press = 2131230824;
    public static final int bg_button_locate_centre = 2131230825;
    public static final int bg_button_realdata_search_normal = 2131230826;
    public static final int bg_button_realdata_search_press = 2131230827;
    public static final int bg_button_select_normal = 2131230828;
    public static final int bg_button_select_press = 2131230829;
    public static final int bg_button_single_normal = 2131230830;
    public static final int bg_button_single_press = 2131230831;
    /**
     * The unsuffixed name and its _normal and _press variants are three separate constants,
     * 2131230832, 2131230833 and 2131230834; referring to the plain name selects neither variant
     * but names a third entry.
     */
    public static final int bg_button_station_error_type = 2131230832;
    public static final int bg_button_station_error_type_normal = 2131230833;
    public static final int bg_button_station_error_type_press = 2131230834;
    public static final int bg_button_version_check_normal = 2131230835;
    public static final int bg_button_version_check_press = 2131230836;
    public static final int bg_button_version_msg_normal = 2131230837;
    public static final int bg_button_version_msg_press = 2131230838;
    public static final int bg_default = 2131230843;
    public static final int bg_divider_rect = 2131230846;
    public static final int bg_edit = 2131230847;
    public static final int bg_edit_input = 2131230848;
    public static final int bg_edittext_select_line = 2131230849;
    public static final int bg_fav = 2131230852;
    public static final int bg_item_delete_follows_car = 2131230854;
    public static final int bg_item_follows_car_normal = 2131230855;
    public static final int bg_item_follows_car_press = 2131230856;
    public static final int bg_item_select_line = 2131230857;
    public static final int bg_item_station_error_type = 2131230858;
    public static final int bg_just_down = 2131230859;
    public static final int bg_just_up = 2131230860;
    public static final int bg_listview_select_line = 2131230862;
    public static final int bg_main_nav_item = 2131230863;
    public static final int bg_map_hint = 2131230865;
    public static final int bg_overlay = 2131230866;
    public static final int bg_overlay_normal = 2131230867;
    public static final int bg_overlay_press = 2131230868;
    public static final int bg_road_3 = 2131230870;
    public static final int bg_tab = 2131230873;
    public static final int bg_tab_item_selected = 2131230874;
    public static final int bg_title = 2131230875;
    public static final int bg_transparent = 2131230876;
    /**
     * The value jumps to 2131231068, 192 above bg_transparent at 2131230876, far wider than any
     * step before it in the list.
     */
    public static final int boot = 2131231068;
    /**
     * The checkbox and radio entries pair each static state, checked, unchecked, on or off, with a
     * separate id for the animation between states, so a caller wanting the transition must use
     * the _animation name; the state name alone is a different id.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231074;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231075;
    public static final int btn_checkbox_unchecked_mtrl = 2131231076;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231077;
    public static final int btn_radio_off_mtrl = 2131231078;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231079;
    public static final int btn_radio_on_mtrl = 2131231080;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231081;
    /**
     * car_congestion_N and car_congestion_N_deng for N from 0 to 5 alternate across 2131231088 to
     * 2131231099: the plain entry is 2131231088 + 2N and the _deng entry one higher, so level 3
     * gives 2131231094 and 2131231095. No constant exists for a level outside 0 to 5, so code
     * mapping a level to one of these names has to bound it to that range first.
     */
    public static final int car_congestion_0 = 2131231088;
    public static final int car_congestion_0_deng = 2131231089;
    public static final int car_congestion_1 = 2131231090;
    public static final int car_congestion_1_deng = 2131231091;
    public static final int car_congestion_2 = 2131231092;
    public static final int car_congestion_2_deng = 2131231093;
    public static final int car_congestion_3 = 2131231094;
    public static final int car_congestion_3_deng = 2131231095;
    public static final int car_congestion_4 = 2131231096;
    public static final int car_congestion_4_deng = 2131231097;
    public static final int car_congestion_5 = 2131231098;
    public static final int car_congestion_5_deng = 2131231099;
    /**
     * The common_google_signin entries come in dark, light and disabled sets for icon and text
     * buttons, each with its own id; nothing in this class links a dark entry to its light
     * counterpart, so the choice is made purely by name.
     */
    public static final int common_full_open_on_phone = 2131231101;
    public static final int common_google_signin_btn_icon_dark = 2131231102;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231103;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231104;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231105;
    public static final int common_google_signin_btn_icon_disabled = 2131231106;
    public static final int common_google_signin_btn_icon_light = 2131231107;
    public static final int common_google_signin_btn_icon_light_focused = 2131231108;
    public static final int common_google_signin_btn_icon_light_normal = 2131231109;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231110;
    public static final int common_google_signin_btn_text_dark = 2131231111;
    public static final int common_google_signin_btn_text_dark_focused = 2131231112;
    public static final int common_google_signin_btn_text_dark_normal = 2131231113;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231114;
    public static final int common_google_signin_btn_text_disabled = 2131231115;
    public static final int common_google_signin_btn_text_light = 2131231116;
    public static final int common_google_signin_btn_text_light_focused = 2131231117;
    public static final int common_google_signin_btn_text_light_normal = 2131231118;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231119;
    /**
     * crowding_pic_1 to crowding_pic_5 are consecutive, 2131231120 to 2131231124, and numbered
     * from 1; a level 0 fed into the same pattern would give 2131231119, which is
     * common_google_signin_btn_text_light_normal_background, so these names cover only levels 1 to
     * 5.
     */
    public static final int crowding_pic_1 = 2131231120;
    public static final int crowding_pic_2 = 2131231121;
    public static final int crowding_pic_3 = 2131231122;
    public static final int crowding_pic_4 = 2131231123;
    public static final int crowding_pic_5 = 2131231124;
    /**
     * The design_ entries sit one apart from 2131231127 to 2131231132; design_ic_visibility and
     * design_ic_visibility_off are two distinct ids, 2131231129 and 2131231130.
     */
    public static final int design_bottom_navigation_item_background = 2131231127;
    public static final int design_fab_background = 2131231128;
    public static final int design_ic_visibility = 2131231129;
    public static final int design_ic_visibility_off = 2131231130;
    public static final int design_password_eye = 2131231131;
    public static final int design_snackbar_background = 2131231132;
    public static final int divder_h = 2131231134;
    public static final int googleg_disabled_color_18 = 2131231139;
    public static final int googleg_standard_color_18 = 2131231140;
    /**
     * The ic_3_, ic_5_ and ic_7_ sets share suffixes but not sizes, holding 11, 11 and 13
     * constants. car_target is 2131231143, 2131231154 and 2131231165, eleven apart each time, yet
     * running_car is 2131231146, 2131231157 and 2131231170, a step of eleven and then thirteen,
     * because the ic_7_ set has two more pause names ahead of it; code picking a size therefore
     * has to use a name, not a fixed stride.
     */
    public static final int ic_3_bg_building = 2131231141;
    public static final int ic_3_car_delay_target = 2131231142;
    public static final int ic_3_car_target = 2131231143;
    public static final int ic_3_pause_car = 2131231144;
    public static final int ic_3_pause_delay_car = 2131231145;
    public static final int ic_3_running_car = 2131231146;
    public static final int ic_3_running_delay_car = 2131231147;
    public static final int ic_3_stop_normal = 2131231148;
    public static final int ic_3_stop_target = 2131231149;
    public static final int ic_3_stopview_narrow = 2131231150;
    /**
     * stopview_narrow and stopview_narrow_png are separate ids, 2131231150 and 2131231151, so the
     * suffix names a different entry rather than a variant of the same id.
     */
    public static final int ic_3_stopview_narrow_png = 2131231151;
    public static final int ic_5_bg_building = 2131231152;
    public static final int ic_5_car_delay_target = 2131231153;
    public static final int ic_5_car_target = 2131231154;
    public static final int ic_5_pause_car = 2131231155;
    public static final int ic_5_pause_delay_car = 2131231156;
    public static final int ic_5_running_car = 2131231157;
    public static final int ic_5_running_delay_car = 2131231158;
    public static final int ic_5_stop_normal = 2131231159;
    public static final int ic_5_stop_target = 2131231160;
    public static final int ic_5_stopview_narrow = 2131231161;
    public static final int ic_5_stopview_narrow_png = 2131231162;
    public static final int ic_7_bg_building = 2131231163;
    public static final int ic_7_car_delay_target = 2131231164;
    public static final int ic_7_car_target = 2131231165;
    /**
     * Three names here differ only in underscores: pause__delay_car, pause__delaycar and
     * pause_delay_car are 2131231166, 2131231167 and 2131231169, each its own entry, so one cannot
     * stand in for another.
     */
    public static final int ic_7_pause__delay_car = 2131231166;
    public static final int ic_7_pause__delaycar = 2131231167;
    public static final int ic_7_pause_car = 2131231168;
    public static final int ic_7_pause_delay_car = 2131231169;
    public static final int ic_7_running_car = 2131231170;
    public static final int ic_7_running_delay_car = 2131231171;
    public static final int ic_7_stop_normal = 2131231172;
    public static final int ic_7_stop_target = 2131231173;
    public static final int ic_7_stopview_narrow = 2131231174;
    public static final int ic_7_stopview_narrow_png = 2131231175;
    /**
     * ic_a_end_station is 2131231177 while ic_a_next_station is 2131231188, eleven higher, after
     * which the remaining ic_a_ names run one apart up to 2131231192.
     */
    public static final int ic_a_end_station = 2131231177;
    public static final int ic_a_next_station = 2131231188;
    public static final int ic_a_peripheral_empty = 2131231189;
    public static final int ic_a_refresh = 2131231190;
    public static final int ic_a_start_station = 2131231191;
    public static final int ic_a_station = 2131231192;
    public static final int ic_about_us_normal = 2131231193;
    public static final int ic_about_us_press = 2131231194;
    public static final int ic_back = 2131231197;
    public static final int ic_bg_ebusboard_distance = 2131231198;
    public static final int ic_bg_ebusboard_red = 2131231199;
    public static final int ic_bg_ebusboard_which_station = 2131231200;
    public static final int ic_bg_ebusboard_whole = 2131231201;
    public static final int ic_bg_locate_centre_normal = 2131231202;
    public static final int ic_bg_locate_centre_pressed = 2131231203;
    public static final int ic_bg_net_error = 2131231204;
    public static final int ic_bg_overly_popup = 2131231205;
    public static final int ic_bg_popup_correct = 2131231206;
    public static final int ic_bg_popup_window_showcars = 2131231207;
    public static final int ic_bg_popup_window_showcars_left_bottom = 2131231208;
    public static final int ic_bg_popup_window_showcars_right_bottom = 2131231209;
    public static final int ic_bg_query_condations = 2131231210;
    public static final int ic_bus_news_normal = 2131231212;
    public static final int ic_bus_news_press = 2131231213;
    public static final int ic_bus_prompt_normal = 2131231214;
    public static final int ic_bus_prompt_select = 2131231215;
    public static final int ic_clock_black_24dp = 2131231217;
    public static final int ic_collect_station_normal = 2131231218;
    public static final int ic_collect_station_select = 2131231219;
    public static final int ic_commit = 2131231220;
    public static final int ic_correct = 2131231221;
    public static final int ic_delay_bus = 2131231224;
    public static final int ic_delete_normal = 2131231225;
    public static final int ic_down = 2131231226;
    public static final int ic_end = 2131231227;
    public static final int ic_error_correct = 2131231228;
    public static final int ic_f_citybike_map = 2131231236;
    public static final int ic_f_home_tab = 2131231242;
    public static final int ic_f_nextbus_entry_line_group_down = 2131231244;
    public static final int ic_f_nextbus_entry_line_group_right = 2131231245;
    public static final int ic_f_nextbus_entry_station = 2131231246;
    public static final int ic_f_nextbus_entry_triangle = 2131231247;
    public static final int ic_f_nextbus_entry_triangle_down = 2131231248;
    public static final int ic_f_nextbus_entry_triangle_up = 2131231249;
    /**
     * ic_fav_choosed comes before ic_fav_normal, 2131231250 then 2131231251, so here the chosen
     * state has the lower id; the order of a pair's numbers says nothing about which state is
     * which.
     */
    public static final int ic_fav_choosed = 2131231250;
    public static final int ic_fav_normal = 2131231251;
    public static final int ic_feedback = 2131231252;
    public static final int ic_followdata_refresh = 2131231253;
    public static final int ic_follows_normal = 2131231254;
    public static final int ic_follows_press = 2131231255;
    public static final int ic_keyboard_black_24dp = 2131231257;
    /**
     * ic_launcher, ic_launcher_background and ic_launcher_foreground are three consecutive ids,
     * 2131231258 to 2131231260, all distinct from icon further down at 2131231321.
     */
    public static final int ic_launcher = 2131231258;
    public static final int ic_launcher_background = 2131231259;
    public static final int ic_launcher_foreground = 2131231260;
    public static final int ic_left_arrow = 2131231261;
    public static final int ic_map = 2131231267;
    /**
     * This pair uses _naomal and _select, 2131231270 and 2131231271, not the _normal and _press
     * suffixes of other pairs, so the names of each pair must be taken from this class rather than
     * assumed from another pair.
     */
    public static final int ic_more_naomal = 2131231270;
    public static final int ic_more_select = 2131231271;
    public static final int ic_mtrl_checked_circle = 2131231272;
    public static final int ic_mtrl_chip_checked_black = 2131231273;
    public static final int ic_mtrl_chip_checked_circle = 2131231274;
    public static final int ic_mtrl_chip_close_circle = 2131231275;
    public static final int ic_my_location = 2131231276;
    public static final int ic_net_error_prompt = 2131231277;
    public static final int ic_new_list_normal = 2131231278;
    public static final int ic_news = 2131231279;
    public static final int ic_nextbus_detail_from_station = 2131231280;
    public static final int ic_nextbus_detail_to_station = 2131231281;
    public static final int ic_overlay_arrow = 2131231283;
    public static final int ic_overlay_line = 2131231284;
    public static final int ic_overly_bus = 2131231285;
    public static final int ic_pic_empty = 2131231286;
    public static final int ic_pic_loading = 2131231287;
    public static final int ic_pic_loading_fail = 2131231288;
    public static final int ic_pic_normal = 2131231289;
    public static final int ic_pull_down_arrow = 2131231290;
    /**
     * real_data_search and transfer_search use _select for their second state, 2131231294 with
     * 2131231295 here, while ic_select_normal at 2131231299 pairs with ic_select_press at
     * 2131231300.
     */
    public static final int ic_real_data_search_normal = 2131231294;
    public static final int ic_real_data_search_select = 2131231295;
    public static final int ic_right_arrow = 2131231296;
    public static final int ic_search = 2131231298;
    public static final int ic_select_normal = 2131231299;
    public static final int ic_select_press = 2131231300;
    public static final int ic_start = 2131231301;
    public static final int ic_stop = 2131231302;
    public static final int ic_subway_normal = 2131231303;
    public static final int ic_transfer_search_normal = 2131231305;
    public static final int ic_transfer_search_select = 2131231306;
    public static final int ic_triangle = 2131231307;
    public static final int ic_vector_bak = 2131231309;
    public static final int ic_version_msg_normal = 2131231310;
    public static final int ic_version_msg_press = 2131231311;
    public static final int ic_version_naomal = 2131231312;
    public static final int ic_version_press = 2131231313;
    /**
     * ic_zoom_in and ic_zoom_out each come as a plain entry plus _normal and _press, three ids per
     * direction: 2131231315 to 2131231317 for zoom in and 2131231318 to 2131231320 for zoom out.
     */
    public static final int ic_zoom_in = 2131231315;
    public static final int ic_zoom_in_normal = 2131231316;
    public static final int ic_zoom_in_press = 2131231317;
    public static final int ic_zoom_out = 2131231318;
    public static final int ic_zoom_out_normal = 2131231319;
    public static final int ic_zoom_out_press = 2131231320;
    public static final int icon = 2131231321;
    public static final int icon_delete = 2131231323;
    /**
     * These two similar names are distinct entries one apart, 2131231325 and 2131231326.
     */
    public static final int image_busnews_detail_norma = 2131231325;
    public static final int image_busnewsl_normal = 2131231326;
    public static final int line_action_bar_devide = 2131231343;
    /**
     * The material_ and mtrl_ prefixes form two separate groups: material_ic_clear_black_24dp is
     * 2131231372 while mtrl_ic_cancel is 2131231394, so choosing between them selects a different
     * entry, not a synonym.
     */
    public static final int material_cursor_drawable = 2131231370;
    public static final int material_ic_calendar_black_24dp = 2131231371;
    public static final int material_ic_clear_black_24dp = 2131231372;
    public static final int material_ic_edit_black_24dp = 2131231373;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231374;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231375;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231376;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231377;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231378;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231379;
    public static final int mtrl_dialog_background = 2131231390;
    public static final int mtrl_dropdown_arrow = 2131231391;
    public static final int mtrl_ic_arrow_drop_down = 2131231392;
    public static final int mtrl_ic_arrow_drop_up = 2131231393;
    public static final int mtrl_ic_cancel = 2131231394;
    public static final int mtrl_ic_error = 2131231395;
    public static final int mtrl_popupmenu_background = 2131231396;
    public static final int mtrl_popupmenu_background_dark = 2131231397;
    public static final int mtrl_tabs_default_indicator = 2131231398;
    public static final int navigation_empty_icon = 2131231402;
    /**
     * The notification_ entries and notify_panel_notification_icon_bg run one apart from
     * 2131231406 to 2131231417, twelve ids, with the notify_ name last in the run despite its
     * different prefix.
     */
    public static final int notification_action_background = 2131231406;
    public static final int notification_bg = 2131231407;
    public static final int notification_bg_low = 2131231408;
    public static final int notification_bg_low_normal = 2131231409;
    public static final int notification_bg_low_pressed = 2131231410;
    public static final int notification_bg_normal = 2131231411;
    public static final int notification_bg_normal_pressed = 2131231412;
    public static final int notification_icon_background = 2131231413;
    public static final int notification_template_icon_bg = 2131231414;
    public static final int notification_template_icon_low_bg = 2131231415;
    public static final int notification_tile_bg = 2131231416;
    public static final int notify_panel_notification_icon_bg = 2131231417;
    /**
     * The value jumps to 2131233423, 2006 above notify_panel_notification_icon_bg, the largest
     * step in the list; the last seven constants all lie in this upper stretch.
     */
    public static final int progress_horizontal = 2131233423;
    public static final int red_point = 2131233442;
    public static final int security_progress = 2131233446;
    public static final int shade_bg = 2131233448;
    public static final int test_custom_background = 2131233453;
    public static final int tooltip_frame_dark = 2131233457;
    /**
     * 2131233458 is the largest value in the class, 2731 above the first constant at 2131230727,
     * and tooltip_frame_dark sits just below it at 2131233457.
     */
    public static final int tooltip_frame_light = 2131233458;

    /**
     * Being private, this stops code outside the class from creating an instance with new;
     * together with the final class it leaves the static constants as the only usable part.
     */
    private R$drawable() {
    }
}
