package com.lantavik.musicstar;

public final class R$styleable {
    /**
     * Must equal this attribute's position in the ViewPagerIndicator array below.
     */
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=0;
    public static final int[] ViewPagerIndicator={0x7f010000};
}
