/*
 * Holds integer constants that name drawable resources, one public static final int per drawable,
 * so other code can pass a name such as R$drawable.ic_back wherever an Android API takes a
 * drawable resource ID. Nothing here holds state or runs logic; the class is a read-only table of
 * values. Every value sits in the 0x7f08xxxx range, and the values rise strictly in the same order
 * as the names, so no two constants in this class share an ID.
 */
package com.beldatro.walking;

/**
 * The class is final, has only static members and has a private constructor, so it can be neither
 * subclassed nor instantiated, and callers read fields through the class name. Each field is a
 * constant variable of primitive type, so javac copies its value into every class that reads it. A
 * changed value here therefore does not reach callers compiled earlier until they are rebuilt.
 */
public final class R$drawable {
  /**
   * An Android resource ID packs the package into the top byte and a type into the next byte,
   * leaving the low 16 bits for the entry. Here 0x7f080007 splits into 0x7f, the type byte 0x08
   * shared by every field in this class, and entry 0x0007. Compare whole ints when matching IDs,
   * not single parts.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  /**
   * Logs and debuggers often print these IDs in decimal. For abc_btn_check_material, 0x7f08000a is
   * 0x7f080000 (2131230720) plus 10, which gives 2131230730.
   */
  public static final int abc_btn_check_material = 0x7f08000a;
  
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  
  public static final int abc_btn_colored_material = 0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  
  public static final int abc_btn_radio_material = 0x7f080010;
  
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  
  public static final int abc_cab_background_top_material = 0x7f080017;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  
  public static final int abc_control_background_material = 0x7f080019;
  
  public static final int abc_dialog_material_background = 0x7f08001a;
  
  public static final int abc_edit_text_material = 0x7f08001b;
  
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  
  public static final int abc_ic_clear_material = 0x7f08001e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  
  public static final int abc_ic_search_api_material = 0x7f080027;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  
  public static final int abc_item_background_holo_dark = 0x7f080029;
  
  public static final int abc_item_background_holo_light = 0x7f08002a;
  
  public static final int abc_list_divider_material = 0x7f08002b;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  
  public static final int abc_list_focused_holo = 0x7f08002d;
  
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_holo_light = 0x7f080036;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  
  public static final int abc_ratingbar_material = 0x7f08003a;
  
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  
  public static final int abc_seekbar_track_material = 0x7f080043;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  
  public static final int abc_star_black_48dp = 0x7f080046;
  
  public static final int abc_star_half_black_48dp = 0x7f080047;
  
  public static final int abc_switch_thumb_material = 0x7f080048;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  
  public static final int abc_tab_indicator_material = 0x7f08004a;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_text_cursor_material = 0x7f08004c;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  
  public static final int abc_textfield_search_material = 0x7f080054;
  
  /**
   * The IDs are not consecutive. abc_vector_test is entry 0x0055, while avd_hide_password starts
   * at 0x005a. No ID may be found by adding an offset to another one, so look each one up by its
   * name.
   */
  public static final int abc_vector_test = 0x7f080055;
  
  public static final int avd_hide_password = 0x7f08005a;
  
  public static final int avd_show_password = 0x7f08005b;
  
  /**
   * The bg_ constants span 0x7f08005e to 0x7f08009c with gaps, such as 0x61 to 0x69 and 0x85 to
   * 0x92. Names that sort next to each other do not imply adjacent values.
   */
  public static final int bg_action_bar_item = 0x7f08005e;
  
  public static final int bg_blue = 0x7f08005f;
  
  public static final int bg_blue_angle = 0x7f080060;
  
  public static final int bg_blue_sild = 0x7f080061;
  
  public static final int bg_button_locate_centre = 0x7f080069;
  
  public static final int bg_default = 0x7f08007b;
  
  public static final int bg_divider_rect = 0x7f08007e;
  
  public static final int bg_edit = 0x7f08007f;
  
  public static final int bg_fav = 0x7f080084;
  
  public static final int bg_grey_rect = 0x7f080085;
  
  public static final int bg_overlay = 0x7f080092;
  
  public static final int bg_question_select = 0x7f080095;
  
