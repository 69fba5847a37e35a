/*
 * Timer task that posts message 15 to the load activity's handler when it fires.
 */
package com.lantavik.musicstar;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {
	final ActLoad loadActivity;

	DelayedMessageTask(ActLoad loadActivity) {
		super();
		this.loadActivity = loadActivity;
	}
	
	@Override
	public void run() {
		loadActivity.handler.sendEmptyMessage(15);
	}
}
