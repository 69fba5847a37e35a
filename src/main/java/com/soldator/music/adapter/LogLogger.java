/*
 * Sends every line the InfoReport base prints to Android logcat, at info level with tag musicapp.
 */
package com.soldator.music.adapter;

import android.util.Log;

import com.soldator.music.engine.InfoReport;

public class LogLogger extends InfoReport {
	public LogLogger(String url, String devid, String deviceName) {
		super(url, devid, deviceName);
	}

	@Override
	public void printLine(String info) {
		Log.i("musicapp", info);
	}
}
