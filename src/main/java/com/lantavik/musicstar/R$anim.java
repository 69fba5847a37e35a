package com.lantavik.musicstar;

/**
 * Type byte 0x04; entries 0x0000 to 0x0003 with no gaps.
 */
public final class R$anim {
    public static final int anim_enter=0x7f040000;
    public static final int anim_exit=0x7f040001;
    public static final int back_enter=0x7f040002;
    public static final int back_exit=0x7f040003;
}
