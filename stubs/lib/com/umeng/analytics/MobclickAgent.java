/*
 * Stand-in for umeng's MobclickAgent (an analytics service that cannot be had here). Sessions and
 * errors are not recorded. The online parameters come from a setting: getConfigParams(ctx, key)
 * answers the system property "umeng.<key>", "" when it is unset; updateOnlineConfig hands them
 * to the registered listener.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	private static UmengOnlineConfigureListener listener;

	public static void setDebugMode(boolean debug) {
	}

	public static void setSessionContinueMillis(long millis) {
	}

	public static void onError(Context context) {
	}

	public static void setAutoLocation(boolean auto) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return System.getProperty("umeng." + key, "");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener l) {
		listener = l;
	}

	public static void updateOnlineConfig(Context context) {
		if (listener != null) {
			// Always passes null, where umeng passes the parameters it received; values must be
			// read with getConfigParams.
			listener.onDataReceived(null);
		}
	}
}
