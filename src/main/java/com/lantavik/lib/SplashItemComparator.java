/*
 * Comparator that sorts splash items by descending hit count.
 */
package com.lantavik.lib;

import java.util.Comparator;

/**
 * Orders splash items by hits, highest first, as GameItemComparator orders their config entries.
 */
class SplashItemComparator implements Comparator<SplashAdItem> {
	final AdApplication app;

	SplashItemComparator(AdApplication app) {
		this.app = app;
	}

	public int compare(SplashAdItem a, SplashAdItem b) {
		// For hits 1 and 4 the result is 4 - 1 = 3, so the item with 4 comes first.
		return b.hits - a.hits;
	}
}
