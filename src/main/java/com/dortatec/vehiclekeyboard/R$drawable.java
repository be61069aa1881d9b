/*
 * Lists integer identifiers for the drawables behind input item backgrounds and borders, the key
 * bubble, the delete key, key backgrounds and the horizontal and vertical spacers.
 */
package com.dortatec.vehiclekeyboard;

public final class R$drawable {
    public static final int pwk_input_divider_line = 2131165705;
    public static final int pwk_input_divider_space = 2131165706;
    public static final int pwk_input_item_bg_border_key = 2131165707;
    public static final int pwk_input_item_bg_highlight_filled = 2131165708;
    public static final int pwk_input_item_border_gray = 2131165709;
    public static final int pwk_input_item_border_key = 2131165710;
    public static final int pwk_input_item_filled = 2131165711;
    public static final int pwk_key_bubble_bg = 2131165712;
    public static final int pwk_key_delete = 2131165713;
    /**
     * The general key background is followed by its normal and pressed entries, each with its own
     * identifier one above the previous, so each state can be referred to on its own.
     */
    public static final int pwk_keyboard_key_general_bg = 2131165714;
    public static final int pwk_keyboard_key_general_bg_normal = 2131165715;
    public static final int pwk_keyboard_key_general_bg_pressed = 2131165716;
    public static final int pwk_space_horizontal = 2131165717;
    public static final int pwk_space_horizontal_narrow = 2131165718;
    public static final int pwk_space_vertical = 2131165719;

    private R$drawable() {
    }
}
