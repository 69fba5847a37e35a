package com.lantavik.musicstar;

public final class R$attr {
    public static final int centered=0x7f010001;
    public static final int selectedColor=0x7f010002;
    public static final int strokeWidth=0x7f010003;
    public static final int unselectedColor=0x7f010004;
    /**
     * Entry 0 of type 0x01, listed last; R$styleable.ViewPagerIndicator holds this same value.
     */
    public static final int vpiTabPageIndicatorStyle=0x7f010000;
}
