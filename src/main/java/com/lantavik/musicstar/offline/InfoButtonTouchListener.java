package com.lantavik.musicstar.offline;

import android.view.MotionEvent;
import android.view.View;

import com.lantavik.musicstar.R;

class InfoButtonTouchListener implements View.OnTouchListener {
	final ActMyInfo activity;

	InfoButtonTouchListener(ActMyInfo actMyInfo) {
		this.activity = actMyInfo;
	}

	/**
	 * Back button: shows the pressed image on touch-down, then restores it and leaves the screen
	 * on release. Returning false passes the event on.
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (view == this.activity.backButton) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.activity.backButton.setBackgroundResource(R.drawable.back_1);
				break;
			case MotionEvent.ACTION_UP:
				this.activity.backButton.setBackgroundResource(R.drawable.back_0);
				this.activity.exitScreen();
				break;
			default:
				break;
			}
		}

		return false;
	}
}
