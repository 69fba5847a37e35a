/*
 * Click handler for the loading overlay's four buttons. buttonThree toggles paused and swaps its
 * icon between play and pause. The other three set paused to true and then call reset, stop or
 * start on the controller.
 */
package com.lantavik.musicstar;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {
	final ControlGameLoading loading;

	LoadingClickListener(ControlGameLoading loading) {
		this.loading = loading;
	}

	public void onClick(View v) {
		if (v == loading.buttonThree) {
			loading.paused = !loading.paused;
			if (loading.paused) {
				loading.buttonThree.setBackgroundResource(R.drawable.status_play);
			} else {
				loading.buttonThree.setBackgroundResource(R.drawable.status_pause);
			}
		} else if (v == loading.buttonFour) {
			loading.paused = true;
			loading.controller.reset();
		} else if (v == loading.buttonTwo) {
			loading.paused = true;
			loading.controller.stop();
		} else if (v == loading.buttonOne) {
			loading.paused = true;
			loading.controller.start();
		}
	}
}