  public static final int bg_transparent = 0x7f08009c;
  
  /**
   * The btn_ IDs jump from entry 0x009c to 0x0162. The step between neighbours carries no meaning,
   * and these numbers can change when the resource table is rebuilt, so no stored data or saved
   * state should keep them across builds.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080162;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080163;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080164;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080165;
  
  public static final int btn_radio_off_mtrl = 0x7f080166;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080167;
  
  public static final int btn_radio_on_mtrl = 0x7f080168;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080169;
  
  public static final int btn_rating_star_off_normal = 0x7f08016a;
  
  public static final int btn_rating_star_on_normal = 0x7f08016b;
  
  public static final int common_full_open_on_phone = 0x7f08017d;
  
  /**
   * The common_google_signin_btn_ names come in dark, light and disabled variants for both icon
   * and text. Each variant is its own ID, and nothing in this class maps one variant to another,
   * so choosing a theme means selecting the matching constant directly.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f08017e;
  
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08017f;
  
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080180;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080181;
  
  public static final int common_google_signin_btn_icon_disabled = 0x7f080182;
  
  public static final int common_google_signin_btn_icon_light = 0x7f080183;
  
  public static final int common_google_signin_btn_icon_light_focused = 0x7f080184;
  
  public static final int common_google_signin_btn_icon_light_normal = 0x7f080185;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080186;
  
  public static final int common_google_signin_btn_text_dark = 0x7f080187;
  
  public static final int common_google_signin_btn_text_dark_focused = 0x7f080188;
  
  public static final int common_google_signin_btn_text_dark_normal = 0x7f080189;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08018a;
  
  public static final int common_google_signin_btn_text_disabled = 0x7f08018b;
  
  public static final int common_google_signin_btn_text_light = 0x7f08018c;
  
  public static final int common_google_signin_btn_text_light_focused = 0x7f08018d;
  
  public static final int common_google_signin_btn_text_light_normal = 0x7f08018e;
  
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f08018f;
  
  public static final int design_bottom_navigation_item_background = 0x7f080197;
  
  public static final int design_fab_background = 0x7f080198;
  
  public static final int design_ic_visibility = 0x7f080199;
  
  public static final int design_ic_visibility_off = 0x7f08019a;
  
  public static final int design_password_eye = 0x7f08019b;
  
  public static final int design_snackbar_background = 0x7f08019c;
  
  /**
   * divder_h keeps its spelling as declared. Any reference must use this exact name, because a
   * differently spelled name would not compile.
   */
  public static final int divder_h = 0x7f08019e;
  
  public static final int googleg_disabled_color_18 = 0x7f0801a3;
  
  public static final int googleg_standard_color_18 = 0x7f0801a4;
  
  /**
   * Because these are compile-time constants, a switch over a drawable ID can use them as case
   * labels. Since no two values in this class repeat, javac will not reject duplicate labels drawn
   * from here.
   */
  public static final int ic_a_evaluate_arrow = 0x7f0801ca;
  
  public static final int ic_add_pic_default = 0x7f0801dc;
  
  public static final int ic_back = 0x7f0801dd;
  
  public static final int ic_bg_locate_centre_normal = 0x7f0801e2;
  
  public static final int ic_bg_locate_centre_pressed = 0x7f0801e3;
  
  public static final int ic_boot = 0x7f0801eb;
  
  public static final int ic_clock_black_24dp = 0x7f0801f1;
  
  public static final int ic_del_pic = 0x7f0801f7;
  
  public static final int ic_delete_normal = 0x7f0801f9;
  
  public static final int ic_f_citybike_location_down = 0x7f080202;
  
  public static final int ic_keyboard_black_24dp = 0x7f080219;
  
  public static final int ic_launcher = 0x7f08021a;
  
  public static final int ic_launcher_background = 0x7f08021b;
  
  public static final int ic_launcher_foreground = 0x7f08021c;
  
  public static final int ic_map_end = 0x7f080224;
  
  public static final int ic_map_start = 0x7f080225;
  
  public static final int ic_mtrl_checked_circle = 0x7f080228;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f080229;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f08022a;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f08022b;
  
