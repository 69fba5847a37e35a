/*
 * Click handler for the rest overlay. button3 resumes play and hides the overlay; buttons 4, 2 and
 * 1 call reset, stop and start on the controller.
 */
package com.lantavik.musicstar;

import android.view.View;

class RestClickListener implements View.OnClickListener {
	final ControlGameRest rest;

	RestClickListener(ControlGameRest rest) {
		this.rest = rest;
	}

	public void onClick(View v) {
		if(v==rest.button3)
		{
			rest.settings.startPlaying();
			rest.hide();
		}
		else if(v==rest.button4)
		{
			rest.controller.reset();
		}
		else if(v==rest.button2)
		{
			rest.controller.stop();
		}
		else if(v==rest.button1)
		{
			rest.controller.start();
		}
	}
}
