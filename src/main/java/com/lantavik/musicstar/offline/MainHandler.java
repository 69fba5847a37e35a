package com.lantavik.musicstar.offline;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lantavik.musicstar.SettingsDialog;

class MainHandler extends Handler {
	final ActMain activity;

	MainHandler(ActMain actMain) {
		this.activity = actMain;
	}

	/**
	 * Background tasks post view work here. 1 builds the scene and starts the engine, 2 and 3 show
	 * and hide the overlay, 5 toasts statusMessage, 6 and 7 toggle help. 8 does nothing until 1
	 * has built gameScene.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (this.activity.gameEngine != null) {
				this.activity.gameScene = new SettingsDialog(this.activity,
						this.activity.soundPlayer,
						this.activity.loadingPanel, this.activity.restPanel);

				this.activity.gameEngine.start();
			}

			break;
		case 2:
			this.activity.overlayLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			this.activity.overlayLayout.setVisibility(View.GONE);
			break;
		case 5:
			this.activity.showToast(this.activity.statusMessage);
			break;
		case 6:
			this.activity.helpPanel.show();
			break;
		case 7:
			this.activity.helpPanel.hide();
			break;
		case 8:
			if (this.activity.gameScene != null) {
				this.activity.gameScene.show();
			}

			break;
		default:
			break;
		}
	}
}
