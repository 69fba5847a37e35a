package com.lantavik.musicstar;

/**
 * Type 0x06, entries 0x00 to 0x12 with none skipped, nineteen strings. Values follow resource
 * table order, not names: app_name is 0, loading_online_mode 1, help 3.
 */
public final class R$string {
    public static final int app_name=0x7f060000;
    public static final int dialog_volume_cancel=0x7f060010;
    public static final int dialog_volume_ok=0x7f06000f;
    public static final int dialog_volume_title=0x7f060011;
    public static final int dialog_volume_value=0x7f060012;
    public static final int help=0x7f060003;
    public static final int list_highest_score=0x7f060006;
    public static final int list_myscore=0x7f060004;
    public static final int list_named=0x7f060007;
    public static final int list_play=0x7f060005;
    public static final int loading_offline_mode=0x7f060002;
    public static final int loading_online_mode=0x7f060001;
    public static final int myinfo_getting=0x7f06000e;
    public static final int myinfo_gold=0x7f060009;
    public static final int myinfo_named=0x7f06000d;
    public static final int myinfo_nick=0x7f06000a;
    public static final int myinfo_offline=0x7f060008;
    public static final int myinfo_rank=0x7f06000c;
    public static final int myinfo_score=0x7f06000b;
}
