/*
 * Dialog button handler that just cancels the dialog it was pressed in.
 */
package com.lantavik.musicstar;

import android.content.DialogInterface;

class HomeCancelListener implements DialogInterface.OnClickListener {
	final ActHome home;

	HomeCancelListener(ActHome home) {
		this.home = home;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
