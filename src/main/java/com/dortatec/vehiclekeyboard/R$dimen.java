/*
 * Gives integer identifiers for the dimension resources that size the input items, dividers,
 * keyboard keys, bubble text and keyboard padding, which Android resource lookups turn into sizes
 * for the current screen.
 */
package com.dortatec.vehiclekeyboard;

public final class R$dimen {
    public static final int pwk_input_item_highlight_border_width = 2131100082;
    public static final int pwk_input_item_radius = 2131100083;
    public static final int pwk_input_item_text_size = 2131100084;
    public static final int pwk_input_view_border_width = 2131100085;
    public static final int pwk_input_view_border_width_inset = 2131100086;
    public static final int pwk_input_view_divider_split_line = 2131100087;
    public static final int pwk_input_view_divider_split_space = 2131100088;
    /**
     * The bubble and key text sizes each have a cn and an en entry with distinct identifiers, so
     * the name chosen decides which size a lookup returns.
     */
    public static final int pwk_keyboard_bubble_cn_text_size = 2131100089;
    public static final int pwk_keyboard_bubble_en_text_size = 2131100090;
    public static final int pwk_keyboard_key_cn_text_size = 2131100091;
    public static final int pwk_keyboard_key_en_text_size = 2131100092;
    public static final int pwk_keyboard_key_height = 2131100093;
    public static final int pwk_keyboard_key_space_horizontal = 2131100094;
    public static final int pwk_keyboard_key_space_vertical = 2131100095;
    public static final int pwk_keyboard_padding_bottom = 2131100096;
    public static final int pwk_keyboard_padding_left = 2131100097;
    public static final int pwk_keyboard_padding_right = 2131100098;
    public static final int pwk_keyboard_padding_top = 2131100099;

    private R$dimen() {
    }
}
