/*
 * Stand-in for the Airpush push-ad client (an ad service that cannot be had here), with only what
 * BaseActivity calls by reflection: the constructor (Context, AdCallbackListener) and
 * startPushNotification(boolean). Starting it logs one line; no ad is fetched or shown.
 */
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(Context context, AdCallbackListener listener) {
	}

	public void startPushNotification(boolean cached) {
		Log.i("Airpush", "push notifications started");
	}
}
