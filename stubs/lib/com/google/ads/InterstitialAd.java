/*
 * Stand-in for AdMob's old com.google.ads.InterstitialAd (an ad service that cannot be had here).
 * A load makes it ready at once; show() uses it up.
 */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Shows nothing; the real show() opens the loaded ad full-screen.
	 */
	public void show() {
		if (ready) {
			ready = false;
		}
	}
}
