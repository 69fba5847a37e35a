/*
 * Downloads one url into the files folder, under the url's last path segment.
 */
package com.lantavik.lib;

/**
 * Saves the file at url under GameApplication.fileDir.
 */
class FileFetchTask implements Runnable {
	final AdApplication app;
	final String url;

	FileFetchTask(AdApplication app, String url) {
		this.app = app;
		this.url = url;
	}

	public void run() {
		// The download result is dropped, so a failure shows only as a printed stack trace.
		ImageDownloadTask.download(url, ImageDownloadTask.fileFor(url));
	}
}
