package com.lantavik.lib;

/**
 * The update without a zip: saves the file at url under GameApplication.fileDir.
 */
class PlainDownloadTask implements Runnable {
	final AdApplication app;
	final String url;

	PlainDownloadTask(AdApplication app, String url) {
		this.app = app;
		this.url = url;
	}

	public void run() {
		ImageDownloadTask.download(url, ImageDownloadTask.fileFor(url));
	}
}
