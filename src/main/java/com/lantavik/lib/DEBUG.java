/*
 * Writes a message to the Android log at debug level under the tag DEBUG.
 */
package com.lantavik.lib;

import android.util.Log;

public class DEBUG {

	public static void debug(String s) {
		Log.d("DEBUG", s);
	}
}
