/*
 * Downloads the ad data zip into the files folder and extracts every entry beneath
 * GameApplication.fileDir, creating folders as needed. It then stores the given version through
 * the application's AdManager. The version is written last, so it changes only after a download
 * and a full unpack without error.
 */
package com.lantavik.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Saves the ad data zip, unpacks it under GameApplication.fileDir and then records its version.
 */
class ZipDownloadTask implements Runnable {
	final AdApplication app;
	final String url;
	final String version;

	ZipDownloadTask(AdApplication app, String url, String version) {
		this.app = app;
		this.url = url;
		this.version = version;
	}

	public void run() {
		File zip = ImageDownloadTask.fileFor(url);
		// A failed download returns at once and keeps the stored version.
		if (!ImageDownloadTask.download(url, zip)) {
			return;
		}
		File dir = new File(GameApplication.fileDir);
		try {
			ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
			ZipEntry entry;
			byte[] buf = new byte[8192];
			while ((entry = in.getNextEntry()) != null) {
				// Entry names are relative paths resolved under fileDir, so "img/a.png" goes to
				// fileDir/img/a.png.
				File out = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parent folders are made first, because an entry can arrive without a separate
				// entry for its folder.
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				int n;
				// ZipInputStream stops reading at the end of the current entry, so this loop
				// copies exactly one file.
				while ((n = in.read(buf)) > 0) {
					os.write(buf, 0, n);
				}
				os.close();
			}
			in.close();
			// This is reached only when every entry was unpacked; any exception skips it and
			// leaves the earlier version stored. A null version unpacks without recording a
			// version.
			if (version != null) {
				app.getAdManager().setVersion(version);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
