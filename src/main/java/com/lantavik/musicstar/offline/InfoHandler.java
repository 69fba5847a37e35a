package com.lantavik.musicstar.offline;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lantavik.musicstar.ActHome;
import com.lantavik.musicstar.AppState;

class InfoHandler extends Handler {
	final ActMyInfo activity;

	InfoHandler(ActMyInfo actMyInfo) {
		this.activity = actMyInfo;
	}

	/**
	 * Any message ends the wait. No pendingText means the login worked and the home screen opens.
	 * Otherwise the text is shown and the screen stays.
	 */
	public void handleMessage(Message message) {
		this.activity.hidePanel();

		if (this.activity.pendingText == null) {
			Intent intent = new Intent(this.activity, ActHome.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.activity.startActivity(intent);
			this.activity.finish();
			AppState.paused = false;
		} else {
			this.activity.showToast(this.activity.pendingText);
		}
	}
}
