/*
 * Holds 343 public static final int constants, one per drawable name, with values running from
 * 0x7f0809bb to 0x7f080b11. Each value is exactly one more than the value of the field declared
 * before it, so declaration order alone fixes the numbering. The class has no methods, no mutable
 * state and no instances, so there is no call order to respect; callers only read the constants.
 * Because each field is a compile-time constant, the Java compiler copies its value into every
 * class that reads it, so a changed value reaches a caller only after that caller is recompiled.
 */
package com.draronia.bjtraffic;

/**
 * Final, with a private constructor at the bottom, so it can be neither subclassed nor
 * instantiated from outside. Fields are read through the class name, for example R$drawable.wifi,
 * which yields 0x7f080b11.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the class. The field k places further down holds 0x7f0809bb + k.
     * For example, nsdk_voice_aid_close is thirteen fields below and holds 0x7f0809bb + 0xd =
     * 0x7f0809c8.
     */
    public static final int nsdk_ugc_trafic_accident_selector = 0x7f0809bb;
    public static final int nsdk_ugc_trafic_jam_selector = 0x7f0809bc;
    public static final int nsdk_ugc_upload = 0x7f0809bd;
    public static final int nsdk_ugc_upload_bg = 0x7f0809be;
    public static final int nsdk_ugc_upload_main_view_bg = 0x7f0809bf;
    public static final int nsdk_ugc_useful_normal = 0x7f0809c0;
    public static final int nsdk_ugc_useful_selected = 0x7f0809c1;
    public static final int nsdk_ugc_useless_normal = 0x7f0809c2;
    public static final int nsdk_ugc_useless_selected = 0x7f0809c3;
    /**
     * The three numbered fields and the _animation field after them hold four consecutive values,
     * 0x7f0809c4 through 0x7f0809c7. Nothing in this class ties them together, so any relation
     * between them lives in the resources, not in this code.
     */
    public static final int nsdk_vdr_location_signal_01 = 0x7f0809c4;
    public static final int nsdk_vdr_location_signal_02 = 0x7f0809c5;
    public static final int nsdk_vdr_location_signal_03 = 0x7f0809c6;
    public static final int nsdk_vdr_location_signal_animation = 0x7f0809c7;
    public static final int nsdk_voice_aid_close = 0x7f0809c8;
    /**
     * Seventeen zero-padded frames, _00000 through _00016, hold 0x7f0809c9 through 0x7f0809d9 in
     * numeric order, so frame n equals 0x7f0809c9 + n for n from 0 to 16. For n = 10 that gives
     * 0x7f0809d3, the value of _00010. For n = 17 it gives 0x7f0809da, which is
     * nsdk_voice_banner_default_pic, not another frame.
     */
    public static final int nsdk_voice_awake_icon_00000 = 0x7f0809c9;
    public static final int nsdk_voice_awake_icon_00001 = 0x7f0809ca;
    public static final int nsdk_voice_awake_icon_00002 = 0x7f0809cb;
    public static final int nsdk_voice_awake_icon_00003 = 0x7f0809cc;
    public static final int nsdk_voice_awake_icon_00004 = 0x7f0809cd;
    public static final int nsdk_voice_awake_icon_00005 = 0x7f0809ce;
    public static final int nsdk_voice_awake_icon_00006 = 0x7f0809cf;
    public static final int nsdk_voice_awake_icon_00007 = 0x7f0809d0;
    public static final int nsdk_voice_awake_icon_00008 = 0x7f0809d1;
    public static final int nsdk_voice_awake_icon_00009 = 0x7f0809d2;
    public static final int nsdk_voice_awake_icon_00010 = 0x7f0809d3;
    public static final int nsdk_voice_awake_icon_00011 = 0x7f0809d4;
    public static final int nsdk_voice_awake_icon_00012 = 0x7f0809d5;
    public static final int nsdk_voice_awake_icon_00013 = 0x7f0809d6;
    public static final int nsdk_voice_awake_icon_00014 = 0x7f0809d7;
    public static final int nsdk_voice_awake_icon_00015 = 0x7f0809d8;
    public static final int nsdk_voice_awake_icon_00016 = 0x7f0809d9;
    /**
     * From here the nsdk_voice_ fields run in declaration order without gaps. Inserting a new
     * field anywhere in this run would shift the value of every field below it, unless each
     * literal is rewritten to match.
     */
    public static final int nsdk_voice_banner_default_pic = 0x7f0809da;
    public static final int nsdk_voice_common_head_view = 0x7f0809db;
    public static final int nsdk_voice_detail_car = 0x7f0809dc;
    public static final int nsdk_voice_detail_earth = 0x7f0809dd;
    public static final int nsdk_voice_detail_edit_disable = 0x7f0809de;
    public static final int nsdk_voice_detail_edit_enable = 0x7f0809df;
    public static final int nsdk_voice_detail_pause = 0x7f0809e0;
    public static final int nsdk_voice_detail_play = 0x7f0809e1;
    public static final int nsdk_voice_dialog_tip_publish_btn_bg = 0x7f0809e2;
    public static final int nsdk_voice_dialog_tip_publish_btn_gary_bg = 0x7f0809e3;
    public static final int nsdk_voice_dialog_tip_publish_btn_selector = 0x7f0809e4;
    public static final int nsdk_voice_download_audition_btn_bg = 0x7f0809e5;
    public static final int nsdk_voice_download_button_bg_blue = 0x7f0809e6;
    public static final int nsdk_voice_download_button_bg_gray = 0x7f0809e7;
    public static final int nsdk_voice_download_pause = 0x7f0809e8;
    public static final int nsdk_voice_download_progressbar = 0x7f0809e9;
    public static final int nsdk_voice_download_resume = 0x7f0809ea;
    public static final int nsdk_voice_download_start = 0x7f0809eb;
    public static final int nsdk_voice_download_undownload = 0x7f0809ec;
    public static final int nsdk_voice_download_undownload_icon = 0x7f0809ed;
    public static final int nsdk_voice_download_used_icon = 0x7f0809ee;
    /**
     * Twenty-seven frames, _00000 through _00026, hold 0x7f0809ef through 0x7f080a09. The run
     * crosses 0x7f0809ff to 0x7f080a00 without a gap: frame 17 is 0x7f0809ef + 0x11 = 0x7f080a00.
     * Frame 27 would be 0x7f080a0a, which is nsdk_voice_head_bg.
     */
    public static final int nsdk_voice_forbid_awake_icon_00000 = 0x7f0809ef;
    public static final int nsdk_voice_forbid_awake_icon_00001 = 0x7f0809f0;
    public static final int nsdk_voice_forbid_awake_icon_00002 = 0x7f0809f1;
    public static final int nsdk_voice_forbid_awake_icon_00003 = 0x7f0809f2;
    public static final int nsdk_voice_forbid_awake_icon_00004 = 0x7f0809f3;
    public static final int nsdk_voice_forbid_awake_icon_00005 = 0x7f0809f4;
    public static final int nsdk_voice_forbid_awake_icon_00006 = 0x7f0809f5;
    public static final int nsdk_voice_forbid_awake_icon_00007 = 0x7f0809f6;
    public static final int nsdk_voice_forbid_awake_icon_00008 = 0x7f0809f7;
    public static final int nsdk_voice_forbid_awake_icon_00009 = 0x7f0809f8;
    public static final int nsdk_voice_forbid_awake_icon_00010 = 0x7f0809f9;
    public static final int nsdk_voice_forbid_awake_icon_00011 = 0x7f0809fa;
    public static final int nsdk_voice_forbid_awake_icon_00012 = 0x7f0809fb;
    public static final int nsdk_voice_forbid_awake_icon_00013 = 0x7f0809fc;
    public static final int nsdk_voice_forbid_awake_icon_00014 = 0x7f0809fd;
    public static final int nsdk_voice_forbid_awake_icon_00015 = 0x7f0809fe;
    public static final int nsdk_voice_forbid_awake_icon_00016 = 0x7f0809ff;
    public static final int nsdk_voice_forbid_awake_icon_00017 = 0x7f080a00;
    public static final int nsdk_voice_forbid_awake_icon_00018 = 0x7f080a01;
    public static final int nsdk_voice_forbid_awake_icon_00019 = 0x7f080a02;
    public static final int nsdk_voice_forbid_awake_icon_00020 = 0x7f080a03;
    public static final int nsdk_voice_forbid_awake_icon_00021 = 0x7f080a04;
    public static final int nsdk_voice_forbid_awake_icon_00022 = 0x7f080a05;
    public static final int nsdk_voice_forbid_awake_icon_00023 = 0x7f080a06;
    public static final int nsdk_voice_forbid_awake_icon_00024 = 0x7f080a07;
    public static final int nsdk_voice_forbid_awake_icon_00025 = 0x7f080a08;
    public static final int nsdk_voice_forbid_awake_icon_00026 = 0x7f080a09;
    /**
     * The plain and _night names are separate constants, 0x7f080a0a and 0x7f080a0b. Choosing one
     * of them for a display mode is left to the code that reads them. This class holds no mode.
     */
    public static final int nsdk_voice_head_bg = 0x7f080a0a;
    public static final int nsdk_voice_head_bg_night = 0x7f080a0b;
    public static final int nsdk_voice_icon_default_pic = 0x7f080a0c;
    public static final int nsdk_voice_item_download_recommend_bg = 0x7f080a0d;
    public static final int nsdk_voice_item_loading_icon_close = 0x7f080a0e;
    public static final int nsdk_voice_item_loading_icon_del = 0x7f080a0f;
    public static final int nsdk_voice_item_loading_icon_edit = 0x7f080a10;
    public static final int nsdk_voice_item_loading_icon_publish = 0x7f080a11;
    public static final int nsdk_voice_item_loading_icon_report = 0x7f080a12;
    public static final int nsdk_voice_item_loading_icon_share = 0x7f080a13;
    /**
     * The two loading fields sit between the icon group and nsdk_voice_item_more, at 0x7f080a14
     * and 0x7f080a15. Their names share a prefix, but in value they are just the next two slots.
     */
    public static final int nsdk_voice_item_loading_loading = 0x7f080a14;
    public static final int nsdk_voice_item_loading_rotate = 0x7f080a15;
    public static final int nsdk_voice_item_more = 0x7f080a16;
    public static final int nsdk_voice_item_recommend_recommend_bg = 0x7f080a17;
    public static final int nsdk_voice_item_recommend_tag_level = 0x7f080a18;
    public static final int nsdk_voice_item_tag_checking = 0x7f080a19;
    public static final int nsdk_voice_item_tag_checking_fail = 0x7f080a1a;
    public static final int nsdk_voice_item_tag_making = 0x7f080a1b;
    public static final int nsdk_voice_item_tag_published = 0x7f080a1c;
    public static final int nsdk_voice_item_tag_queuing = 0x7f080a1d;
    public static final int nsdk_voice_main_list_bg_selector = 0x7f080a1e;
    public static final int nsdk_voice_main_view_record_bg = 0x7f080a1f;
    public static final int nsdk_voice_main_view_record_bg_icon = 0x7f080a20;
    public static final int nsdk_voice_main_view_record_icon_selector = 0x7f080a21;
    public static final int nsdk_voice_main_view_temp_bakc_icon = 0x7f080a22;
    public static final int nsdk_voice_main_view_top_back_bg = 0x7f080a23;
    public static final int nsdk_voice_main_view_top_view_bg = 0x7f080a24;
    public static final int nsdk_voice_me_record_sign_in = 0x7f080a25;
    public static final int nsdk_voice_navi_share_icon = 0x7f080a26;
    public static final int nsdk_voice_normal_head_view = 0x7f080a27;
    /**
     * The names must be used exactly as declared, including the spelling sqaure in the two square
     * fields that sit next to nsdk_voice_radiobutton_square_selector. A reference to
     * nsdk_voice_radiobutton_square_check does not resolve against this class and fails to
     * compile.
     */
    public static final int nsdk_voice_radiobutton_download_check = 0x7f080a28;
    public static final int nsdk_voice_radiobutton_download_selector = 0x7f080a29;
    public static final int nsdk_voice_radiobutton_download_uncheck = 0x7f080a2a;
    public static final int nsdk_voice_radiobutton_sqaure_check = 0x7f080a2b;
    public static final int nsdk_voice_radiobutton_sqaure_uncheck = 0x7f080a2c;
    public static final int nsdk_voice_radiobutton_square_selector = 0x7f080a2d;
    public static final int nsdk_voice_radiogroup_bg = 0x7f080a2e;
    public static final int nsdk_voice_recommend_audution_btn_bg = 0x7f080a2f;
    public static final int nsdk_voice_recommend_default_pic = 0x7f080a30;
    public static final int nsdk_voice_recommend_image_shade = 0x7f080a31;
    public static final int nsdk_voice_recommend_item_bg = 0x7f080a32;
    public static final int nsdk_voice_recommend_tiparea_bg = 0x7f080a33;
    /**
     * The names in this stretch likewise compile only as spelled. The same holds for
     * nsdk_voice_main_view_temp_bakc_icon above and for seach_bg and voice_donwload_btn_shader
     * further down. Each spelling here is the identifier callers must write.
     */
    public static final int nsdk_voice_record_no_voice_icon = 0x7f080a34;
    public static final int nsdk_voice_record_sign_in = 0x7f080a35;
    public static final int nsdk_voice_square_loading_fail = 0x7f080a36;
    public static final int nsdk_voice_tag_hot = 0x7f080a37;
    public static final int nsdk_voice_tag_top1 = 0x7f080a38;
    public static final int nsdk_voice_tag_top2 = 0x7f080a39;
    public static final int nsdk_voice_tag_top3 = 0x7f080a3a;
    public static final int nsdk_voice_tip_dialog_top_bg = 0x7f080a3b;
    public static final int nsdk_voice_tip_publish_item_img_select = 0x7f080a3c;
    public static final int nsdk_voice_tip_publish_item_img_unselect = 0x7f080a3d;
    public static final int nsdk_voice_use_btn_bg = 0x7f080a3e;
    public static final int nsdk_voice_use_btn_bg_click = 0x7f080a3f;
    public static final int nsdk_voice_use_btn_bg_selector = 0x7f080a40;
    public static final int nsdk_voice_user_indicator_white = 0x7f080a41;
    public static final int nsdk_voice_user_sliding_layout_bg = 0x7f080a42;
    public static final int nsdk_voice_user_text_icon = 0x7f080a43;
    public static final int nsdk_voice_webview_progressbar = 0x7f080a44;
    /**
     * Here too a _night field directly follows its plain partner: nsdk_volume_adjust_dialog_tips
     * is 0x7f080a46 and its _night form is 0x7f080a47.
     */
    public static final int nsdk_volume_adjust_dialog_bluetooth = 0x7f080a45;
    public static final int nsdk_volume_adjust_dialog_tips = 0x7f080a46;
    public static final int nsdk_volume_adjust_dialog_tips_night = 0x7f080a47;
    public static final int nsdk_volume_adjust_dialog_usb = 0x7f080a48;
    /**
     * In both pairs the _night field is its plain partner plus one: 0x7f080a49 and 0x7f080a4a,
     * then 0x7f080a4b and 0x7f080a4c. That plus-one relation holds only because each _night line
     * is declared directly after its partner.
     */
    public static final int nsdk_xd_btn_tips_bubble = 0x7f080a49;
    public static final int nsdk_xd_btn_tips_bubble_night = 0x7f080a4a;
    public static final int nsdk_xd_voice_aid_view_bg = 0x7f080a4b;
    public static final int nsdk_xd_voice_aid_view_bg_night = 0x7f080a4c;
    public static final int nsdk_xd_voice_entry_awake_animation = 0x7f080a4d;
    public static final int nsdk_xd_voice_entry_forbid_awake_animation = 0x7f080a4e;
    /**
     * Forty-seven fields share the nsdk_yellow_banner_ prefix and span 0x7f080a4f to 0x7f080a7d,
     * since 0x7f080a7d − 0x7f080a4f = 46. Names that differ only by a suffix, such as _shijian and
     * _shijian_white, still get distinct values.
     */
    public static final int nsdk_yellow_banner_acci = 0x7f080a4f;
    public static final int nsdk_yellow_banner_bendihuayiguibi = 0x7f080a50;
    public static final int nsdk_yellow_banner_buzougaosu = 0x7f080a51;
    public static final int nsdk_yellow_banner_buzougaosu_yellow = 0x7f080a52;
    public static final int nsdk_yellow_banner_daolufengbi_wu = 0x7f080a53;
    public static final int nsdk_yellow_banner_daolushigong = 0x7f080a54;
    public static final int nsdk_yellow_banner_daoluxianqing = 0x7f080a55;
    public static final int nsdk_yellow_banner_dljb = 0x7f080a56;
    public static final int nsdk_yellow_banner_dljs = 0x7f080a57;
    public static final int nsdk_yellow_banner_dlqw = 0x7f080a58;
    public static final int nsdk_yellow_banner_dlsg = 0x7f080a59;
    public static final int nsdk_yellow_banner_dlxq = 0x7f080a5a;
    public static final int nsdk_yellow_banner_du = 0x7f080a5b;
    public static final int nsdk_yellow_banner_elietianqi = 0x7f080a5c;
    public static final int nsdk_yellow_banner_eltq = 0x7f080a5d;
    public static final int nsdk_yellow_banner_fenglu = 0x7f080a5e;
    public static final int nsdk_yellow_banner_fl = 0x7f080a5f;
    public static final int nsdk_yellow_banner_fwq = 0x7f080a60;
    public static final int nsdk_yellow_banner_gaosuyouxian = 0x7f080a61;
    public static final int nsdk_yellow_banner_gaosuyouxian_yellow = 0x7f080a62;
    public static final int nsdk_yellow_banner_green = 0x7f080a63;
    public static final int nsdk_yellow_banner_guanfangshijian = 0x7f080a64;
    public static final int nsdk_yellow_banner_jiaotongguanzhi = 0x7f080a65;
    public static final int nsdk_yellow_banner_jiduantianqi = 0x7f080a66;
    public static final int nsdk_yellow_banner_jiebing = 0x7f080a67;
    public static final int nsdk_yellow_banner_jishui = 0x7f080a68;
    public static final int nsdk_yellow_banner_jj = 0x7f080a69;
    public static final int nsdk_yellow_banner_jsd = 0x7f080a6a;
    public static final int nsdk_yellow_banner_jtgz = 0x7f080a6b;
    public static final int nsdk_yellow_banner_jtyd = 0x7f080a6c;
    public static final int nsdk_yellow_banner_lukuangyuce = 0x7f080a6d;
    public static final int nsdk_yellow_banner_lundutishi = 0x7f080a6e;
    public static final int nsdk_yellow_banner_luxianshoucang = 0x7f080a6f;
    public static final int nsdk_yellow_banner_lxld = 0x7f080a70;
    public static final int nsdk_yellow_banner_moren_icon = 0x7f080a71;
    public static final int nsdk_yellow_banner_red_flag = 0x7f080a72;
    public static final int nsdk_yellow_banner_sg = 0x7f080a73;
    public static final int nsdk_yellow_banner_shigong = 0x7f080a74;
    public static final int nsdk_yellow_banner_shijian = 0x7f080a75;
    public static final int nsdk_yellow_banner_shijian_white = 0x7f080a76;
    public static final int nsdk_yellow_banner_tingchechang = 0x7f080a77;
    public static final int nsdk_yellow_banner_weilaichuxing = 0x7f080a78;
    public static final int nsdk_yellow_banner_xian = 0x7f080a79;
    public static final int nsdk_yellow_banner_xianqing = 0x7f080a7a;
    public static final int nsdk_yellow_banner_xiaolaba = 0x7f080a7b;
    public static final int nsdk_yellow_banner_ydgy = 0x7f080a7c;
    public static final int nsdk_yellow_banner_yongdu = 0x7f080a7d;
    /**
     * After the yellow-banner run, the onsdk_, order_ and park_ names continue the same plus-one
     * sequence from 0x7f080a7e. There is no break in the numbering where the prefix changes.
     */
    public static final int onsdk_drawable_reservation_end_point = 0x7f080a7e;
    public static final int onsdk_drawable_reservation_start_point = 0x7f080a7f;
    public static final int order_date_status = 0x7f080a80;
    public static final int order_date_status_red = 0x7f080a81;
    public static final int order_duration = 0x7f080a82;
    public static final int order_more_bg = 0x7f080a83;
    public static final int order_pay_bt = 0x7f080a84;
    public static final int order_pay_status = 0x7f080a85;
    public static final int order_pay_status_lv = 0x7f080a86;
    public static final int park_bt_status = 0x7f080a87;
    public static final int park_bt_status_date_jjcq = 0x7f080a88;
    public static final int park_bt_status_date_ycq = 0x7f080a89;
    public static final int park_bt_status_jzrz = 0x7f080a8a;
    public static final int park_home_order_radius = 0x7f080a8b;
    public static final int plate_number_bg = 0x7f080a8c;
    public static final int progress_back = 0x7f080a8d;
    public static final int progress_drawable = 0x7f080a8e;
    public static final int progress_horizontal = 0x7f080a8f;
    public static final int progressbar = 0x7f080a90;
    public static final int progressloading = 0x7f080a91;
    /**
     * The fifteen pwk_ fields span 0x7f080a92 to 0x7f080aa0. Those are two more than 0x7f080a92 +
     * 12, because the run includes the three pwk_space_ entries.
     */
    public static final int pwk_input_divider_line = 0x7f080a92;
    public static final int pwk_input_divider_space = 0x7f080a93;
    public static final int pwk_input_item_bg_border_key = 0x7f080a94;
    public static final int pwk_input_item_bg_highlight_filled = 0x7f080a95;
    public static final int pwk_input_item_border_gray = 0x7f080a96;
    public static final int pwk_input_item_border_key = 0x7f080a97;
    public static final int pwk_input_item_filled = 0x7f080a98;
    public static final int pwk_key_bubble_bg = 0x7f080a99;
    public static final int pwk_key_delete = 0x7f080a9a;
    public static final int pwk_keyboard_key_general_bg = 0x7f080a9b;
    public static final int pwk_keyboard_key_general_bg_normal = 0x7f080a9c;
    public static final int pwk_keyboard_key_general_bg_pressed = 0x7f080a9d;
    public static final int pwk_space_horizontal = 0x7f080a9e;
    public static final int pwk_space_horizontal_narrow = 0x7f080a9f;
    public static final int pwk_space_vertical = 0x7f080aa0;
    public static final int ratingbar_evaluate = 0x7f080aa1;
    public static final int red_point = 0x7f080aa2;
    /**
     * This is the only route_loading field in the class, so no other numbered frames sit beside
     * it. The next value, 0x7f080aa4, belongs to seach_bg.
     */
    public static final int route_loading_15 = 0x7f080aa3;
    public static final int seach_bg = 0x7f080aa4;
    public static final int seach_tm_bg = 0x7f080aa5;
    public static final int security_progress = 0x7f080aa6;
    public static final int selector_key = 0x7f080aa7;
    public static final int shade_bg = 0x7f080aa8;
    /**
     * The _normal and _pressed names are separate constants, 0x7f080aa9 and 0x7f080aaa. Nothing
     * here switches between them by state.
     */
    public static final int shape_key_normal = 0x7f080aa9;
    public static final int shape_key_pressed = 0x7f080aaa;
    public static final int status_red = 0x7f080aab;
    public static final int status_shen_red = 0x7f080aac;
    public static final int test_custom_background = 0x7f080aad;
    public static final int thumb_bg = 0x7f080aae;
    public static final int thumb_normal = 0x7f080aaf;
    public static final int thumb_press = 0x7f080ab0;
    public static final int tooltip_frame_dark = 0x7f080ab1;
    public static final int tooltip_frame_light = 0x7f080ab2;
    /**
     * This is the last field whose place follows name order. The beltabex group below starts right
     * after it at 0x7f080ab4, even though those names would sort near the start of the alphabet.
     */
    public static final int transparent = 0x7f080ab3;
    /**
     * The eighty-five beltabex_ fields span 0x7f080ab4 to 0x7f080b08. They are numbered by
     * position, not by name, so a neighbour's value cannot be found by sorting names: transparent
     * is 0x7f080ab3, and beltabex_add_car_delete is 0x7f080ab4.
     */
    public static final int beltabex_add_car_delete = 0x7f080ab4;
    public static final int beltabex_add_car_upload = 0x7f080ab5;
    public static final int beltabex_bg_orange = 0x7f080ab6;
    public static final int beltabex_bg_round_blue_normal = 0x7f080ab7;
    public static final int beltabex_bg_round_blue_press = 0x7f080ab8;
    public static final int beltabex_bg_round_disable = 0x7f080ab9;
    public static final int beltabex_btn_keyboard_key = 0x7f080aba;
    /**
     * Each camera action has separate _normal and _press constants, for example cancel at
     * 0x7f080abb and 0x7f080abc. The selector fields further down get their own values and do not
     * reuse these.
     */
    public static final int beltabex_camera_cancel_normal = 0x7f080abb;
    public static final int beltabex_camera_cancel_press = 0x7f080abc;
    public static final int beltabex_camera_focus_failed = 0x7f080abd;
    public static final int beltabex_camera_focus_focused = 0x7f080abe;
    public static final int beltabex_camera_focus_focusing = 0x7f080abf;
    public static final int beltabex_camera_sure_normal = 0x7f080ac0;
    public static final int beltabex_camera_sure_press = 0x7f080ac1;
    public static final int beltabex_camera_take_normal = 0x7f080ac2;
    public static final int beltabex_camera_take_press = 0x7f080ac3;
    public static final int beltabex_dialog_bg_bottom = 0x7f080ac4;
    public static final int beltabex_dialog_bg_top = 0x7f080ac5;
    public static final int beltabex_dialog_btn = 0x7f080ac6;
    public static final int beltabex_dialog_parking_car = 0x7f080ac7;
    public static final int beltabex_dialog_parking_order = 0x7f080ac8;
    public static final int beltabex_dialog_parking_time = 0x7f080ac9;
    public static final int beltabex_dialog_parking_top = 0x7f080aca;
    public static final int beltabex_dialog_star = 0x7f080acb;
    public static final int beltabex_dialog_wenxin = 0x7f080acc;
    public static final int beltabex_doudou = 0x7f080acd;
    public static final int beltabex_edge_gray = 0x7f080ace;
    public static final int beltabex_edge_orange = 0x7f080acf;
    public static final int beltabex_keyboard = 0x7f080ad0;
    public static final int beltabex_keyboard_delete = 0x7f080ad1;
    public static final int beltabex_keyboard_left = 0x7f080ad2;
    public static final int beltabex_keyboard_right = 0x7f080ad3;
    public static final int beltabex_keyboard_shift = 0x7f080ad4;
    public static final int beltabex_keyboard_space = 0x7f080ad5;
    public static final int beltabex_map_bottom_bg = 0x7f080ad6;
    public static final int beltabex_map_bottom_bg_pull = 0x7f080ad7;
    public static final int beltabex_map_bottom_distance = 0x7f080ad8;
    public static final int beltabex_map_bottom_drive = 0x7f080ad9;
    public static final int beltabex_map_current_location = 0x7f080ada;
    public static final int beltabex_map_download = 0x7f080adb;
    public static final int beltabex_map_download_no = 0x7f080adc;
    public static final int beltabex_map_location = 0x7f080add;
    /**
     * For each colour, the _big field is declared right after the plain one and so equals it plus
     * one. For example, orange is 0x7f080ae0 and orange_big is 0x7f080ae1. Green and red follow
     * the same pattern at 0x7f080ade and 0x7f080ae2.
     */
    public static final int beltabex_map_parking_green = 0x7f080ade;
    public static final int beltabex_map_parking_green_big = 0x7f080adf;
    public static final int beltabex_map_parking_orange = 0x7f080ae0;
    public static final int beltabex_map_parking_orange_big = 0x7f080ae1;
    public static final int beltabex_map_parking_red = 0x7f080ae2;
    public static final int beltabex_map_parking_red_big = 0x7f080ae3;
    public static final int beltabex_map_position = 0x7f080ae4;
    public static final int beltabex_map_refresh = 0x7f080ae5;
    public static final int beltabex_map_search = 0x7f080ae6;
    public static final int beltabex_map_search_location = 0x7f080ae7;
    /**
     * The off and on forms are two adjacent constants, 0x7f080ae8 and 0x7f080ae9. Which one
     * applies is decided by the code that reads them.
     */
    public static final int beltabex_map_traffic_off = 0x7f080ae8;
    public static final int beltabex_map_traffic_on = 0x7f080ae9;
    public static final int beltabex_no_data = 0x7f080aea;
    public static final int beltabex_normal_key_bg = 0x7f080aeb;
    public static final int beltabex_normal_key_hl_bg = 0x7f080aec;
    public static final int beltabex_round_white = 0x7f080aed;
    public static final int beltabex_search_delete = 0x7f080aee;
    public static final int beltabex_search_feilv = 0x7f080aef;
    public static final int beltabex_search_location = 0x7f080af0;
    public static final int beltabex_selector_camera_cancel = 0x7f080af1;
    public static final int beltabex_selector_camera_sure = 0x7f080af2;
    public static final int beltabex_selector_camera_take = 0x7f080af3;
    public static final int beltabex_selector_half_transparent = 0x7f080af4;
    public static final int beltabex_selector_upload_photos = 0x7f080af5;
    public static final int beltabex_title_back = 0x7f080af6;
    public static final int beltabex_upload_photos_normal = 0x7f080af7;
    public static final int beltabex_upload_photos_pressed = 0x7f080af8;
    public static final int beltabex_walk_bottom_time = 0x7f080af9;
    /**
     * The d-numbered fields are in text order, not numeric order: d1 is 0x7f080afa, d10 is
     * 0x7f080afb, d11 is 0x7f080afc, and d2 is 0x7f080afd. Adding 1 to d1 therefore gives d10, not
     * d2. For n from 2 to 9, dn equals 0x7f080afd + (n − 2); for example, d5 is 0x7f080b00.
     */
    public static final int beltabex_walk_detail_d1 = 0x7f080afa;
    public static final int beltabex_walk_detail_d10 = 0x7f080afb;
    public static final int beltabex_walk_detail_d11 = 0x7f080afc;
    public static final int beltabex_walk_detail_d2 = 0x7f080afd;
    public static final int beltabex_walk_detail_d3 = 0x7f080afe;
    public static final int beltabex_walk_detail_d4 = 0x7f080aff;
    public static final int beltabex_walk_detail_d5 = 0x7f080b00;
    public static final int beltabex_walk_detail_d6 = 0x7f080b01;
    public static final int beltabex_walk_detail_d7 = 0x7f080b02;
    public static final int beltabex_walk_detail_d8 = 0x7f080b03;
    public static final int beltabex_walk_detail_d9 = 0x7f080b04;
    public static final int beltabex_walk_detail_green = 0x7f080b05;
    public static final int beltabex_walk_detail_red = 0x7f080b06;
    public static final int beltabex_walk_end = 0x7f080b07;
    public static final int beltabex_walk_start = 0x7f080b08;
    /**
     * The four upsdk_ fields span 0x7f080b09 to 0x7f080b0c and are followed directly by the
     * voice_, wfcl_ and wifi names.
     */
    public static final int upsdk_cancel_bg = 0x7f080b09;
    public static final int upsdk_cancel_normal = 0x7f080b0a;
    public static final int upsdk_cancel_pressed_bg = 0x7f080b0b;
    public static final int upsdk_third_download_bg = 0x7f080b0c;
    public static final int voice_donwload_btn_shader = 0x7f080b0d;
    public static final int voice_item_author_vip = 0x7f080b0e;
    public static final int voice_user_me_record_bg = 0x7f080b0f;
    public static final int wfcl_item = 0x7f080b10;
    /**
     * This is the highest value in the class. Any value above 0x7f080b11 has no field here.
     */
    public static final int wifi = 0x7f080b11;

    /**
     * Private, so the class cannot be instantiated from outside. The fields are static and need no
     * instance.
     */
    private R$drawable() {}
}