  public static final int ic_my_location = 0x7f08022c;
  
  public static final int ic_overlay_arrow = 0x7f080233;
  
  public static final int ic_question_selected = 0x7f08023c;
  
  public static final int ic_question_unselected = 0x7f08023d;
  
  public static final int ic_walking_center = 0x7f080252;
  
  /**
   * ic_zoom_in, ic_zoom_in_normal and ic_zoom_in_press are three IDs in a row, 0x253 to 0x255, and
   * the zoom-out set follows at 0x256 to 0x258. Each is a separate resource, and nothing here
   * links a plain name to its normal or press variant.
   */
  public static final int ic_zoom_in = 0x7f080253;
  
  public static final int ic_zoom_in_normal = 0x7f080254;
  
  public static final int ic_zoom_in_press = 0x7f080255;
  
  public static final int ic_zoom_out = 0x7f080256;
  
  public static final int ic_zoom_out_normal = 0x7f080257;
  
  public static final int ic_zoom_out_press = 0x7f080258;
  
  public static final int icon_a_public_station = 0x7f08025a;
  
  /**
   * material_ and mtrl_ are separate prefixes with separate ranges, 0x28a to 0x293 and 0x29e to
   * 0x2a6. A search for one prefix will not find the other.
   */
  public static final int material_cursor_drawable = 0x7f08028a;
  
  public static final int material_ic_calendar_black_24dp = 0x7f08028b;
  
  public static final int material_ic_clear_black_24dp = 0x7f08028c;
  
  public static final int material_ic_edit_black_24dp = 0x7f08028d;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08028e;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08028f;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080290;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080291;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080292;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080293;
  
  public static final int mtrl_dialog_background = 0x7f08029e;
  
  public static final int mtrl_dropdown_arrow = 0x7f08029f;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f0802a0;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f0802a1;
  
  public static final int mtrl_ic_cancel = 0x7f0802a2;
  
  public static final int mtrl_ic_error = 0x7f0802a3;
  
  public static final int mtrl_popupmenu_background = 0x7f0802a4;
  
  public static final int mtrl_popupmenu_background_dark = 0x7f0802a5;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0802a6;
  
  public static final int navigation_empty_icon = 0x7f0802aa;
  
  /**
   * The notification_ constants run without gaps from 0x2ae to 0x2b8, and
   * notify_panel_notification_icon_bg follows at 0x2b9. Alphabetical order of the names is what
   * places notify_ after notification_.
   */
  public static final int notification_action_background = 0x7f0802ae;
  
  public static final int notification_bg = 0x7f0802af;
  
  public static final int notification_bg_low = 0x7f0802b0;
  
  public static final int notification_bg_low_normal = 0x7f0802b1;
  
  public static final int notification_bg_low_pressed = 0x7f0802b2;
  
  public static final int notification_bg_normal = 0x7f0802b3;
  
  public static final int notification_bg_normal_pressed = 0x7f0802b4;
  
  public static final int notification_icon_background = 0x7f0802b5;
  
  public static final int notification_template_icon_bg = 0x7f0802b6;
  
  public static final int notification_template_icon_low_bg = 0x7f0802b7;
  
  public static final int notification_tile_bg = 0x7f0802b8;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0802b9;
  
  /**
   * The largest jump in the class comes here, with entries going from 0x02b9 to 0x0aa1. This is
   * still well inside the 16-bit entry field, so the ID keeps the 0x7f08 prefix like its
   * neighbours.
   */
  public static final int ratingbar_evaluate = 0x7f080aa1;
  
  public static final int test_custom_background = 0x7f080aad;
  
  /**
   * tooltip_frame_light, at 0x7f080ab2, is the highest value in the class. Since the top byte 0x7f
   * stays below 0x80, every ID here is a positive int and none overflows into the sign bit.
   */
  public static final int tooltip_frame_dark = 0x7f080ab1;
  
  public static final int tooltip_frame_light = 0x7f080ab2;
  
  /**
   * The private constructor blocks instances from outside the class. The class has no instance
   * fields or methods, so an instance would carry nothing beyond what the static fields already
   * give.
   */
  private R$drawable() {}
}
