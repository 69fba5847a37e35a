/*
 * Dialog button handler that cancels its dialog, whichever button was pressed.
 */
package com.lantavik.musicstar;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ActLoad loadActivity;

	CancelClickListener(ActLoad loadActivity) {
		this.loadActivity = loadActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
