/*
 * Updates the rest overlay on the handler's thread. Code 1 fills the stats, sets the icons and
 * shows the overlay, code 2 hides it, and code 3 shows the player's score and clears isReady.
 */
package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lantavik.lib.SDK;
import com.soldator.music.engine.GamePlayer;

class RestHandler extends Handler {
	final ControlGameRest rest;

	RestHandler(ControlGameRest rest) {
		this.rest = rest;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			rest.label1.setText(ActMain.musicData.trackCount + "");
			rest.label2.setText(ActMain.musicData.formatScore() + "");
			rest.label3.setText(ActMain.musicData.hits + "");
			rest.button3.setBackgroundResource(R.drawable.status_start);
			rest.setVisibility(View.VISIBLE);
			if (GamePlayer.soundEnabled) {
				rest.button2.setBackgroundResource(R.drawable.ic_volume);
			} else {
				rest.button2.setBackgroundResource(R.drawable.ic_mute);
			}
			// restCount is static, so across all rest screens an ad shows at counts 0, 4, 8 and so
			// on, which is the 1st, 5th and 9th showing.
			if(ControlGameRest.restCount%4==0)
			{
				SDK.showGameAd(rest.hostActivity);
			}
			ControlGameRest.restCount++;
			break;
		case 3:
			rest.label4.setText(rest.settings.score+"");
			rest.isReady=false;
			break;
		case 2:
			rest.setVisibility(View.GONE);
			break;
		}
	}
}
