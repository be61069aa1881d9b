/*
 * Holds integer identifiers for the keyboard's custom theme attributes, which the arrays in
 * R$styleable repeat so attribute lookups can find them by index.
 */
package com.dortatec.vehiclekeyboard;

public final class R$attr {
    public static final int pwkBubbleColor = 2130903843;
    public static final int pwkInputStyle = 2130903844;
    public static final int pwkInputTextSize = 2130903845;
    public static final int pwkItemBorderSelectedColor = 2130903846;
    public static final int pwkOKKeyColor = 2130903847;
    public static final int pwkSelectedDrawable = 2130903848;

    private R$attr() {
    }
}
