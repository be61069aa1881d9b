/*
 * Holds integer view identifiers for a keyboard wrapper and for eight views named number_0 through
 * number_7, used to find those views in a layout.
 */
package com.dortatec.vehiclekeyboard;

public final class R$id {
    public static final int keyboard_wrapper_id = 2131231238;
    public static final int number_0 = 2131231463;
    public static final int number_1 = 2131231464;
    public static final int number_2 = 2131231465;
    public static final int number_3 = 2131231466;
    public static final int number_4 = 2131231467;
    public static final int number_5 = 2131231468;
    public static final int number_6 = 2131231469;
    public static final int number_7 = 2131231470;

    private R$id() {
    }
}
