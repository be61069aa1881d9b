/*
 * Holds identifiers for the strings about switching between normal and energy modes, including one
 * for a disallowed switch.
 */
package com.dortatec.vehiclekeyboard;

public final class R$string {
    public static final int pwk_change_to_energy = 2131820821;
    public static final int pwk_change_to_energy_disallow = 2131820822;
    public static final int pwk_change_to_normal = 2131820823;
    public static final int pwk_now_is_energy = 2131820824;
    public static final int pwk_now_is_normal = 2131820825;

    private R$string() {
    }
}
