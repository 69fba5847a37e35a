/*
 * Helpers for fetching files into the files folder. download streams a url into a file and reports
 * success. fileFor maps a url to a file under GameApplication.fileDir. loadIcon combines the two
 * and reuses any file already there. The Runnable form downloads one url to a given path, and
 * other tasks call the static helpers directly.
 */
package com.lantavik.lib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves the file at url to fileName.
 */
class ImageDownloadTask implements Runnable {
	final AdApplication app;
	final String fileName;
	final String url;

	ImageDownloadTask(AdApplication app, String fileName, String url) {
		this.app = app;
		this.fileName = fileName;
		this.url = url;
	}

	public void run() {
		// The boolean result is not used here.
		download(url, new File(fileName));
	}

	static boolean download(String url, File file) {
		try {
			InputStream in = new URL(url).openStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at the end of the stream, which ends the loop; each chunk of up to
			// 8192 bytes is written as it is read.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			// Returns true only after the whole stream is copied; any exception while opening,
			// reading or writing gives false and a printed stack trace.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The saved icon of a config entry, fetched when missing; null when it has none or the fetch
	 * fails.
	 */
	static String loadIcon(String icon) {
		if (icon == null) {
			return null;
		}
		File file = fileFor(icon);
		// An existing file is reused without checking its content, so a changed icon behind the
		// same name is not fetched again.
		return file.exists() || download(icon, file) ? file.getPath() : null;
	}

	/**
	 * The file under GameApplication.fileDir named by the last path segment of url.
	 */
	static File fileFor(String url) {
		return new File(GameApplication.fileDir, url.substring(url.lastIndexOf('/') + 1));
	}
}
