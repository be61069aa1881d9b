/*
 * Holds the single integer identifier of the input view's layout resource.
 */
package com.dortatec.vehiclekeyboard;

public final class R$layout {
    public static final int pwk_input_view = 2131427631;

    private R$layout() {
    }
}
