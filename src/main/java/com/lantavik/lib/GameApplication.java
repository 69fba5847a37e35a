/*
 * Application subclass that adds several things to AdApplication. It holds the files path that
 * every download task resolves files against, plus an install-time store and the push client name.
 * It also keeps a throttle for periodic fetches in the preferences file fetch, and a start-time
 * stamp. onCreate must fill fileDir before any file is resolved through fileFor.
 */
package com.lantavik.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's application class. fileDir is where downloaded ad files go; pushClassName names a
 * push client, none here.
 */
public class GameApplication extends AdApplication {
	public static String fileDir;
	public static boolean exited;
	public String pushClassName;
	private InstallStore installStore;

	@Override
	public void onCreate() {
		// Both are set ahead of super.onCreate, so code that the base class runs from its onCreate
		// already finds the path and the store.
		fileDir = getFilesDir().getAbsolutePath();
		installStore = new InstallStore(this);
		super.onCreate();
	}

	public InstallStore getInstallStore() {
		return installStore;
	}

	/**
	 * True when more than the given hours, or defaultMillis when they do not parse, have passed
	 * since the last fetch; the fetch is then recorded.
	 */
	public boolean isFetchDue(String hours, long defaultMillis) {
		// Hours become milliseconds: "6" gives 6 * 60 * 60 * 1000 = 21,600,000 ms and "0.5" gives
		// 1,800,000 ms; null or text that does not parse keeps defaultMillis.
		long interval = defaultMillis;
		try {
			interval = (long) (Double.parseDouble(hours) * 60 * 60 * 1000);
		} catch (Exception e) {
		}
		SharedPreferences prefs = getSharedPreferences("fetch", Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		// With no stored fetch, last reads 0, so the first call is due for any interval below the
		// current time in ms; a negative interval makes every call due.
		if (now - prefs.getLong("last", 0) > interval) {
			// The time is stored only when a fetch is due, so calls that return false do not push
			// the next fetch back.
			prefs.edit().putLong("last", now).commit();
			return true;
		}
		return false;
	}

	/**
	 * Called once the ad data matches the online config: the game's start time is recorded.
	 */
	public void startGame() {
		// launchTime belongs to the base class; each call overwrites it.
		launchTime = System.currentTimeMillis();
	}
}
