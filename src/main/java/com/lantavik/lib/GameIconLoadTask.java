/*
 * One task per config entry: it fetches the entry's icon or reuses it, builds a GameAdItem and
 * inserts it into the application's shared gameItems list.
 */
package com.lantavik.lib;

import com.lantavik.lib.model.AdItem;

/**
 * Loads a game ad's icon and adds the item built from its config entry at the entry's index.
 */
class GameIconLoadTask implements Runnable {
	final AdApplication app;
	final AdItem item;
	final int index;

	GameIconLoadTask(AdApplication app, AdItem item, int index) {
		this.app = app;
		this.item = item;
		this.index = index;
	}

	public void run() {
		GameAdItem built = new GameAdItem(item, ImageDownloadTask.loadIcon(item.icon));
		// Every such task shares this list, so inserts lock on it.
		synchronized (app.gameItems) {
			// Tasks can finish in any order, so the index is clamped: index 4 into a list of 2
			// items appends at position 2 instead of throwing.
			app.gameItems.add(Math.min(index, app.gameItems.size()), built);
		}
	}
}
