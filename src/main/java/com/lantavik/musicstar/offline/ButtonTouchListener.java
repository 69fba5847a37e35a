package com.lantavik.musicstar.offline;

import android.view.MotionEvent;
import android.view.View;

import com.lantavik.musicstar.R;

class ButtonTouchListener implements View.OnTouchListener {
	final OfflineBaseActivity activity;

	ButtonTouchListener(OfflineBaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Swaps the help image on press and on release, and opens the help view on release. Returning
	 * false leaves the event to other handlers.
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (view == this.activity.actionButton) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.activity.actionButton.setBackgroundResource(R.drawable.help_1);
				break;
			case MotionEvent.ACTION_UP:
				this.activity.actionButton.setBackgroundResource(R.drawable.help_0);
				this.activity.helpView.show();
				break;
			default:
				break;
			}
		}

		return false;
	}
}
