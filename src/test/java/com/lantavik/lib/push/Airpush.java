package com.lantavik.lib.push;

import android.content.Context;

/**
 * A push client as BaseActivity starts one by reflection: it counts the starts.
 */
public class Airpush {
	public static int started;

	public Airpush(Context context, AdCallbackListener listener) {
	}

	public void startPushNotification(boolean cached) {
		started++;
	}
}
