/*
 * Touch handler for the game view that copies each pointer's position and pressure into the
 * activity's arrays and passes them to the game scene. A result of 2 closes the activity.
 */
package com.lantavik.musicstar;

import android.view.MotionEvent;
import android.view.View;

class MultiTouchListener implements View.OnTouchListener {
	final ActMain mainActivity;

	MultiTouchListener(ActMain mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int pointerCount = event.getPointerCount();
		for (int n = 0; n < pointerCount; n++) {
			mainActivity.pointerX[n] = event.getX(n);
			mainActivity.pointerY[n] = event.getY(n);
			mainActivity.pointerSize[n] = event.getPressure(n);
		}
		if (mainActivity.gameScene != null) {
			// getAction is compared whole, so pointer-down and pointer-up events from extra
			// fingers count as neither down nor up.
			int hit = mainActivity.gameScene.drawState(mainActivity.pointerX, mainActivity.pointerY, mainActivity.pointerSize, pointerCount, event.getAction()==MotionEvent.ACTION_DOWN, event.getAction()==MotionEvent.ACTION_UP);
			// 2 means the back button was hit
			if (hit == 2) {
				mainActivity.finish();
			}
		}
		return false;
	}
}
