/*
 * Applies loading-overlay updates on the handler's thread, chosen by message code. Code 1 fills
 * the stat labels and subtitle from ActMain.musicData when it exists, resets the pause icon, shows
 * the overlay and picks the volume or mute icon. Code 2 hides the overlay. Code 3 sets the title
 * and frame image and shows as many stars as countdown.
 */
package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.soldator.music.engine.GamePlayer;

class LoadingHandler extends Handler {
	final ControlGameLoading loading;

	LoadingHandler(ControlGameLoading loading) {
		this.loading = loading;
	}

	public void handleMessage(Message msg) {
		int i;
		switch (msg.what) {
		case 1:
			if (ActMain.musicData != null) {
				loading.labelOne.setText(ActMain.musicData.trackCount + "");
				loading.labelTwo.setText(ActMain.musicData.formatScore() + "");
				loading.labelThree.setText(ActMain.musicData.hits + "");
				loading.subtitleView.setText(ActMain.musicData.title);
			}
			loading.buttonThree.setBackgroundResource(R.drawable.status_pause);
			loading.setVisibility(View.VISIBLE);
			if (GamePlayer.soundEnabled) {
				loading.buttonTwo.setBackgroundResource(R.drawable.ic_volume);
			} else {
				loading.buttonTwo.setBackgroundResource(R.drawable.ic_mute);
			}
			break;
		case 2:
			loading.setVisibility(View.GONE);
			break;
		case 3:
			loading.titleView.setText(loading.messageText);
			loading.iconView.setImageResource(loading.currentFrame);
			// All stars are hidden first, so a smaller countdown clears stars left over from a
			// larger one; for example, countdown 2 shows stars 0 and 1. countdown must not exceed
			// starViews.length.
			for (i = 0; i < loading.starViews.length; i++) {
				loading.starViews[i].setVisibility(View.INVISIBLE);
			}
			for (i = 0; i < loading.countdown; i++) {
				loading.starViews[i].setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
