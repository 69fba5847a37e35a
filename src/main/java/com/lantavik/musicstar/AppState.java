/*
 * Static fields shared across the app: the current activity and a paused flag.
 */
package com.lantavik.musicstar;

import android.app.Activity;

public class AppState {
	public static Activity currentActivity;
	public static boolean paused;
}
