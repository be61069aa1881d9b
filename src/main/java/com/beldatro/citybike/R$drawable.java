/*
 * Holds integer identifiers for drawable resources as public static final int fields: one per
 * name, with no methods and no instances. Most fields get their value in the declaration, so they
 * are compile-time constants that javac copies into every class that reads them. The fourteen
 * fields declared without a value are blank finals that the static block assigns once, when this
 * class is initialized. Those are not constant variables, so any class that reads them loads this
 * class and reads the current value at run time, while readers of the other fields keep the number
 * they were compiled with.
 */
package com.beldatro.citybike;

/**
 * Declared final, and its only constructor is private, so it can be neither subclassed nor
 * instantiated; every member is static.
 */
public final class R$drawable {
   /**
    * The values rise in the same order as the names, starting with a consecutive run from
    * 2131230727 to 2131230789. Each name is a key for one number, so lookups must use the field
    * and never assume a value from its position in the list.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
   public static final int abc_action_bar_item_background_material = 2131230728;
   public static final int abc_btn_borderless_material = 2131230729;
   public static final int abc_btn_check_material = 2131230730;
   public static final int abc_btn_check_material_anim = 2131230731;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
   public static final int abc_btn_colored_material = 2131230734;
   public static final int abc_btn_default_mtrl_shape = 2131230735;
   public static final int abc_btn_radio_material = 2131230736;
   public static final int abc_btn_radio_material_anim = 2131230737;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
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
   /**
    * The run breaks here: abc_spinner_textfield_background_material is 2131230789 and this is
    * 2131230792, so 2131230790 and 2131230791 belong to no field shown. Adding or removing a name
    * cannot safely renumber the neighbours by counting lines.
    */
   public static final int abc_switch_thumb_material = 2131230792;
   public static final int abc_switch_track_mtrl_alpha = 2131230793;
   public static final int abc_tab_indicator_material = 2131230794;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
   public static final int abc_text_cursor_material = 2131230796;
   /**
    * A second gap: abc_text_cursor_material is 2131230796 and this is 2131230800, so three numbers
    * in between are unused in this list.
    */
   public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
   public static final int abc_textfield_default_mtrl_alpha = 2131230801;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
   public static final int abc_textfield_search_material = 2131230804;
   public static final int abc_vector_test = 2131230805;
   public static final int avd_hide_password = 2131230810;
   public static final int avd_show_password = 2131230811;
   public static final int bg_action_bar_item = 2131230814;
   public static final int bg_blue_sild = 2131230817;
   /**
    * A blank final with no initializer. The static block sets it to 2131230825, which falls
    * between bg_blue_sild (2131230817) and bg_default (2131230843), so ascending order holds.
    * Because it is not a constant variable, a switch case label elsewhere cannot use it.
    */
   public static final int bg_button_locate_centre;
   public static final int bg_default = 2131230843;
   /**
    * A blank final assigned 2131230845 in the static block, which puts it between bg_default
    * (2131230843) and bg_edit (2131230847). Each of the fourteen blank finals must be assigned
    * exactly once before the static block ends, or the class will not compile.
    */
   public static final int bg_divider;
   public static final int bg_edit = 2131230847;
   public static final int bg_light_blue = 2131230861;
   public static final int bg_overlay = 2131230866;
   public static final int bg_overlay_normal = 2131230867;
   public static final int bg_overlay_press = 2131230868;
   public static final int bg_transparent = 2131230876;
   /**
    * The numbers jump from 2131230876 for bg_transparent to 2131231074 here. Adjacent fields need
    * not have adjacent values, so no code should compute one id from another by adding an offset.
    */
   public static final int btn_checkbox_checked_mtrl = 2131231074;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231075;
   public static final int btn_checkbox_unchecked_mtrl = 2131231076;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231077;
   public static final int btn_radio_off_mtrl = 2131231078;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131231079;
   public static final int btn_radio_on_mtrl = 2131231080;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131231081;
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
   public static final int default_ptr_flip = 2131231125;
   public static final int default_ptr_rotate = 2131231126;
   public static final int design_bottom_navigation_item_background = 2131231127;
   public static final int design_fab_background = 2131231128;
   public static final int design_ic_visibility = 2131231129;
   public static final int design_ic_visibility_off = 2131231130;
   public static final int design_password_eye = 2131231131;
   public static final int design_snackbar_background = 2131231132;
   /**
    * Set to 2131231134 in the static block, which fits between design_snackbar_background
    * (2131231132) and googleg_disabled_color_18 (2131231139). The name is used exactly as spelled;
    * a caller that references a different spelling will not compile.
    */
   public static final int divder_h;
   public static final int googleg_disabled_color_18 = 2131231139;
   public static final int googleg_standard_color_18 = 2131231140;
   public static final int ic_a_peripheral_empty = 2131231189;
   public static final int ic_back = 2131231197;
   public static final int ic_bg_locate_centre_normal = 2131231202;
   public static final int ic_bg_locate_centre_pressed = 2131231203;
   public static final int ic_clock_black_24dp = 2131231217;
   /**
    * A blank final whose static value 2131231225 lies between ic_clock_black_24dp (2131231217) and
    * ic_f_citybick_go (2131231229).
    */
   public static final int ic_delete_normal;
   public static final int ic_f_citybick_go = 2131231229;
   public static final int ic_f_citybike_guide = 2131231230;
   public static final int ic_f_citybike_help = 2131231231;
   public static final int ic_f_citybike_list = 2131231232;
   public static final int ic_f_citybike_list_guide = 2131231233;
   /**
    * The down and up variants are assigned 2131231234 and 2131231235, filling the gap between
    * ic_f_citybike_list_guide (2131231233) and ic_f_citybike_map (2131231236).
    */
   public static final int ic_f_citybike_location_down;
   public static final int ic_f_citybike_location_up;
   public static final int ic_f_citybike_map = 2131231236;
   public static final int ic_f_citybike_switch = 2131231237;
   public static final int ic_keyboard_black_24dp = 2131231257;
   /**
    * A blank final assigned 2131231258, just between ic_keyboard_black_24dp (2131231257) and
    * ic_launcher_background (2131231259), so all three launcher names stay in ascending order.
    */
   public static final int ic_launcher;
   public static final int ic_launcher_background = 2131231259;
   public static final int ic_launcher_foreground = 2131231260;
   /**
    * The four ic_left_bikes fields are blank finals numbered 2131231262 through 2131231265 in the
    * static block, one apart and in suffix order, but callers should reference each by name and
    * not add the suffix to the first.
    */
   public static final int ic_left_bikes_0;
   public static final int ic_left_bikes_1;
   public static final int ic_left_bikes_2;
   public static final int ic_left_bikes_3;
   /**
    * Declared ahead of the ic_mtrl fields but assigned 2131231276, after ic_mtrl_chip_close_circle
    * (2131231275). The numbers follow alphabetical name order, where ic_mtrl sorts before ic_my,
    * not the order of the declarations.
    */
   public static final int ic_my_location;
   public static final int ic_mtrl_checked_circle = 2131231272;
   public static final int ic_mtrl_chip_checked_black = 2131231273;
   public static final int ic_mtrl_chip_checked_circle = 2131231274;
   public static final int ic_mtrl_chip_close_circle = 2131231275;
   public static final int ic_net_error_prompt = 2131231277;
   public static final int ic_overlay_arrow = 2131231283;
   public static final int ic_search = 2131231298;
   /**
    * Assigned 2131231315, one below ic_zoom_in_normal (2131231316). ic_zoom_out is likewise
    * 2131231318, one below ic_zoom_out_normal (2131231319).
    */
   public static final int ic_zoom_in;
   public static final int ic_zoom_in_normal = 2131231316;
   public static final int ic_zoom_in_press = 2131231317;
   public static final int ic_zoom_out;
   public static final int ic_zoom_out_normal = 2131231319;
   public static final int ic_zoom_out_press = 2131231320;
   public static final int indicator_arrow = 2131231327;
   public static final int indicator_bg_bottom = 2131231328;
   public static final int indicator_bg_top = 2131231329;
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
    * Another large jump, from notify_panel_notification_icon_bg at 2131231417 to 2131233453. The
    * last three fields keep rising, so the list has no repeated value.
    */
   public static final int test_custom_background = 2131233453;
   public static final int tooltip_frame_dark = 2131233457;
   public static final int tooltip_frame_light = 2131233458;

   static {
      // Runs once, when the class is first initialized. Until then these fourteen fields are
      // unset, but Java guarantees that any read from another class first completes this block, so
      // no caller ever sees them as zero.
      bg_button_locate_centre = 2131230825;
      bg_divider = 2131230845;
      divder_h = 2131231134;
      ic_delete_normal = 2131231225;
      ic_f_citybike_location_down = 2131231234;
      ic_f_citybike_location_up = 2131231235;
      // Every value assigned in this block fits in a gap between the constant-initialized fields,
      // so each field still has a distinct number.
      ic_launcher = 2131231258;
      ic_left_bikes_0 = 2131231262;
      ic_left_bikes_1 = 2131231263;
      ic_left_bikes_2 = 2131231264;
      ic_left_bikes_3 = 2131231265;
      ic_my_location = 2131231276;
      // ic_zoom_in and ic_zoom_out are the last blank finals. When a field is added here it must
      // also be declared above without an initializer, and be assigned only in this block.
      ic_zoom_in = 2131231315;
      ic_zoom_out = 2131231318;
   }

   /**
    * Private and empty, so no outside code can create an instance. The class serves only as a
    * holder for the static fields.
    */
   private R$drawable() {
   }
}
