package com.lantavik.musicstar;

/**
 * Type 0x07, entries 0 to 8; listing order here does not follow value order.
 */
public final class R$style {
    public static final int AnimationActivity=0x7f070001;
    public static final int TextAppearance_TabPageIndicator=0x7f070008;
    public static final int ThemeActivity=0x7f070000;
    public static final int ThemeDialogCustom=0x7f070004;
    public static final int Theme_Dialog_NoTitle=0x7f070002;
    public static final int Theme_PageIndicatorDefaults=0x7f070005;
    public static final int Widget=0x7f070006;
    public static final int Widget_TabPageIndicator=0x7f070007;
    public static final int customized_dialog=0x7f070003;
}
