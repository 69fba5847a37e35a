/*
 * Timer task that restores the player record from the user info file, or starts a new record with
 * index 0 if reading fails. It then builds the memo from the device id and either the line number
 * or the SIM serial, and logs in with it. A successful reply overwrites the record's four numeric
 * fields and stores five strings on ActLoad. A refused or missing reply leaves its message in
 * pendingUpdate. The record is then marked visible and written back, checked is set, and message
 * 10 is posted.
 */
package com.lantavik.musicstar;

import android.content.Context;
import android.telephony.TelephonyManager;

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

class LoadUserInfoTask extends TimerTask {
	final ActLoad loadActivity;

	LoadUserInfoTask(ActLoad loadActivity) {
		super();
		this.loadActivity = loadActivity;
	}

	@Override
	public void run() {
		try (DataInputStream in = new DataInputStream(new FileInputStream(new File("/sdcard/super_music_en/myinfo")))) {
			ActLoad.musicData = SongRecord.readRecord(in);
		} catch (Exception e) {
			ActLoad.musicData = new SongRecord();
			ActLoad.musicData.index = 0;
		}
		// A telephony failure is only logged, and the login still runs with the memo as far as it
		// was built.
		try {
			TelephonyManager t = (TelephonyManager) loadActivity.getSystemService(Context.TELEPHONY_SERVICE);
			ActLoad.musicData.memo = t.getDeviceId() + "|";
			if (t.getLine1Number() != null) {
				ActLoad.musicData.memo += t.getLine1Number();
			} else {
				ActLoad.musicData.memo += t.getSimSerialNumber();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		WebServiceClient r = ApiRequests.loginRequest(ActLoad.musicData.index, ActLoad.musicData.name,
						ActLoad.musicData.alias, ActLoad.musicData.memo, ActLoad.musicData.level);
		// The reply must be read in this order: a boolean, then four ints and five strings on
		// success, or a single message string on refusal.
		if (r != null && r.hasMore()) {
			if (r.nextBoolean()) {
				ActLoad.musicData.index = r.nextInt();
				ActLoad.musicData.level = r.nextInt();
				ActLoad.musicData.count = r.nextInt();
				ActLoad.musicData.extra = r.nextInt();
				ActLoad.latestVersion = r.nextString();
				ActLoad.updateMessage = r.nextString();
				ActLoad.updateUrl = r.nextString();
				ActLoad.noticeText = r.nextString();
				ActLoad.extraText = r.nextString();
			} else {
				loadActivity.pendingUpdate = r.nextString();
			}
		} else {
			loadActivity.pendingUpdate = LocalizedStrings.getNetworkConnectionError();
		}
		ActLoad.musicData.visible = true;

		try (DataOutputStream o = new DataOutputStream(new FileOutputStream(new File("/sdcard/super_music_en/myinfo")))) {
			SongRecord.writeRecord(o, ActLoad.musicData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadActivity.checked = true;
		loadActivity.handler.sendEmptyMessage(10);
	}
}
