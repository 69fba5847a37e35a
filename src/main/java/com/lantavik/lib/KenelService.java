/*
 * Service that, for a start intent with the action FetchDataReceiver, has the application check
 * for an ad data update; it offers no binding.
 */
package com.lantavik.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by BaseActivity when a fetch is due: the action "FetchDataReceiver" checks for an
 * update of the ad data.
 */
public class KenelService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or any other action is ignored.
		if (intent != null && "FetchDataReceiver".equals(intent.getAction())) {
			((AdApplication) getApplication()).checkUpdate();
		}
		// START_NOT_STICKY asks the system not to recreate the service after it is killed unless
		// new starts are pending.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
