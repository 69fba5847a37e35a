package com.lantavik.musicstar;

/**
 * Type 0x09; 238 IDs whose entries span 0x00 to 0xed. Unlike the drawables, their order follows
 * neither the names nor this listing: textView is 0x7f090000 and imageView 0x7f090001. The values
 * come from the resource table and must not be changed here alone. As compile-time constants they
 * are inlined into every class that reads them.
 */
public final class R$id {
	public static final int appDesc=0x7f09004e;
	public static final int appIcon=0x7f09004a;
	public static final int appName=0x7f09004d;
	public static final int appPrice=0x7f09004c;
	public static final int appPriceRegion=0x7f09004b;
	public static final int app_icon=0x7f090065;
	/**
	 * btn1 to btn5 are consecutive, 0xe3 to 0xe7, but btn6 is 0xea because two other button IDs
	 * take 0xe8 and 0xe9. Computing btnN as btn1 + (N - 1) therefore breaks from btn6 on: btn1 + 5
	 * is 0x7f0900e8, a different button.
	 */
	public static final int btn1=0x7f0900e3;
	public static final int btn2=0x7f0900e4;
	public static final int btn3=0x7f0900e5;
	public static final int btn4=0x7f0900e6;
	public static final int btn5=0x7f0900e7;
	public static final int btn6=0x7f0900ea;
	public static final int btn7=0x7f0900eb;
	public static final int btn8=0x7f0900ec;
	public static final int btn9=0x7f0900ed;
	public static final int btnAction=0x7f090007;
	public static final int btnairPush=0x7f0900e8;
	public static final int btnleadboltPush=0x7f0900e9;
	public static final int buttonCancel=0x7f090057;
	public static final int buttonCheckVolume=0x7f0900d5;
	public static final int buttonCloseAd=0x7f090051;
	public static final int buttonCloseItemAd1=0x7f0900a9;
	public static final int buttonCloseItemAd2=0x7f0900ad;
	public static final int buttonCloseItemAd3=0x7f0900b1;
	public static final int buttonCloseItemAd4=0x7f0900b5;
	public static final int buttonExit=0x7f0900d3;
	public static final int buttonHelp=0x7f0900d4;
	public static final int buttonOk=0x7f090058;
	public static final int buttonPanel=0x7f09003a;
	public static final int buttonPlay=0x7f0900d2;
	/**
	 * button_cancel (0x3d) and buttonCancel (0x57) are distinct IDs that differ only in spelling,
	 * and so are button_yes/buttonOk. Mixing them up compiles but targets another view.
	 */
	public static final int button_cancel=0x7f09003d;
	public static final int button_layout=0x7f090017;
	public static final int button_more=0x7f09003c;
	public static final int button_yes=0x7f09003b;
	public static final int categoryButtonSearch=0x7f0900c6;
	public static final int categoryEditTextSearch=0x7f0900c5;
	public static final int categoryImageButtonHome=0x7f09001d;
	public static final int categoryImageButtonType1=0x7f0900bf;
	public static final int categoryImageButtonType2=0x7f0900c0;
	public static final int categoryImageButtonType3=0x7f0900c1;
	public static final int categoryImageButtonType4=0x7f0900c2;
	/**
	 * Grid image and text IDs alternate: image 1 is 0x20 and text 1 is 0x21. tableRow2 (0x26) and
	 * tableRow3 (0x2d) cut into the run, so image 4 is 0x27, not 0x26. Per-cell lookups need these
	 * names rather than an offset from categoryImageViewGrid1.
	 */
	public static final int categoryImageViewGrid1=0x7f090020;
	public static final int categoryImageViewGrid2=0x7f090022;
	public static final int categoryImageViewGrid3=0x7f090024;
	public static final int categoryImageViewGrid4=0x7f090027;
	public static final int categoryImageViewGrid5=0x7f090029;
	public static final int categoryImageViewGrid6=0x7f09002b;
	public static final int categoryImageViewGrid7=0x7f09002e;
	public static final int categoryImageViewGrid8=0x7f090030;
	public static final int categoryImageViewGrid9=0x7f090032;
	public static final int categoryTableLayoutSearch=0x7f0900c4;
	public static final int categoryTableLayoutType=0x7f09001e;
	public static final int categoryTextViewGrid1=0x7f090021;
	public static final int categoryTextViewGrid2=0x7f090023;
	public static final int categoryTextViewGrid3=0x7f090025;
	public static final int categoryTextViewGrid4=0x7f090028;
	public static final int categoryTextViewGrid5=0x7f09002a;
	public static final int categoryTextViewGrid6=0x7f09002c;
	public static final int categoryTextViewGrid7=0x7f09002f;
	public static final int categoryTextViewGrid8=0x7f090031;
	public static final int categoryTextViewGrid9=0x7f090033;
	public static final int categoryTextViewHot1=0x7f0900dd;
	public static final int categoryTextViewHot2=0x7f0900de;
	public static final int categoryTextViewHot3=0x7f0900df;
	public static final int categoryTextViewHot4=0x7f0900e0;
	public static final int categoryTextViewHot5=0x7f0900e1;
	public static final int checkBoxIsOpenVolume=0x7f090056;
	public static final int container=0x7f090064;
	public static final int contentPanel=0x7f090039;
	public static final int content_pannel=0x7f090044;
	public static final int controlGameLoading1=0x7f09008a;
	public static final int controlGameRest1=0x7f09008b;
	public static final int controlGameScore1=0x7f09008c;
	public static final int dialog_cancel_btn=0x7f090043;
	public static final int dialog_rate_btn=0x7f090041;
	public static final int dialog_share_btn=0x7f090042;
	public static final int download=0x7f090010;
	public static final int download1=0x7f090015;
	public static final int game_desc=0x7f090011;
	public static final int game_desc1=0x7f090016;
	public static final int game_icon=0x7f09000e;
	public static final int game_icon1=0x7f090013;
	public static final int game_name=0x7f09000f;
	public static final int game_name1=0x7f090014;
	public static final int homeLinearLayoutAd=0x7f090062;
	public static final int homeTextViewAd=0x7f090063;
	public static final int icon=0x7f090037;
	public static final int imageButton1=0x7f090059;
	public static final int imageButton2=0x7f09005a;
	public static final int imageButton3=0x7f09005b;
	public static final int imageButton4=0x7f09005c;
	/**
	 * imageButton5 is 0x5e and imageButton6 is 0x5d, so sorting these IDs by value puts 6 before
	 * 5.
	 */
	public static final int imageButton5=0x7f09005e;
	public static final int imageButton6=0x7f09005d;
	public static final int imageButtonSoldator=0x7f090091;
	public static final int imageButtonSwitch=0x7f090090;
	public static final int imageView=0x7f090001;
	public static final int imageView1=0x7f090003;
	public static final int imageView2=0x7f0900a5;
	public static final int imageViewBg=0x7f090088;
	/**
	 * The four slots repeat in steps of 4: imageViewCloseStateN is 0xa7 + 4(N - 1). The slot's
	 * textViewCloseState, buttonCloseItemAd and textViewUserGoldState follow at +1, +2 and +3. For
	 * slot 3 that gives 0xaf, 0xb0, 0xb1 and 0xb2.
	 */
	public static final int imageViewCloseState1=0x7f0900a7;
	public static final int imageViewCloseState2=0x7f0900ab;
	public static final int imageViewCloseState3=0x7f0900af;
	public static final int imageViewCloseState4=0x7f0900b3;
	public static final int imageViewOffline=0x7f090087;
	public static final int imageViewOnline=0x7f090085;
	/**
	 * imageViewProgress1 to 5 run 0xcd to 0xd1 with no gap. So do textViewLevel1 to 4 (0xd7 to
	 * 0xda) and categoryTextViewHot1 to 5 (0xdd to 0xe1).
	 */
	public static final int imageViewProgress1=0x7f0900cd;
	public static final int imageViewProgress2=0x7f0900ce;
	public static final int imageViewProgress3=0x7f0900cf;
	public static final int imageViewProgress4=0x7f0900d0;
	public static final int imageViewProgress5=0x7f0900d1;
	public static final int imageViewWait=0x7f0900cb;
	public static final int imgb=0x7f090006;
	public static final int indicator=0x7f09004f;
	public static final int iv_icon=0x7f0900bc;
	public static final int layout=0x7f09000d;
	public static final int layout1=0x7f090012;
	public static final int layout_root=0x7f090008;
	public static final int linearLayout1=0x7f09001c;
	public static final int linearLayoutOffline=0x7f090086;
	public static final int linearLayoutOnline=0x7f090084;
	public static final int listImageButtonHome=0x7f090066;
	public static final int listImageButtonTop1=0x7f090067;
	public static final int listImageButtonTop2=0x7f090068;
	public static final int listImageButtonTop3=0x7f090069;
	/**
	 * Top5 is 0x6a, directly after Top3 at 0x69, so the suffix cannot be turned into a value.
	 */
	public static final int listImageButtonTop5=0x7f09006a;
	public static final int listListView=0x7f09006b;
	public static final int listRelativeLayoutWaiting=0x7f09005f;
	public static final int listTextViewDataNull=0x7f09006c;
	public static final int listTextViewWaiting=0x7f090061;
	public static final int loadingTextViewPercent=0x7f090082;
	public static final int loadingTextViewTip=0x7f090083;
	public static final int mainRelativeLayoutAD=0x7f090034;
	public static final int more=0x7f09001a;
	public static final int myHelp=0x7f09006d;
	public static final int myinfoButtonCancel=0x7f09009d;
	public static final int myinfoButtonNext=0x7f090096;
	public static final int myinfoButtonPre=0x7f090095;
	public static final int myinfoButtonSave=0x7f09009e;
	public static final int myinfoEditTextNick=0x7f090098;
	public static final int myinfoImageButtonHome=0x7f09008d;
	public static final int myinfoImageButtonInfo=0x7f09008e;
	public static final int myinfoImageButtonStar=0x7f09008f;
	public static final int myinfoImageViewHeader=0x7f090094;
	public static final int myinfoLinearLayoutInfo=0x7f090093;
	public static final int myinfoListView=0x7f0900a1;
	public static final int myinfoRelativeLayoutPay=0x7f0900a4;
	public static final int myinfoTableLayoutSoldator=0x7f0900a2;
	public static final int myinfoTableLayoutStar=0x7f09009f;
	public static final int myinfoTextViewGold=0x7f090099;
	public static final int myinfoTextViewHold=0x7f09009c;
	public static final int myinfoTextViewID=0x7f090097;
	public static final int myinfoTextViewRank=0x7f09009b;
	public static final int myinfoTextViewScore=0x7f09009a;
	public static final int myinfoTextViewSoldatorVersion=0x7f0900a3;
	public static final int myinfoTextViewStarCount=0x7f0900a0;
	public static final int myinfo_list_adapterTextViewAve=0x7f0900ba;
	public static final int myinfo_list_adapterTextViewGold=0x7f0900b8;
	public static final int myinfo_list_adapterTextViewHighest=0x7f0900b9;
	public static final int myinfo_list_adapterTextViewName=0x7f0900b7;
	public static final int myinfo_list_adapterTextViewTime=0x7f0900bb;
	public static final int no=0x7f09001b;
	public static final int notice_title=0x7f09000a;
	public static final int offlineRelativeLayoutAD=0x7f0900c3;
	public static final int ok=0x7f09000b;
	public static final int pager=0x7f090050;
	public static final int progressBar1=0x7f090060;
	public static final int quit_question=0x7f090018;
	public static final int r_dlg_cancel=0x7f090049;
	public static final int r_dlg_desc=0x7f090047;
	public static final int r_dlg_download=0x7f090048;
	public static final int r_dlg_icon=0x7f090045;
	public static final int r_dlg_title=0x7f090046;
	public static final int rate_share_content=0x7f090040;
	public static final int rate_share_title=0x7f09003f;
	public static final int seekBarVolume=0x7f090055;
	public static final int songs_list_adapterImageButtonFavorite=0x7f090072;
	public static final int songs_list_adapterImageButtonPlay=0x7f09006f;
	public static final int songs_list_adapterImageViewHeader=0x7f090075;
	public static final int songs_list_adapterLinearLayoutBack=0x7f09006e;
	public static final int songs_list_adapterTextViewGold=0x7f090071;
	public static final int songs_list_adapterTextViewHighest=0x7f090078;
	public static final int songs_list_adapterTextViewHold=0x7f090076;
	public static final int songs_list_adapterTextViewMyScore=0x7f090073;
	public static final int songs_list_adapterTextViewName=0x7f090070;
	public static final int songs_list_adapterTextViewPlayCount=0x7f090077;
	public static final int songs_list_adapterTextViewTime=0x7f090074;
	public static final int surfaceViewCanvas=0x7f090089;
	public static final int tableLayout1=0x7f090081;
	public static final int tableRow1=0x7f09001f;
	public static final int tableRow2=0x7f090026;
	public static final int tableRow3=0x7f09002d;
	public static final int textView=0x7f090000;
	public static final int textView1=0x7f090005;
	public static final int textView2=0x7f090053;
	public static final int textViewCloseState1=0x7f0900a8;
	public static final int textViewCloseState2=0x7f0900ac;
	public static final int textViewCloseState3=0x7f0900b0;
	public static final int textViewCloseState4=0x7f0900b4;
	public static final int textViewGold=0x7f0900dc;
	public static final int textViewLevel1=0x7f0900d7;
	public static final int textViewLevel2=0x7f0900d8;
	public static final int textViewLevel3=0x7f0900d9;
	public static final int textViewLevel4=0x7f0900da;
	public static final int textViewMyCurrentScore=0x7f0900d6;
	public static final int textViewMyGold=0x7f0900a6;
	public static final int textViewMyScore=0x7f0900ca;
	public static final int textViewScore=0x7f0900db;
	public static final int textViewTitle=0x7f0900c7;
	public static final int textViewUserGoldState1=0x7f0900aa;
	public static final int textViewUserGoldState2=0x7f0900ae;
	public static final int textViewUserGoldState3=0x7f0900b2;
	public static final int textViewUserGoldState4=0x7f0900b6;
	public static final int textViewValue=0x7f090054;
	public static final int textViewWait=0x7f0900cc;
	public static final int textViewWorldAverage=0x7f0900c9;
	public static final int textViewWorldScore=0x7f0900c8;
	public static final int textviewSwitchMode=0x7f090092;
	public static final int title=0x7f090004;
	public static final int titleDivider=0x7f090038;
	public static final int title_layout=0x7f090009;
	public static final int title_template=0x7f090036;
	public static final int tlayout=0x7f090002;
	public static final int topPanel=0x7f090035;
	public static final int top_pannel=0x7f09003e;
	public static final int tv_explain=0x7f0900be;
	public static final int tv_name=0x7f0900bd;
	public static final int users_list_adapterImageViewHeader=0x7f09007a;
	public static final int users_list_adapterTextViewGold=0x7f09007d;
	public static final int users_list_adapterTextViewHold=0x7f09007e;
	public static final int users_list_adapterTextViewId=0x7f090079;
	public static final int users_list_adapterTextViewName=0x7f09007b;
	public static final int users_list_adapterTextViewScore=0x7f09007c;
	public static final int users_list_adapterTextViewSong=0x7f09007f;
	public static final int users_list_adapterTextViewTime=0x7f090080;
	public static final int webView=0x7f090052;
	public static final int webbanner=0x7f0900e2;
	public static final int wrapper=0x7f09000c;
	public static final int yes=0x7f090019;
}
