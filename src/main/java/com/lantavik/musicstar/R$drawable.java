package com.lantavik.musicstar;

/**
 * Each value packs package 0x7f, type 0x02 and a 16-bit entry index, so 0x7f0200d3 is entry 211 of
 * this type. Entries 0x00 to 0xda are all present, 219 drawables. Entry order matches the byte
 * order of the names, not the order of lines in this file. Values must match the compiled resource
 * table packaged with the app. A value edited here alone resolves to some other drawable or throws
 * Resources.NotFoundException. These static final ints are compile-time constants that javac
 * copies into every class that reads them, so any change means recompiling all of those classes.
 */
public final class R$drawable {
    public static final int background=0x7f020000; 
    public static final int background2=0x7f020001; 
 	
    /**
     * By name these seven sort last, which is why they hold the highest values, 0xd4 to 0xda,
     * despite being listed near the top.
     */
    public static final int vpi__tab_indicator=0x7f0200d4;
    public static final int vpi__tab_selected_focused_holo=0x7f0200d5;
    public static final int vpi__tab_selected_holo=0x7f0200d6;
    public static final int vpi__tab_selected_pressed_holo=0x7f0200d7;
    public static final int vpi__tab_unselected_focused_holo=0x7f0200d8;
    public static final int vpi__tab_unselected_holo=0x7f0200d9;
    public static final int vpi__tab_unselected_pressed_holo=0x7f0200da;
    
