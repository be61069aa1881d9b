/*
 * Holds named int constants, one per id name, which code reads as R$id.name wherever a view or id
 * must be found or compared by number. There is no state and no behaviour: every member is a
 * static final int, and the private constructor keeps other classes from creating instances. Each
 * field is a compile-time constant, so javac copies its value into every class that refers to it.
 * A value changed here only reaches those classes once they are recompiled, and until then the two
 * sides disagree silently. Being constants, the fields can also serve as case labels in a switch
 * on a view id.
 */
package com.beldatro.citybike;

/**
 * Declared final with only a private constructor, so the class acts purely as a namespace for the
 * constants below. It cannot be subclassed, and other classes cannot instantiate it.
 */
public final class R$id {
   /**
    * The upper-case names are separate identifiers from their lower-case look-alikes, since Java
    * names are case-sensitive. BOTTOM_END is 2131296260 while bottom is 2131297391, so code must
    * use the exact casing. The values in this block are not contiguous: 2131296261 for
    * BOTTOM_START jumps to 2131296267 for NO_DEBUG.
    */
   public static final int BOTTOM_END = 2131296260;
   public static final int BOTTOM_START = 2131296261;
   public static final int NO_DEBUG = 2131296267;
   public static final int SHOW_ALL = 2131296277;
   public static final int SHOW_PATH = 2131296278;
   public static final int SHOW_PROGRESS = 2131296279;
   public static final int TOP_END = 2131296282;
   public static final int TOP_START = 2131296283;
   /**
    * Neighbouring names do not imply neighbouring values. TOP_START is 2131296283 and accelerate,
    * the next line, is 2131296289. Any code that derives one id from another by adding an offset
    * would land on a different or unlisted value.
    */
   public static final int accelerate = 2131296289;
   public static final int accessibility_action_clickable_span = 2131296290;
   /**
    * These 32 ids run consecutively from 2131296291 for _0 to 2131296322 for _9. They are ordered
    * by the text of the name, not by the number in it, so _10 follows _1. For example, _1 is
    * 2131296292, _10 is 2131296293 and _2 is 2131296303. Computing "_0 plus index" for index 2
    * would therefore give 2131296293, the value of _10, not _2. To map an index to one of these
    * ids, write out each name explicitly.
    */
   public static final int accessibility_custom_action_0 = 2131296291;
   public static final int accessibility_custom_action_1 = 2131296292;
   public static final int accessibility_custom_action_10 = 2131296293;
   public static final int accessibility_custom_action_11 = 2131296294;
   public static final int accessibility_custom_action_12 = 2131296295;
   public static final int accessibility_custom_action_13 = 2131296296;
   public static final int accessibility_custom_action_14 = 2131296297;
   public static final int accessibility_custom_action_15 = 2131296298;
   public static final int accessibility_custom_action_16 = 2131296299;
   public static final int accessibility_custom_action_17 = 2131296300;
   public static final int accessibility_custom_action_18 = 2131296301;
   public static final int accessibility_custom_action_19 = 2131296302;
   public static final int accessibility_custom_action_2 = 2131296303;
   public static final int accessibility_custom_action_20 = 2131296304;
   public static final int accessibility_custom_action_21 = 2131296305;
   public static final int accessibility_custom_action_22 = 2131296306;
   public static final int accessibility_custom_action_23 = 2131296307;
   public static final int accessibility_custom_action_24 = 2131296308;
   public static final int accessibility_custom_action_25 = 2131296309;
   public static final int accessibility_custom_action_26 = 2131296310;
   public static final int accessibility_custom_action_27 = 2131296311;
   public static final int accessibility_custom_action_28 = 2131296312;
   public static final int accessibility_custom_action_29 = 2131296313;
   public static final int accessibility_custom_action_3 = 2131296314;
   public static final int accessibility_custom_action_30 = 2131296315;
   public static final int accessibility_custom_action_31 = 2131296316;
   public static final int accessibility_custom_action_4 = 2131296317;
   public static final int accessibility_custom_action_5 = 2131296318;
   public static final int accessibility_custom_action_6 = 2131296319;
   public static final int accessibility_custom_action_7 = 2131296320;
   public static final int accessibility_custom_action_8 = 2131296321;
   public static final int accessibility_custom_action_9 = 2131296322;
   /**
    * action0 (2131296327) is a separate id from every action_ name. actionDown is 2131296328 and
    * actionUp is 2131296330, with no constant here holding 2131296329, so the two are not
    * adjacent.
    */
   public static final int action0 = 2131296327;
   public static final int actionDown = 2131296328;
   public static final int actionUp = 2131296330;
   /**
    * The action_bar names run from 2131296331 to 2131296339, but no constant here holds
    * 2131296332. A loop over that numeric range would therefore touch a value with no name in this
    * class.
    */
   public static final int action_bar = 2131296331;
   public static final int action_bar_activity_content = 2131296333;
   public static final int action_bar_container = 2131296334;
   public static final int action_bar_header = 2131296335;
   public static final int action_bar_root = 2131296336;
   public static final int action_bar_spinner = 2131296337;
   public static final int action_bar_subtitle = 2131296338;
   public static final int action_bar_title = 2131296339;
   public static final int action_container = 2131296341;
   public static final int action_context_bar = 2131296342;
   public static final int action_divider = 2131296343;
   public static final int action_image = 2131296344;
   public static final int action_menu_divider = 2131296345;
   public static final int action_menu_presenter = 2131296346;
   public static final int action_mode_bar = 2131296347;
   public static final int action_mode_bar_stub = 2131296348;
   public static final int action_mode_close_button = 2131296349;
   public static final int action_right_button = 2131296351;
   public static final int action_text = 2131296352;
   /**
    * The actionbar_ names, without an underscore after action, are separate from the action_bar_
    * ones. For example, actionbar_title is 2131296358 while action_bar_title is 2131296339, so the
    * two spellings are not interchangeable.
    */
   public static final int actionbar_buttons = 2131296355;
   public static final int actionbar_left_buttons = 2131296356;
   public static final int actionbar_title = 2131296358;
   public static final int actions = 2131296359;
   public static final int activity_chooser_view_content = 2131296366;
   /**
    * The value jumps from 2131296366 on the previous line to 2131296407 here, a gap of 41. This is
    * one more case where alphabetical neighbours are far apart numerically.
    */
   public static final int add = 2131296407;
   public static final int address = 2131296415;
   public static final int adjust_height = 2131296417;
   public static final int adjust_width = 2131296418;
   public static final int alertTitle = 2131296419;
   public static final int aligned = 2131296420;
   public static final int allStates = 2131296422;
   public static final int animateToEnd = 2131296429;
   public static final int animateToStart = 2131296430;
   public static final int antiClockwise = 2131296431;
   public static final int anticipate = 2131296432;
   public static final int asConfigured = 2131296444;
   public static final int async = 2131296448;
   public static final int auto = 2131296449;
   public static final int autoComplete = 2131296450;
   public static final int autoCompleteToEnd = 2131296451;
   public static final int autoCompleteToStart = 2131296452;
   /**
    * Three name stems here and further down each have a bare id, an _icon id and a _lin id, with
    * three consecutive values. For this stem they are 2131296454, 2131296455 and 2131296456. The
    * other two stems follow the same pattern at 2131296465 to 2131296467 and 2131299546 to
    * 2131299548.
    */
   public static final int autonavi = 2131296454;
   public static final int autonavi_icon = 2131296455;
   public static final int autonavi_lin = 2131296456;
   public static final int baidu = 2131296465;
   public static final int baidu_icon = 2131296466;
   public static final int baidu_lin = 2131296467;
   /**
    * The four balloon_ ids are consecutive, from 2131296469 to 2131296472. Their order follows the
    * names alphabetically: inner_layout, item_snippet, item_title, main_layout. So the numeric
    * order does not say which layout contains which.
    */
   public static final int balloon_inner_layout = 2131296469;
   public static final int balloon_item_snippet = 2131296470;
   public static final int balloon_item_title = 2131296471;
   public static final int balloon_main_layout = 2131296472;
   public static final int barrier = 2131296480;
   public static final int baseline = 2131296481;
   public static final int bestChoice = 2131296484;
   /**
    * These names are used exactly as spelled; bick_ and bike_lv_ are separate prefixes. Each pair
    * has a _location value one below its _range value: 2131296485 and 2131296486 for bick_, and
    * 2131296489 and 2131296490 for bike_lv_.
    */
   public static final int bick_location = 2131296485;
   public static final int bick_range = 2131296486;
   public static final int bike_lv_location = 2131296489;
   public static final int bike_lv_range = 2131296490;
   public static final int blocking = 2131296492;
   /**
    * bottom is 2131297391, which is 899 above blocking (2131296492) on the line before. This is
    * the widest jump between neighbouring lines in the early part of the list.
    */
   public static final int bottom = 2131297391;
   public static final int bounce = 2131297404;
   public static final int btn_back = 2131297412;
   public static final int btn_right = 2131297424;
   public static final int buttonPanel = 2131297449;
   public static final int cancel_action = 2131297460;
   public static final int cancel_button = 2131297463;
   public static final int carryVelocity = 2131297477;
   public static final int center = 2131297480;
   public static final int chain = 2131297491;
   public static final int checkbox = 2131297494;
   public static final int checked = 2131297499;
   /**
    * chip, chip1, chip2, chip3 and chip_group hold the five consecutive values 2131297504 to
    * 2131297508. chip_group is a separate id, not a fourth numbered chip.
    */
   public static final int chip = 2131297504;
   public static final int chip1 = 2131297505;
   public static final int chip2 = 2131297506;
   public static final int chip3 = 2131297507;
   public static final int chip_group = 2131297508;
   public static final int choice_map = 2131297509;
   public static final int chronometer = 2131297516;
   public static final int circle_center = 2131297519;
   /**
    * The stored name is spelled cantainer, and any reference must use that exact spelling to
    * compile. city_bike_map follows it directly, at 2131297522.
    */
   public static final int city_bike_cantainer = 2131297521;
   public static final int city_bike_map = 2131297522;
   public static final int clear_text = 2131297531;
   public static final int clockwise = 2131297536;
   public static final int closest = 2131297538;
   public static final int confirm_button = 2131297649;
   public static final int constraint = 2131297657;
   public static final int container = 2131297660;
   public static final int content = 2131297662;
   public static final int contentPanel = 2131297664;
   public static final int contiguous = 2131297676;
   public static final int coordinator = 2131297679;
   public static final int cos = 2131297681;
   public static final int counterclockwise = 2131297683;
   public static final int currentState = 2131297692;
   public static final int custom = 2131297698;
   public static final int customPanel = 2131297699;
   public static final int cut = 2131297700;
   public static final int dark = 2131297703;
   public static final int date_picker_actions = 2131297705;
   public static final int decelerate = 2131297718;
   public static final int decelerateAndComplete = 2131297719;
   public static final int decor_content_parent = 2131297723;
   public static final int default_activity_button = 2131297724;
   public static final int deltaRelative = 2131297730;
   public static final int design_bottom_sheet = 2131297733;
   public static final int design_menu_item_action_area = 2131297734;
   public static final int design_menu_item_action_area_stub = 2131297735;
   public static final int design_menu_item_text = 2131297736;
   public static final int design_navigation_view = 2131297737;
   public static final int dialog_button = 2131297751;
   public static final int disjoint = 2131297772;
   public static final int distance = 2131297773;
   public static final int divider_view = 2131297783;
   /**
    * The eight drag ids hold the consecutive values 2131297792 to 2131297799. dragAnticlockwise
    * comes first because of name order, not because of any ordering of directions.
    */
   public static final int dragAnticlockwise = 2131297792;
   public static final int dragClockwise = 2131297793;
   public static final int dragDown = 2131297794;
   public static final int dragEnd = 2131297795;
   public static final int dragLeft = 2131297796;
   public static final int dragRight = 2131297797;
   public static final int dragStart = 2131297798;
   public static final int dragUp = 2131297799;
   public static final int dropdown_menu = 2131297800;
   public static final int easeIn = 2131297804;
   public static final int easeInOut = 2131297805;
   public static final int easeOut = 2131297806;
   public static final int east = 2131297807;
   public static final int edit = 2131297810;
   public static final int edit_query = 2131297811;
   public static final int elastic = 2131297813;
   /**
    * empty_net_request is 2131297819 and error_net_request is 2131297844. They are two distinct
    * ids 25 apart, so code that tells the two states apart must compare against each name
    * separately.
    */
   public static final int empty_net_request = 2131297819;
   public static final int end = 2131297825;
   public static final int endToStart = 2131297826;
   public static final int end_padder = 2131297829;
   public static final int error_net_request = 2131297844;
   public static final int expand_activities_button = 2131297883;
   public static final int expanded_menu = 2131297884;
   public static final int fade = 2131297913;
   public static final int fill = 2131297918;
   public static final int filled = 2131297921;
   public static final int fixed = 2131297938;
   public static final int fl_inner = 2131297941;
   public static final int flip = 2131297947;
   public static final int floating = 2131297949;
   public static final int forever = 2131297955;
   public static final int fragment_container_view_tag = 2131297960;
   public static final int frost = 2131297963;
   public static final int ghost_view = 2131297973;
   public static final int ghost_view_holder = 2131297974;
   public static final int go_here = 2131297976;
   public static final int gone = 2131297979;
   public static final int gridview = 2131297990;
   public static final int group_divider = 2131297991;
   /**
    * guide_btn is 2131297994 and guide_btn_map is one higher, at 2131297995. This matches
    * switch_btn and switch_btn_map further down at 2131299513 and 2131299514, so each _map variant
    * is its own id.
    */
   public static final int guide_btn = 2131297994;
   public static final int guide_btn_map = 2131297995;
   public static final int guideline = 2131298003;
   public static final int header_title = 2131298014;
   public static final int home = 2131298033;
   public static final int honorRequest = 2131298043;
   public static final int horizontal_only = 2131298046;
   public static final int hybrid = 2131298080;
   public static final int icon = 2131298093;
   public static final int icon_group = 2131298102;
   public static final int icon_only = 2131298106;
   public static final int ignore = 2131298113;
   public static final int ignoreRequest = 2131298114;
   public static final int image = 2131298115;
   public static final int immediateStop = 2131298137;
   public static final int included = 2131298140;
   public static final int info = 2131298144;
   public static final int invisible = 2131298155;
   public static final int inward = 2131298156;
   public static final int italic = 2131298179;
   public static final int item_touch_helper_previous_elevation = 2131298202;
   /**
    * Unlike the other location and range pairs, iv_location (2131298233) and iv_range (2131298241)
    * are 8 apart, not 1.
    */
   public static final int iv_location = 2131298233;
   public static final int iv_range = 2131298241;
   public static final int jumpToEnd = 2131298267;
   public static final int jumpToStart = 2131298268;
   public static final int labelGroup = 2131298276;
   public static final int labeled = 2131298279;
   public static final int largeLabel = 2131298282;
   public static final int layout = 2131298288;
   public static final int left = 2131298325;
   public static final int leftToRight = 2131298326;
   public static final int light = 2131298340;
   public static final int line1 = 2131298348;
   public static final int line3 = 2131298349;
   public static final int linear = 2131298365;
   public static final int listMode = 2131298367;
   public static final int list_item = 2131298368;
   public static final int list_view = 2131298374;
   /**
    * Names are kept as they stand. lllocation, llrange and llss are consecutive (2131298459 to
    * 2131298461) and separate from the ll_ names above them, such as ll_list_range at 2131298418.
    */
   public static final int ll_context = 2131298407;
   public static final int ll_list_ares = 2131298417;
   public static final int ll_list_range = 2131298418;
   public static final int lllocation = 2131298459;
   public static final int llrange = 2131298460;
   public static final int llss = 2131298461;
   /**
    * load_active_error is 2131298472 and load_active_panel is 2131298473. Code that switches
    * between the two must use both constants.
    */
   public static final int load_active_error = 2131298472;
   public static final int load_active_panel = 2131298473;
   /**
    * lockedNum is 2131298549, while unLockedNum, with a capital L after un, is 2131300150. The two
    * are 1601 apart, so neither can be derived from the other.
    */
   public static final int lockedNum = 2131298549;
   public static final int mapView = 2131298558;
   public static final int map_button = 2131298559;
   public static final int masked = 2131298578;
   public static final int match_constraint = 2131298579;
   public static final int match_parent = 2131298580;
   /**
    * The 19 material_ ids run consecutively from 2131298581 for material_clock_display to
    * 2131298599 for material_value_index, in name order.
    */
   public static final int material_clock_display = 2131298581;
   public static final int material_clock_face = 2131298582;
   public static final int material_clock_hand = 2131298583;
   public static final int material_clock_period_am_button = 2131298584;
   public static final int material_clock_period_pm_button = 2131298585;
   public static final int material_clock_period_toggle = 2131298586;
   public static final int material_hour_text_input = 2131298587;
   public static final int material_hour_tv = 2131298588;
   public static final int material_label = 2131298589;
   public static final int material_minute_text_input = 2131298590;
   public static final int material_minute_tv = 2131298591;
   public static final int material_textinput_timepicker = 2131298592;
   public static final int material_timepicker_cancel_button = 2131298593;
   public static final int material_timepicker_container = 2131298594;
   public static final int material_timepicker_edit_text = 2131298595;
   public static final int material_timepicker_mode_button = 2131298596;
   public static final int material_timepicker_ok_button = 2131298597;
   public static final int material_timepicker_view = 2131298598;
   public static final int material_value_index = 2131298599;
   public static final int media_actions = 2131298604;
   public static final int message = 2131298607;
   public static final int middle = 2131298613;
   public static final int mini = 2131298619;
   public static final int month_grid = 2131298623;
   public static final int month_navigation_bar = 2131298624;
   public static final int month_navigation_fragment_toggle = 2131298625;
   public static final int month_navigation_next = 2131298626;
   public static final int month_navigation_previous = 2131298627;
   public static final int month_title = 2131298628;
   public static final int motion_base = 2131298630;
   /**
    * The 23 mtrl_ ids are consecutive from 2131298721 to 2131298743. mtrl_anchor_parent takes the
    * lowest value and mtrl_view_tag_bottom_padding the highest.
    */
   public static final int mtrl_anchor_parent = 2131298721;
   public static final int mtrl_calendar_day_selector_frame = 2131298722;
   public static final int mtrl_calendar_days_of_week = 2131298723;
   public static final int mtrl_calendar_frame = 2131298724;
   public static final int mtrl_calendar_main_pane = 2131298725;
   public static final int mtrl_calendar_months = 2131298726;
   public static final int mtrl_calendar_selection_frame = 2131298727;
   public static final int mtrl_calendar_text_input_frame = 2131298728;
   public static final int mtrl_calendar_year_selector_frame = 2131298729;
   public static final int mtrl_card_checked_layer_id = 2131298730;
   public static final int mtrl_child_content_container = 2131298731;
   public static final int mtrl_internal_children_alpha_tag = 2131298732;
   public static final int mtrl_motion_snapshot_view = 2131298733;
   public static final int mtrl_picker_fullscreen = 2131298734;
   public static final int mtrl_picker_header = 2131298735;
   public static final int mtrl_picker_header_selection_text = 2131298736;
   public static final int mtrl_picker_header_title_and_selection = 2131298737;
   public static final int mtrl_picker_header_toggle = 2131298738;
   public static final int mtrl_picker_text_input_date = 2131298739;
   public static final int mtrl_picker_text_input_range_end = 2131298740;
   public static final int mtrl_picker_text_input_range_start = 2131298741;
   public static final int mtrl_picker_title_text = 2131298742;
   public static final int mtrl_view_tag_bottom_padding = 2131298743;
   public static final int multiply = 2131298746;
   public static final int name = 2131298748;
   public static final int navigation_header_container = 2131298886;
   public static final int noState = 2131298913;
   public static final int none = 2131298920;
   public static final int normal = 2131298921;
   public static final int north = 2131298922;
   public static final int notification_background = 2131298923;
   public static final int notification_main_column = 2131298925;
   public static final int notification_main_column_container = 2131298926;
   public static final int off = 2131299051;
   public static final int on = 2131299062;
   public static final int out = 2131299069;
   public static final int outline = 2131299070;
   public static final int outward = 2131299072;
   public static final int overlay_arrow = 2131299073;
   public static final int overshoot = 2131299075;
   public static final int packed = 2131299076;
   public static final int parallax = 2131299087;
   public static final int parent = 2131299088;
   public static final int parentPanel = 2131299089;
   public static final int parentRelative = 2131299090;
   public static final int parent_matrix = 2131299091;
   public static final int password_toggle = 2131299099;
   public static final int path = 2131299100;
   public static final int pathRelative = 2131299101;
   public static final int percent = 2131299105;
   public static final int pin = 2131299111;
   public static final int position = 2131299120;
   public static final int postLayout = 2131299121;
   public static final int progress_bar = 2131299141;
   public static final int progress_circular = 2131299147;
   public static final int progress_horizontal = 2131299150;
   /**
    * The four pull_to_refresh_ ids are consecutive, 2131299159 to 2131299162, ordered image,
    * progress, sub_text, text.
    */
   public static final int pull_to_refresh_image = 2131299159;
   public static final int pull_to_refresh_progress = 2131299160;
   public static final int pull_to_refresh_sub_text = 2131299161;
   public static final int pull_to_refresh_text = 2131299162;
   public static final int radio = 2131299203;
   public static final int rectangles = 2131299211;
   public static final int reverseSawtooth = 2131299230;
   public static final int right = 2131299231;
   public static final int rightToLeft = 2131299232;
   public static final int right_icon = 2131299237;
   public static final int right_side = 2131299241;
   public static final int rounded = 2131299281;
   public static final int row_index_key = 2131299338;
   public static final int satellite = 2131299347;
   public static final int save_non_transition_alpha = 2131299348;
   public static final int save_overlay_view = 2131299349;
   public static final int sawtooth = 2131299354;
   public static final int scale = 2131299355;
   public static final int screen = 2131299361;
   public static final int scrollIndicatorDown = 2131299364;
   public static final int scrollIndicatorUp = 2131299365;
   /**
    * scrollView (2131299366) and scrollview (2131299371) differ only in case, yet they are
    * distinct constants with distinct values. Using the wrong one makes a lookup resolve to the
    * other id.
    */
   public static final int scrollView = 2131299366;
   public static final int scrollable = 2131299370;
   public static final int scrollview = 2131299371;
   public static final int search_badge = 2131299373;
   public static final int search_bar = 2131299374;
   public static final int search_button = 2131299377;
   public static final int search_close_btn = 2131299378;
   public static final int search_edit = 2131299379;
   public static final int search_edit_frame = 2131299380;
   public static final int search_go_btn = 2131299381;
   public static final int search_mag_icon = 2131299382;
   public static final int search_no_message = 2131299383;
   public static final int search_plate = 2131299385;
   public static final int search_src_text = 2131299386;
   public static final int search_voice_btn = 2131299387;
   public static final int select_dialog_listview = 2131299397;
   public static final int selected = 2131299400;
   public static final int selection_type = 2131299402;
   public static final int sharedValueSet = 2131299414;
   public static final int sharedValueUnset = 2131299415;
   public static final int shortcut = 2131299421;
   public static final int sin = 2131299430;
   public static final int skipped = 2131299436;
   public static final int slide = 2131299443;
   public static final int smallLabel = 2131299445;
   public static final int snackbar_action = 2131299448;
   public static final int snackbar_text = 2131299449;
   public static final int south = 2131299455;
   public static final int spacer = 2131299456;
   public static final int spinner_area = 2131299461;
   public static final int spinner_iv = 2131299462;
   public static final int spline = 2131299463;
   public static final int split_action_bar = 2131299464;
   public static final int spread = 2131299466;
   public static final int spread_inside = 2131299467;
   public static final int square = 2131299468;
   public static final int src_atop = 2131299469;
   public static final int src_in = 2131299470;
   public static final int src_over = 2131299471;
   public static final int standard = 2131299472;
   public static final int start = 2131299473;
   public static final int startHorizontal = 2131299474;
   public static final int startToEnd = 2131299475;
   public static final int startVertical = 2131299476;
   public static final int staticLayout = 2131299480;
   public static final int staticPostLayout = 2131299481;
   public static final int status_bar_latest_event_content = 2131299493;
   public static final int stop = 2131299494;
   public static final int stretch = 2131299498;
   public static final int submenuarrow = 2131299503;
   public static final int submit_area = 2131299505;
   public static final int subtitle = 2131299506;
   /**
    * switch_btn and switch_btn_map are one apart, like the guide_btn pair, and must each be
    * referenced by name.
    */
   public static final int switch_btn = 2131299513;
   public static final int switch_btn_map = 2131299514;
   public static final int tabMode = 2131299515;
   /**
    * The tag_ values are 2131299524 to 2131299527, then 2131299531, then 2131299533 to 2131299535.
    * They are grouped by prefix but not in one unbroken run.
    */
   public static final int tag_accessibility_actions = 2131299524;
   public static final int tag_accessibility_clickable_spans = 2131299525;
   public static final int tag_accessibility_heading = 2131299526;
   public static final int tag_accessibility_pane_title = 2131299527;
   public static final int tag_screen_reader_focusable = 2131299531;
   public static final int tag_transition_group = 2131299533;
   public static final int tag_unhandled_key_event_manager = 2131299534;
   public static final int tag_unhandled_key_listeners = 2131299535;
   public static final int tencent = 2131299546;
   public static final int tencent_icon = 2131299547;
   public static final int tencent_lin = 2131299548;
   public static final int terrain = 2131299549;
   /**
    * The four test_ ids are consecutive, 2131299550 to 2131299553. Each name pairs checkbox or
    * radiobutton with an android or app prefix.
    */
   public static final int test_checkbox_android_button_tint = 2131299550;
   public static final int test_checkbox_app_button_tint = 2131299551;
   public static final int test_radiobutton_android_button_tint = 2131299552;
   public static final int test_radiobutton_app_button_tint = 2131299553;
   public static final int text = 2131299555;
   public static final int text2 = 2131299556;
   public static final int textSpacerNoButtons = 2131299559;
   public static final int textSpacerNoTitle = 2131299560;
   public static final int text_input_end_icon = 2131299582;
   public static final int text_input_error_icon = 2131299583;
   public static final int text_input_start_icon = 2131299584;
   public static final int textinput_counter = 2131299586;
   public static final int textinput_error = 2131299587;
   public static final int textinput_helper_text = 2131299588;
   public static final int textinput_placeholder = 2131299589;
   public static final int textinput_prefix_text = 2131299590;
   public static final int textinput_suffix_text = 2131299591;
   public static final int time = 2131299604;
   public static final int title = 2131299612;
   public static final int titleDividerNoCustom = 2131299613;
   public static final int title_main = 2131299619;
   public static final int title_template = 2131299621;
   public static final int top = 2131299657;
   public static final int topPanel = 2131299658;
   public static final int touch_outside = 2131299677;
   public static final int transition_current_scene = 2131299683;
   public static final int transition_layout_save = 2131299684;
   public static final int transition_position = 2131299685;
   public static final int transition_scene_layoutid_cache = 2131299686;
   public static final int transition_transform = 2131299687;
   public static final int triangle = 2131299693;
   /**
    * unLockedNum at 2131300150 is 457 above triangle (2131299693) on the line before. In name
    * order it pairs with lockedNum, but not in value.
    */
   public static final int unLockedNum = 2131300150;
   public static final int unchecked = 2131300151;
   public static final int uniform = 2131300153;
   public static final int unlabeled = 2131300154;
   public static final int up = 2131300155;
   public static final int update_time = 2131300158;
   public static final int vertical_only = 2131300184;
   public static final int view_offset_helper = 2131300197;
   public static final int view_transition = 2131300203;
   public static final int visible = 2131300209;
   public static final int visible_removing_fragment_view_tag = 2131300210;
   /**
    * web_view (2131300334), web_view_refresh (2131300335) and webview (2131300336) are three
    * distinct ids. web_view and webview differ only by the underscore, so a lookup must name the
    * intended one exactly.
    */
   public static final int web_view = 2131300334;
   public static final int web_view_refresh = 2131300335;
   public static final int webview = 2131300336;
   public static final int west = 2131300337;
   public static final int wide = 2131300364;
   public static final int withinBounds = 2131300369;
   public static final int wrap = 2131300370;
   public static final int wrap_content = 2131300371;
   public static final int wrap_content_constrained = 2131300372;
   /**
    * x_left and x_right are adjacent, at 2131300374 and 2131300375.
    */
   public static final int x_left = 2131300374;
   public static final int x_right = 2131300375;
   /**
    * zero_corner_chip holds the largest value in the class, 2131300398, and BOTTOM_END the
    * smallest, 2131296260, a spread of 4138. Every value is positive and well below
    * Integer.MAX_VALUE (2147483647). So none equals 0 or -1, and none can be mistaken for those
    * sentinels.
    */
   public static final int zero_corner_chip = 2131300398;

   /**
    * The empty private constructor is the only constructor. It keeps the class from being
    * instantiated from outside; all members are static, so an instance would carry nothing.
    */
   private R$id() {
   }
}
