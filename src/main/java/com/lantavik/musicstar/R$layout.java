package com.lantavik.musicstar;

/**
 * Type 0x03. The 39 entries run 0x00 to 0x26 without gaps, in the same order as the names sorted
 * bytewise, so test_feature at 0x7f030026 is entry 38. Adding a layout that sorts earlier shifts
 * every later value. Callers that use these constants instead of computed offsets are unaffected
 * once rebuilt.
 */
public final class R$layout {
	public static final int airpush_notify=0x7f030000;
	public static final int banner_exit_dialog=0x7f030001;
	public static final int banner_exit_dialog_style2=0x7f030002;
	public static final int banner_list_item=0x7f030003;
	public static final int category=0x7f030004;
	public static final int common_dialog_exit=0x7f030005;
	public static final int common_dialog_rate=0x7f030006;
	public static final int common_dialog_recommend=0x7f030007;
	public static final int common_more_listitem=0x7f030008;
	public static final int common_moregames_activity=0x7f030009;
	public static final int control_help=0x7f03000a;
	public static final int dialog_volume=0x7f03000b;
	public static final int exit_dialog=0x7f03000c;
	public static final int exit_dialog_style2=0x7f03000d;
	public static final int home=0x7f03000e;
	public static final int layout_widget=0x7f03000f;
	public static final int list=0x7f030010;
	public static final int list_songs_favorite_list_adapter=0x7f030011;
	public static final int list_songs_list_adapter=0x7f030012;
	public static final int list_users_list_adapter=0x7f030013;
	public static final int list_users_new_list_adapter=0x7f030014;
	public static final int loading=0x7f030015;
	public static final int main=0x7f030016;
	public static final int myinfo=0x7f030017;
	public static final int myinfo_list_adapter=0x7f030018;
	public static final int notification=0x7f030019;
	public static final int off_category=0x7f03001a;
	public static final int off_list=0x7f03001b;
	public static final int off_list_songs_list_adapter=0x7f03001c;
	public static final int off_main=0x7f03001d;
	public static final int off_search=0x7f03001e;
	public static final int page_game_loading=0x7f03001f;
	public static final int page_game_rest=0x7f030020;
	public static final int page_game_score=0x7f030021;
	public static final int plugin_multimage_activity=0x7f030022;
	public static final int push_notify=0x7f030023;
	public static final int search=0x7f030024;
	public static final int test_banner=0x7f030025;
	public static final int test_feature=0x7f030026;
}
