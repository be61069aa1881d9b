/*
 * Maps each color resource name used by the input view and keyboard to an integer identifier,
 * which Android resource lookups take in place of a literal color value.
 */
package com.dortatec.vehiclekeyboard;

public final class R$color {
    public static final int pwk_border_gray = 2131034401;
    public static final int pwk_input_item_text_border = 2131034402;
    public static final int pwk_input_item_text_filled = 2131034403;
    public static final int pwk_key_pressed_bubble_text = 2131034404;
    public static final int pwk_key_pressed_gray = 2131034405;
    public static final int pwk_keyboard_background = 2131034406;
    public static final int pwk_keyboard_divider = 2131034407;
    public static final int pwk_keyboard_key_ok_text = 2131034408;
    public static final int pwk_keyboard_key_ok_tint_color = 2131034409;
    public static final int pwk_keyboard_key_text = 2131034410;
    public static final int pwk_keyboard_primary_color = 2131034411;
    public static final int pwk_keyboard_primary_dark_color = 2131034412;
    public static final int pwk_primary_color = 2131034413;
    public static final int pwk_primary_dark_color = 2131034414;
    public static final int pwk_text_color = 2131034415;

    /**
     * The private constructor keeps the class a pure holder of constants, so it cannot be
     * instantiated and its fields are only read statically.
     */
    private R$color() {
    }
}
