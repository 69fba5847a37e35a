/*
 * Timer task that recomputes the score and then posts code 3, so ScoreHandler redraws it on the UI
 * thread.
 */
package com.lantavik.musicstar;

import java.util.TimerTask;

class ScoreRefreshTask extends TimerTask 
{
	final ControlGameScore score;

	ScoreRefreshTask(ControlGameScore score) {
		this.score = score;
	}

	public void run() {
		score.refreshScore();
		score.uiHandler.sendEmptyMessage(3);
	}
}
