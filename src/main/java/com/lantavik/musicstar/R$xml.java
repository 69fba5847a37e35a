package com.lantavik.musicstar;

/**
 * Type 0x05 with entries 0 and 1, wallpaper then widget.
 */
public final class R$xml {
    public static final int wallpaper=0x7f050000;
    public static final int widget=0x7f050001;
}
