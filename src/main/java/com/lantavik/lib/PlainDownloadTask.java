/*
 * Performs the same download as FileFetchTask, under its own type.
 */
package com.lantavik.lib;

/**
 * The update without a zip: saves the file at url under GameApplication.fileDir.
 */
class PlainDownloadTask extends FileFetchTask {

	PlainDownloadTask(AdApplication app, String url) {
		super(app, url);
	}
}
