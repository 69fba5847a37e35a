/*
 * Click handler for the score overlay: the left button starts the player and hides the overlay,
 * and the right button resets the controller.
 */
package com.lantavik.musicstar;

import android.view.View;

class ScoreClickListener implements View.OnClickListener 
{
	final ControlGameScore score;
	ScoreClickListener(ControlGameScore score) {
		this.score = score;
	}
	
	public void onClick(View v) {
		if(v==score.leftButton)
		{
			score.settings.start();
			score.hide();
		}
		else if(v==score.rightButton)
		{
			score.controller.reset();
		}
	}
}
