package com.lantavik.musicstar.offline;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lantavik.musicstar.ActHome;
import com.lantavik.musicstar.AppState;

class InfoHandler extends Handler {
	final ActMyInfo activity;

	InfoHandler(ActMyInfo paramActMyInfo) {
		this.activity = paramActMyInfo;
	}

	/**
	 * Any message ends the wait. No pendingText means the login worked and the home screen opens.
	 * Otherwise the text is shown and the screen stays.
	 */
	public void handleMessage(Message paramMessage) {
		this.activity.hidePanel();

		if (this.activity.pendingText == null) {
			Intent localIntent = new Intent(this.activity, ActHome.class);
			localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.activity.startActivity(localIntent);
			this.activity.finish();
			AppState.paused = false;
		} else {
			this.activity.showToast(this.activity.pendingText);
		}
	}
}
