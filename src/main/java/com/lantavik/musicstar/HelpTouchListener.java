/*
 * Close-button handler for the help view. On press it swaps the button image; on release it hides
 * the help and resumes loading on help.info when that reports it is loading.
 */
package com.lantavik.musicstar;

import android.view.MotionEvent;
import android.view.View;

class HelpTouchListener implements View.OnTouchListener {
	final ControlHelp help;

	HelpTouchListener(ControlHelp help) {
		this.help = help;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			help.closeButton.setBackgroundResource(R.drawable.ic_close_on);
			break;
		case MotionEvent.ACTION_UP:
			help.closeButton.setBackgroundResource(R.drawable.ic_close_off);
			help.hide();
			if (help.info != null && help.info.isLoading()) {
				help.info.resumeLoading();
			}
			break;
		default:
			break;
		}
		return false;
	}
}
