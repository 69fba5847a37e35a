/*
 * Timer task that creates a Downloader, downloads ActLoad.updateUrl, and posts message 3 to the
 * home handler once download returns.
 */
package com.lantavik.musicstar;

import com.soldator.net.Downloader;

import java.util.TimerTask;

class HomeLoadTask extends TimerTask {
	final HomeConfirmListener listener;

	HomeLoadTask(HomeConfirmListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.home.dialog = new Downloader();
		listener.home.dialog.download(ActLoad.updateUrl);
		listener.home.handler.sendEmptyMessage(3);
	}
}
