/*
 * Timer task that acts only while home is resumed: it posts message 1 if a notice is pending and
 * message 2 if a message is shown.
 */
package com.lantavik.musicstar;

import java.util.TimerTask;

class HomeRefreshTask extends TimerTask {
	final ActHome home;

	HomeRefreshTask(ActHome home) {
		this.home = home;
	}

	public void run() {
		if (home.resumed) {
			if (home.hasNotice) {
				home.handler.sendEmptyMessage(1);
			}
			if (home.messageShown) {
				home.handler.sendEmptyMessage(2);
			}
		}
	}
}
