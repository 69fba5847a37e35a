package com.lantavik.musicstar.offline;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lantavik.musicstar.ActLoad;
import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongRecord;
import com.soldator.net.WebServiceClient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.TimerTask;

class LoadInfoTask extends TimerTask {
	final ActMyInfo activity;

	LoadInfoTask(ActMyInfo actMyInfo) {
		this.activity = actMyInfo;
	}

	public void run() {
		// Cleared first, because a null pendingText at the end is what InfoHandler reads as
		// success.
		this.activity.pendingText = null;

		try (DataInputStream in = new DataInputStream(
					new FileInputStream(new File("/sdcard/super_music_en/myinfo")))) {
			ActLoad.musicData = SongRecord.readRecord(in);
		} catch (Exception e) {
			ActLoad.musicData = new SongRecord();
			ActLoad.musicData.index = 0;
		}

		// Appends the device id and "|" to memo, then the line number, or the SIM serial when no
		// line number exists. On any failure memo keeps what was already set, and the error is
		// only logged.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) this.activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			ActLoad.musicData.memo = (telephonyManager.getDeviceId() + "|");

			String lineNumber = telephonyManager.getLine1Number();
			if (lineNumber == null) {
				ActLoad.musicData.memo += telephonyManager
						.getSimSerialNumber();
			} else {
				ActLoad.musicData.memo += telephonyManager.getLine1Number();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		WebServiceClient webClient = ApiRequests.loginRequest(
				ActLoad.musicData.index, ActLoad.musicData.name,
				ActLoad.musicData.alias, ActLoad.musicData.memo,
				ActLoad.musicData.level);

		// A null or empty reply counts as a connection error. A leading true is followed by four
		// ints and five strings, read in this order. A leading false is followed by an error text.
		if ((webClient == null) || (!webClient.hasMore())) {
			this.activity.pendingText = LocalizedStrings
					.getNetworkConnectionError();
		} else if (webClient.nextBoolean()) {
			ActLoad.musicData.index = webClient.nextInt();
			ActLoad.musicData.level = webClient.nextInt();
			ActLoad.musicData.count = webClient.nextInt();
			ActLoad.musicData.extra = webClient.nextInt();
			ActLoad.latestVersion = webClient.nextString();
			ActLoad.updateMessage = webClient.nextString();
			ActLoad.updateUrl = webClient.nextString();
			ActLoad.noticeText = webClient.nextString();
			ActLoad.extraText = webClient.nextString();
		} else {
			this.activity.pendingText = webClient.nextString();
		}

		// Set and saved on every outcome, including errors, so the file always holds the latest
		// values.
		ActLoad.musicData.visible = true;

		try (DataOutputStream out = new DataOutputStream(
					new FileOutputStream(new File("/sdcard/super_music_en/myinfo")))) {
			SongRecord.writeRecord(out, ActLoad.musicData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The code is not checked; any message triggers InfoHandler.
		this.activity.handler.sendEmptyMessage(0);
	}
}
