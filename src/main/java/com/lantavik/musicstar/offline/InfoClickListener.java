package com.lantavik.musicstar.offline;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
	final ActMyInfo activity;

	InfoClickListener(ActMyInfo paramActMyInfo) {
		this.activity = paramActMyInfo;
	}

	/**
	 * Every click calls startTimer. Nothing here blocks repeated clicks.
	 */
	public void onClick(View paramView) {
		this.activity.startTimer();
	}
}
