package com.lantavik.musicstar.offline;

import android.view.MotionEvent;
import android.view.View;

class MultiTouchListener implements View.OnTouchListener {
	final ActMain activity;

	MultiTouchListener(ActMain actMain) {
		this.activity = actMain;
	}

	/**
	 * Copies each pointer's position and pressure into the activity arrays by pointer index. The
	 * arrays must hold getPointerCount() entries. A drawState result of 2 closes the screen.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		int i = 0;

		int pointerCount = event.getPointerCount();

		while (true) {
			if (i < pointerCount) {
				this.activity.positionsX[i] = event.getX(i);
				this.activity.positionsY[i] = event.getY(i);
				this.activity.speeds[i] = event.getPressure(i);
				i++;
				continue;
			}

			if ((this.activity.gameEngine != null)
					&& (this.activity.gameEngine.drawState(this.activity.positionsX,
							this.activity.positionsY, this.activity.speeds,
							pointerCount,
							event.getAction() == MotionEvent.ACTION_DOWN,
							event.getAction() == MotionEvent.ACTION_UP) == 2))
				this.activity.finish();

			return false;
		}
	}
}
