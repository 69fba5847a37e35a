/*
 * Comparator that sorts AdItem config entries by descending hit count.
 */
package com.lantavik.lib;

import com.lantavik.lib.model.AdItem;

import java.util.Comparator;

/**
 * Orders config entries by hits, highest first, as SplashItemComparator orders their items.
 */
class GameItemComparator implements Comparator<AdItem> {
	final AdApplication app;

	GameItemComparator(AdApplication app) {
		this.app = app;
	}

	public int compare(AdItem a, AdItem b) {
		// Subtraction gives descending order: for hits 5 and 2 the result is 2 - 5 = -3, so the
		// entry with 5 sorts first; equal hits give 0.
		return b.hits - a.hits;
	}
}