    /**
     * Values resume at 0x02 here, directly after background2 at 0x01.
     */
    public static final int banner_ad_dialog_bg=0x7f020002;
    public static final int banner_ad_dialog_bg_land=0x7f020003;
    public static final int banner_ad_item_bg=0x7f020004;
    public static final int banner_ad_item_bg_land=0x7f020005;
    public static final int btn_cancel=0x7f020006;
    public static final int btn_cancel_click=0x7f020007;
    public static final int btn_more=0x7f020008;
    public static final int btn_more_click=0x7f020009;
    public static final int btn_no=0x7f02000a;
    public static final int btn_no_click=0x7f02000b;
    public static final int btn_quit=0x7f02000c;
    public static final int btn_quit_click=0x7f02000d;
    public static final int btn_yes=0x7f02000e;
    public static final int btn_yes_click=0x7f02000f;
    public static final int common_btn_cancel=0x7f020010;
    public static final int common_btn_cancel_on=0x7f020011;
    public static final int common_btn_more=0x7f020012;
    public static final int common_btn_more_on=0x7f020013;
    public static final int common_btn_rate_cancel=0x7f020014;
    public static final int common_btn_rate_cancel_on=0x7f020015;
    public static final int common_btn_rate_cancel_selector=0x7f020016;
    public static final int common_btn_rate_rate=0x7f020017;
    public static final int common_btn_rate_rate_on=0x7f020018;
    public static final int common_btn_rate_rate_selector=0x7f020019;
    public static final int common_btn_rate_share=0x7f02001a;
    public static final int common_btn_rate_share_on=0x7f02001b;
    public static final int common_btn_rate_share_selector=0x7f02001c;
    public static final int common_btn_recommend_cancel=0x7f02001d;
    public static final int common_btn_recommend_cancel_default=0x7f02001e;
    public static final int common_btn_recommend_cancel_pressed=0x7f02001f;
    public static final int common_btn_recommend_download=0x7f020020;
    public static final int common_btn_recommend_download_default=0x7f020021;
    public static final int common_btn_recommend_download_pressed=0x7f020022;
    public static final int common_btn_yes=0x7f020023;
    public static final int common_btn_yes_on=0x7f020024;
    public static final int common_button_acancel=0x7f020025;
    public static final int common_button_amore=0x7f020026;
    public static final int common_button_ayes=0x7f020027;
    public static final int common_button_cancel=0x7f020028;
    public static final int common_button_download=0x7f020029;
    public static final int common_button_exitcancel=0x7f02002a;
    public static final int common_button_exitmore=0x7f02002b;
    public static final int common_button_exityes=0x7f02002c;
    public static final int common_button_free=0x7f02002d;
    public static final int common_button_more=0x7f02002e;
    public static final int common_button_yes=0x7f02002f;
    public static final int common_more_arrow=0x7f020030;
    public static final int common_more_background=0x7f020031;
    public static final int common_more_default=0x7f020032;
    public static final int common_more_free=0x7f020033;
    public static final int common_more_title=0x7f020034;
    public static final int common_push1=0x7f020035;
    public static final int common_rate_share_background=0x7f020036;
    public static final int common_recommend_background=0x7f020037;
    public static final int default_icon=0x7f020038;
    public static final int downloads=0x7f020039;
    public static final int downloads_click=0x7f02003a;
    public static final int free=0x7f02003b;
    public static final int free2=0x7f02003c;
    public static final int golds=0x7f02003d;
    /**
     * hd00 to hd11 are twelve consecutive values, 0x7f02003e to 0x7f020049, so hd00 + 11 equals
     * hd11. An offset from hd00 stays right only while no other drawable name sorts between them.
     * Such a name would shift every later hd value.
     */
    public static final int hd00=0x7f02003e;
    public static final int hd01=0x7f02003f;
    public static final int hd02=0x7f020040;
    public static final int hd03=0x7f020041;
    public static final int hd04=0x7f020042;
    public static final int hd05=0x7f020043;
    public static final int hd06=0x7f020044;
    public static final int hd07=0x7f020045;
    public static final int hd08=0x7f020046;
    public static final int hd09=0x7f020047;
    public static final int hd10=0x7f020048;
    public static final int hd11=0x7f020049;
    /**
     * home here is 0x7f02004a, while R$layout.home is 0x7f03000e. Both are plain ints, so passing
     * one where the other belongs compiles and fails only at run time.
     */
    public static final int home=0x7f02004a;
    public static final int home1=0x7f02004b;
    public static final int ic_launcher=0x7f02004c;
    /**
     * Same name as R$id.icon (0x7f090037) but a different type byte and value; the two are not
     * interchangeable.
     */
    public static final int icon=0x7f02004d;    
    public static final int input_back=0x7f02004e;
    public static final int list_favorite_add=0x7f02004f;
    public static final int list_favorite_sub=0x7f020050;
    public static final int list_gold=0x7f020051;
    public static final int list_image=0x7f020052;
    public static final int list_item_bg_select=0x7f020053;
    public static final int list_item_line=0x7f020054;
    public static final int ms_ad_close=0x7f020055;
    public static final int ms_ad_open=0x7f020056;
    public static final int ms_back=0x7f020057;
    public static final int ms_back1=0x7f020058;
    public static final int ms_btn_ad_close0=0x7f020059;
    public static final int ms_btn_ad_close1=0x7f02005a;
    public static final int ms_btn_cancel0=0x7f02005b;
    public static final int ms_btn_cancel1=0x7f02005c;
    public static final int ms_btn_category=0x7f02005d;
    public static final int ms_btn_category1=0x7f02005e;
    public static final int ms_btn_check=0x7f02005f;
    public static final int ms_btn_continue=0x7f020060;
    public static final int ms_btn_continue2=0x7f020061;
    public static final int ms_btn_exit=0x7f020062;
    public static final int ms_btn_exit2=0x7f020063;
    public static final int ms_btn_favorite=0x7f020064;
    public static final int ms_btn_favorite1=0x7f020065;
    public static final int ms_btn_help0=0x7f020066;
    public static final int ms_btn_help1=0x7f020067;
    public static final int ms_btn_next0=0x7f020068;
    public static final int ms_btn_next1=0x7f020069;
    public static final int ms_btn_offline=0x7f02006a;
    public static final int ms_btn_online=0x7f02006b;
    public static final int ms_btn_pause=0x7f02006c;
    public static final int ms_btn_play=0x7f02006d;
    public static final int ms_btn_pre0=0x7f02006e;
    public static final int ms_btn_pre1=0x7f02006f;
    public static final int ms_btn_replay=0x7f020070;
    public static final int ms_btn_replay2=0x7f020071;
    public static final int ms_btn_save0=0x7f020072;
    public static final int ms_btn_save1=0x7f020073;
    public static final int ms_btn_search=0x7f020074;
    public static final int ms_btn_search1=0x7f020075;
    public static final int ms_btn_top=0x7f020076;
    public static final int ms_btn_top1=0x7f020077;
    public static final int ms_btn_user=0x7f020078;
    public static final int ms_btn_user1=0x7f020079;
    public static final int ms_btn_users=0x7f02007a;
    public static final int ms_btn_users1=0x7f02007b;
    public static final int ms_close0=0x7f02007c;
    public static final int ms_close1=0x7f02007d;
    public static final int ms_data_null=0x7f02007e;
    public static final int ms_music=0x7f02007f;
    public static final int ms_music_volume_select=0x7f020080;
    public static final int ms_music_volume_unselect=0x7f020081;
    /**
     * ms_ping1 to ms_ping4 take 0x82 to 0x85 in order.
     */
    public static final int ms_ping1=0x7f020082;
    public static final int ms_ping2=0x7f020083;
    public static final int ms_ping3=0x7f020084;
    public static final int ms_ping4=0x7f020085;
    public static final int ms_progress=0x7f020086;
    public static final int ms_text_cat_animation=0x7f020087;
    public static final int ms_text_cat_childrens=0x7f020088;
    public static final int ms_text_cat_classics=0x7f020089;
    public static final int ms_text_cat_game=0x7f02008a;
    public static final int ms_text_cat_lightmusic=0x7f02008b;
    public static final int ms_text_cat_other=0x7f02008c;
    public static final int ms_text_cat_popular=0x7f02008d;
    public static final int ms_text_cat_reminiscence=0x7f02008e;
    public static final int ms_text_cat_television=0x7f02008f;
    public static final int ms_text_category=0x7f020090;
    public static final int ms_text_favorite=0x7f020091;
    public static final int ms_text_my=0x7f020092;
    public static final int ms_text_rank=0x7f020093;
    public static final int ms_text_search=0x7f020094;
    public static final int ms_text_top=0x7f020095;
    public static final int ms_title_bg=0x7f020096;
    public static final int ms_top_abc_order0=0x7f020097;
    public static final int ms_top_favorite0=0x7f020098;
    public static final int ms_top_hot_order0=0x7f020099;
    public static final int ms_top_hot_song0=0x7f02009a;
    public static final int ms_top_info0=0x7f02009b;
    public static final int ms_top_new_order0=0x7f02009c;
    public static final int ms_top_new_song0=0x7f02009d;
    public static final int ms_top_new_user0=0x7f02009e;
    public static final int ms_top_record0=0x7f02009f;
    public static final int ms_top_score_user0=0x7f0200a0;
    public static final int ms_top_search0=0x7f0200a1;
    public static final int ms_top_select_bg=0x7f0200a2;
    public static final int ms_top_star0=0x7f0200a3;
    public static final int ms_top_top_song0=0x7f0200a4;
    public static final int ms_top_unselect_bg=0x7f0200a5;
    /**
     * Each ms_type name has its 1 and 2 variants side by side, e.g. animation at 0xa6 and 0xa7,
     * television at 0xb6 and 0xb7.
     */
    public static final int ms_type_animation1=0x7f0200a6;
    public static final int ms_type_animation2=0x7f0200a7;
    public static final int ms_type_childrens1=0x7f0200a8;
    public static final int ms_type_childrens2=0x7f0200a9;
    public static final int ms_type_classics1=0x7f0200aa;
    public static final int ms_type_classics2=0x7f0200ab;
    public static final int ms_type_game1=0x7f0200ac;
    public static final int ms_type_game2=0x7f0200ad;
    public static final int ms_type_lightmusic1=0x7f0200ae;
    public static final int ms_type_lightmusic2=0x7f0200af;
    public static final int ms_type_other1=0x7f0200b0;
    public static final int ms_type_other2=0x7f0200b1;
    public static final int ms_type_popular1=0x7f0200b2;
    public static final int ms_type_popular2=0x7f0200b3;
    public static final int ms_type_reminiscence1=0x7f0200b4;
    public static final int ms_type_reminiscence2=0x7f0200b5;
    public static final int ms_type_television1=0x7f0200b6;
    public static final int ms_type_television2=0x7f0200b7;
    /**
     * ms_wait_0 to ms_wait_3 are consecutive, 0x7f0200b8 to 0x7f0200bb; ms_wait_error and
     * ms_wait_ok follow at 0xbc and 0xbd.
     */
    public static final int ms_wait_0=0x7f0200b8;
    public static final int ms_wait_1=0x7f0200b9;
    public static final int ms_wait_2=0x7f0200ba;
    public static final int ms_wait_3=0x7f0200bb;
    public static final int ms_wait_error=0x7f0200bc;
    public static final int ms_wait_ok=0x7f0200bd;
    public static final int ms_word1=0x7f0200be;
    public static final int ms_word2=0x7f0200bf;
    public static final int ms_word3=0x7f0200c0;
    public static final int ms_word4=0x7f0200c1;
    public static final int ms_word_take_a_break=0x7f0200c2;
    public static final int msg=0x7f0200c3;
    public static final int msgp1=0x7f0200c4;
    public static final int msgp2=0x7f0200c5;
    public static final int page_loading=0x7f0200c6;
    public static final int play_bg=0x7f0200c7;
    public static final int plugin_button_cancel=0x7f0200c8;
    public static final int plugin_button_quit=0x7f0200c9;
    public static final int push_icon=0x7f0200ca;
    public static final int q=0x7f0200cb;
    public static final int qbar=0x7f0200cc;
    public static final int rectbg=0x7f0200cd;
    public static final int score_part_bg=0x7f0200ce;
    public static final int search_button=0x7f0200cf;
    public static final int search_button1=0x7f0200d0;
    public static final int search_edit_bg=0x7f0200d1;
    public static final int soldator_logo0=0x7f0200d2;
    public static final int soldator_logo1=0x7f0200d3;
}
