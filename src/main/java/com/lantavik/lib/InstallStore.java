/*
 * Keeps the first-start time in the private preferences file install, under the key time.
 */
package com.lantavik.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The time of the app's first start: save() stores it once, getInstallTime() is 0 before.
 */
public class InstallStore {
	private final SharedPreferences prefs;

	InstallStore(Context context) {
		prefs = context.getSharedPreferences("install", Context.MODE_PRIVATE);
	}

	public void save() {
		// Only the first call writes; later calls find a non-zero time and keep it.
		if (getInstallTime() == 0) {
			prefs.edit().putLong("time", System.currentTimeMillis()).commit();
		}
	}

	public long getInstallTime() {
		return prefs.getLong("time", 0);
	}
}
