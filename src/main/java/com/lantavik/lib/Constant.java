/*
 * Process-wide static settings read by the screens and the SDK: ad unit ids, the config address,
 * numeric and boolean switches, and two status flags. Only the gravity is final, so any code can
 * change a value and every screen sees the change at once.
 */
package com.lantavik.lib;

import android.view.Gravity;

/**
 * Settings of the ad library, shared by every screen. Ids start empty and switches off; the
 * application fills them from the online parameters (applyAdConfig).
 */
public class Constant {
	/**
	 * Bottom edge, centred horizontally; SDK.init and requestOnCurrent place banners with it.
	 */
	public static final int CENTER_BOTTOM = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

	public static String ID_ADMOB = "";
	public static String ID_ADMOB_FULLSCREEN = "";
	public static String ID_INMOBI = "";
	public static String ID_INMOBI_FULLSCREEN = "";
	public static String[] ID_APPFLOOD = new String[0];

	/**
	 * Tags that splash entries are matched against; each match raises an entry's weight.
	 */
	public static String[] TAG = new String[0];

	/**
	 * Address of the remote ad config; empty means none is fetched.
	 */
	public static String url = "";

	/**
	 * Until they are set, these settings hold Java's defaults of 0, 0.0 and false.
	 */
	public static int ad_delay;
	public static float banner_alpha;
	public static boolean push_icon_airpush;
	public static int push_count_airpush;
	public static int push_policy_airpush;
	public static int push_keep_ap;
	public static boolean laucher_img_switch;

	public static boolean isLoadComplete;
	public static boolean isShowing_banner;
}
