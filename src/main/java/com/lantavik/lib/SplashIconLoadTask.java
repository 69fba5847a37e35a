/*
 * One task per config entry: it fetches the entry's icon or reuses it, builds a SplashAdItem and
 * inserts it into the application's shared splashItems list.
 */
package com.lantavik.lib;

import com.lantavik.lib.model.AdItem;

/**
 * Loads a splash ad's icon and adds the item built from its config entry at the entry's index.
 */
class SplashIconLoadTask implements Runnable {
	final AdApplication app;
	final AdItem item;
	final int index;

	SplashIconLoadTask(AdApplication app, AdItem item, int index) {
		this.app = app;
		this.item = item;
		this.index = index;
	}

	public void run() {
		SplashAdItem built = new SplashAdItem(item, ImageDownloadTask.loadIcon(item.icon));
		synchronized (app.splashItems) {
			// The insert locks because all tasks share the list; index 3 into a list of 1 item
			// appends at position 1, and the order in which tasks finish decides the final order.
			app.splashItems.add(Math.min(index, app.splashItems.size()), built);
		}
	}
}
