/*
 * Downloads the config at Constant.url to the file named by its last path segment, and has the
 * application apply the ad config only when that download succeeds.
 */
package com.lantavik.lib;

/**
 * Fetches the remote ad config at Constant.url into the files folder, then applies the ad config.
 */
class ConfigFetchTask implements Runnable {
	final AdApplication app;

	ConfigFetchTask(AdApplication app) {
		this.app = app;
	}

	public void run() {
		if (ImageDownloadTask.download(Constant.url, ImageDownloadTask.fileFor(Constant.url))) {
			app.applyAdConfig();
		}
	}
}
