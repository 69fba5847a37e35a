package com.lantavik.musicstar;

public final class R$color {
    public static final int vpi__background_holo_dark=0x7f080000;
    public static final int vpi__background_holo_light=0x7f080001;
    /**
     * Listing order is not value order here: the two bright_foreground entries below take 0x02 and
     * 0x03, ahead of these.
     */
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f080004;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f080005;
    public static final int vpi__bright_foreground_holo_dark=0x7f080002;
    public static final int vpi__bright_foreground_holo_light=0x7f080003;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f080006;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f080007;
}
