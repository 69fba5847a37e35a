/*
 * Dialog button handler that releases the load activity's resources and then cancels the dialog,
 * whichever button was pressed.
 */
package com.lantavik.musicstar;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final ActLoad loadActivity;

	ConfirmClickListener(ActLoad loadActivity) {
		this.loadActivity = loadActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		loadActivity.releaseResources();
		dialog.cancel();
	}
}
