/*
 * Confirm handler for the update dialog: it shows a downloading message, closes the dialog, and
 * starts HomeLoadTask on a new Timer so the download runs off the UI thread.
 */
package com.lantavik.musicstar;

import android.content.DialogInterface;

import com.soldator.music.engine.LocalizedStrings;

import java.util.Timer;

class HomeConfirmListener implements DialogInterface.OnClickListener {
	final ActHome home;

	HomeConfirmListener(ActHome home) {
		this.home = home;
	}

	public void onClick(DialogInterface dialog, int which) {
		home.showMessage(LocalizedStrings.getDownloadingUpdate());
		dialog.cancel();
		new Timer().schedule(new HomeLoadTask(this), 0);
	}
}
