/*
 * Stores the installed ad data version as a string in the private preferences file ad_manager,
 * under the key version.
 */
package com.lantavik.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the version of the ad data that ZipDownloadTask last installed; "0.0" when none.
 */
public class AdManager {
	private final SharedPreferences prefs;

	public AdManager(Context context) {
		prefs = context.getSharedPreferences("ad_manager", Context.MODE_PRIVATE);
	}

	public String getVersion() {
		return prefs.getString("version", "0.0");
	}

	public void setVersion(String version) {
		// commit writes synchronously, so a getVersion right after sees the new value.
		prefs.edit().putString("version", version).commit();
	}
}
