package com.lantavik.musicstar.offline;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
	final ActMyInfo activity;

	InfoClickListener(ActMyInfo actMyInfo) {
		this.activity = actMyInfo;
	}

	/**
	 * Every click calls startTimer. Nothing here blocks repeated clicks.
	 */
	public void onClick(View view) {
		this.activity.startTimer();
	}
}
