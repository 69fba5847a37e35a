package com.lantavik.musicstar.offline;

import android.view.MotionEvent;
import android.view.View;

import com.lantavik.musicstar.R;

class ButtonTouchListener implements View.OnTouchListener {
	final OfflineBaseActivity activity;

	ButtonTouchListener(OfflineBaseActivity paramListScreenBase) {
		this.activity = paramListScreenBase;
	}

	/**
	 * Swaps the help image on press and on release, and opens the help view on release. Returning
	 * false leaves the event to other handlers.
	 */
	public boolean onTouch(View paramView, MotionEvent motionEvent) {
		if (paramView == this.activity.actionButton) {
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
