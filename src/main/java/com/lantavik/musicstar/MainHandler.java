/*
 * Handler for the main game activity that dispatches on the message code. Code 1 starts the game
 * scene and creates the settings dialog bound to it, and 3 hides the overlay. Code 5 shows the
 * status text as a toast, and 6 and 7 show and hide help. Code 8 opens the settings dialog, or
 * asks the player to wait if it does not exist yet. Other codes are ignored.
 */
package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainHandler extends Handler {
	final ActMain mainActivity;

	MainHandler(ActMain mainActivity) {
		super();
		this.mainActivity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (mainActivity.gameScene != null) {
				mainActivity.gameScene.start();
				mainActivity.menuControl = new SettingsDialog(mainActivity, mainActivity.canvasAdapter, mainActivity.loadingControl, mainActivity.restControl);
				mainActivity.menuControl.settings = mainActivity.gameScene;
			}
			break;
		case 3:
			mainActivity.overlayLayout.setVisibility(View.GONE);
			break;
		case 5:
			mainActivity.showToast(mainActivity.statusText);
			break;
		case 6:
			mainActivity.helpControl.show();
			break;
		case 7:
			mainActivity.helpControl.hide();
			break;
		case 8:
			if (mainActivity.menuControl != null) {
				mainActivity.menuControl.show();
			}else{
				mainActivity.showToast("Please wait loading is complete!");
			}
			break;
		}
	}
}
