/*
 * Groups attribute identifiers per styled view, with index constants pointing into each array.
 */
package com.dortatec.vehiclekeyboard;

public final class R$styleable {
    public static final int[] InputView = {2130903845, 2130903846, 2130903848};
    /**
     * Index 0 selects 2130903845 in InputView, which equals R$attr.pwkInputTextSize.
     */
    public static final int InputView_pwkInputTextSize = 0;
    public static final int InputView_pwkItemBorderSelectedColor = 1;
    public static final int InputView_pwkSelectedDrawable = 2;
    public static final int[] KeyboardView = {2130903843, 2130903847};
    public static final int KeyboardView_pwkBubbleColor = 0;
    public static final int KeyboardView_pwkOKKeyColor = 1;

    private R$styleable() {
    }
}
